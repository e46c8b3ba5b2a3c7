package com.peltatia.features.kyc.documentRecognition.document.view

import android.graphics.Bitmap

/**
 * Process-wide singleton holding mutable nullable bitmaps and strings per step plus result texts,
 * shared by any caller; values persist until overwritten.
 */
object ImagesBridge {

    var bitmapStep1: Bitmap? = null
    var bitmapStep2: Bitmap? = null
    var bitmapStep3: Bitmap? = null

    var dni: Bitmap? = null

    var base64Step1: String? = null
    var base64Step2: String? = null
    var base64Step3: String? = null

    var base64Dni: String? = null

    var bestTextRecognized: String = ""
    var bestTextRecognizedResults: String = ""
    var dataResults: String = ""
}
