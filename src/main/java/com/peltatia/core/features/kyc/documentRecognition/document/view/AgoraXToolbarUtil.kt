/*
 * Defines toolbar types, each paired with its XML attribute integer.
 */
package com.peltatia.core.features.kyc.documentRecognition.document.view

object AgoraXToolbarUtil {
    enum class Type(val value: Int) {
        NORMAL(0), CURVED(1)
    }
}
