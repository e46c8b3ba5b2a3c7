/*
 * Environment qualification levels, each paired with the exact backend string it matches.
 */
package com.peltatia.core.network.data

enum class EnvironmentQualification(val value: String) {
    NONE("WITHOUT QUALIFICATION"),
    B("B"),
    C("C"),
    ECO("ECO"),
    CERO("0")
}
