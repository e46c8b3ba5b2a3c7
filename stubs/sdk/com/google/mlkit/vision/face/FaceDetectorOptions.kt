// Stand-in for ML Kit face detection, which is not served here: only the members the app calls.
// It keeps the options that were chosen; FaceDetector uses only minFaceSize.
package com.google.mlkit.vision.face

class FaceDetectorOptions private constructor(
    val landmarkMode: Int,
    val contourMode: Int,
    val classificationMode: Int,
    val performanceMode: Int,
    val minFaceSize: Float,
    val isTrackingEnabled: Boolean,
) {
    class Builder {
        private var landmarkMode = MODE_NONE
        private var contourMode = MODE_NONE
        private var classificationMode = MODE_NONE
        private var performanceMode = PERFORMANCE_MODE_FAST
        private var minFaceSize = DEFAULT_MIN_FACE_SIZE
        private var trackingEnabled = false

        fun setLandmarkMode(landmarkMode: Int): Builder = apply { this.landmarkMode = landmarkMode }

        fun setContourMode(contourMode: Int): Builder = apply { this.contourMode = contourMode }

        fun setClassificationMode(classificationMode: Int): Builder = apply { this.classificationMode = classificationMode }

        fun setPerformanceMode(performanceMode: Int): Builder = apply { this.performanceMode = performanceMode }

        /** The smallest face to look for, as a share of the image width. */
        fun setMinFaceSize(minFaceSize: Float): Builder = apply { this.minFaceSize = minFaceSize }

        fun enableTracking(): Builder = apply { trackingEnabled = true }

        fun build(): FaceDetectorOptions =
            FaceDetectorOptions(landmarkMode, contourMode, classificationMode, performanceMode, minFaceSize, trackingEnabled)
    }

    companion object {
        private const val MODE_NONE = 0
        private const val DEFAULT_MIN_FACE_SIZE = 0.1f

        const val LANDMARK_MODE_ALL = 1
        const val CONTOUR_MODE_ALL = 1
        const val CLASSIFICATION_MODE_ALL = 1
        const val PERFORMANCE_MODE_FAST = 1
    }
}
