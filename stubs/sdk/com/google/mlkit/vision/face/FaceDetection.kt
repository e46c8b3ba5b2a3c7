// Stand-in for ML Kit, which is not served here: only the members the app calls.
package com.google.mlkit.vision.face

object FaceDetection {
    @JvmStatic
    fun getClient(options: FaceDetectorOptions): FaceDetector = FaceDetector(options)
}
