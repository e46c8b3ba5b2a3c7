/*
 * Holds a granted flag for each tracked permission, all false until updated.
 */
package com.peltatia.core.domain.permissions

data class PermissionsState(
    val location: Boolean = false,
    val camera: Boolean = false,
    val readStorage: Boolean = false
)
