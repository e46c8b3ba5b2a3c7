/*
 * Enumerates languages, each holding a lowercase two-letter code string.
 */
package com.peltatia.core.domain.languages

enum class SupportedLanguages(val code: String) {
    ES(code = "es"),
    EU(code = "eu"),
    PT(code = "pt"),
    CA(code = "ca") //catalonian
}
