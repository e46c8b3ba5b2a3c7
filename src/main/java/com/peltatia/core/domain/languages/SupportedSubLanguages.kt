/*
 * Enumerates sub-languages, each holding an uppercase two-letter code string.
 */
package com.peltatia.core.domain.languages

enum class SupportedSubLanguages(val code: String) {
    MX(code = "MX"),
    CO(code = "CO")
}
