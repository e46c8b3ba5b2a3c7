package com.peltatia.core.features.kyc.documentRecognition.document.view

import android.content.Context
import android.preference.PreferenceManager
import android.util.Size
import androidx.camera.core.CameraSelector
import com.google.common.base.Preconditions
import com.google.mlkit.vision.face.FaceDetectorOptions
import com.peltatia.core.R

/**
 * Reads the per-lens camera target resolution from the default shared preferences and builds face
 * detector options for live preview.
 */
object DocumentRecognitionUtils {
    fun getCameraXTargetResolution(context: Context, lensfacing: Int): Size? {
        // Any lens value other than back or front makes checkArgument throw
        // IllegalArgumentException before preferences are read.
        Preconditions.checkArgument(
            lensfacing == CameraSelector.LENS_FACING_BACK || lensfacing == CameraSelector.LENS_FACING_FRONT
        )
        var key: String? = null

        if (lensfacing == CameraSelector.LENS_FACING_BACK) {
            key = context.getString(
                R.string.pref_key_camerax_rear_camera_target_resolution
            )
        } else {
            key = context.getString(
                R.string.pref_key_camerax_front_camera_target_resolution
            )
        }

        // A stored value such as "1280x720" parses to width 1280 and height 720. A missing key
        // yields a null string, which parseSize rejects. That error and any malformed value are
        // caught, and the method returns null.
        return try {
            Size.parseSize(
                PreferenceManager.getDefaultSharedPreferences(context)
                    .getString(key, null)
            )
        } catch (e: java.lang.Exception) {
            null
        }
    }

    fun getFaceDetectorOptionsForLivePreview(): FaceDetectorOptions {
        // Gives the smallest face as a ratio of head width to image width. At 0.1, a face narrower
        // than a tenth of the frame width is not reported.
        val minFaceSize = 0.1f

        // Enables all landmarks, contours and classification with the fast performance mode, and
        // tracking, which gives faces IDs that persist across frames.
        return FaceDetectorOptions.Builder()
            .setLandmarkMode(FaceDetectorOptions.LANDMARK_MODE_ALL)
            .setContourMode(FaceDetectorOptions.CONTOUR_MODE_ALL)
            .setClassificationMode(FaceDetectorOptions.CLASSIFICATION_MODE_ALL)
            .setPerformanceMode(FaceDetectorOptions.PERFORMANCE_MODE_FAST)
            .setMinFaceSize(minFaceSize)
            .enableTracking()
            .build()
    }
}
