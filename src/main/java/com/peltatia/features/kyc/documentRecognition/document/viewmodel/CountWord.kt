/*
 * Holds a text and its count, printed as a labelled pair for debug strings.
 */
package com.peltatia.features.kyc.documentRecognition.document.viewmodel

data class CountWord(var text: String, var count: Int) {

    override fun toString(): String {
        return "texto: $text count: $count, "
    }
}
