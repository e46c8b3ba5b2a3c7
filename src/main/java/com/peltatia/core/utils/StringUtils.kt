/*
 * Swaps the username placeholder for a name, ignoring case.
 */
package com.peltatia.core.utils

fun String.replaceUserName(userName: String): String {
    return this.replace(USERNAME_ARG, userName, true)
}

private const val USERNAME_ARG = "{{username}}"
