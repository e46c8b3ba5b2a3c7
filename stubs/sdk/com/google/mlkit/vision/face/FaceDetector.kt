// Stand-in for ML Kit, which is not served here: only the members the app calls.
// Faces are found by Android's own android.media.FaceDetector; landmarks, contours, classification
// and tracking are not available, only each face's bounding box.
package com.google.mlkit.vision.face

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.Rect
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.common.InputImage
import kotlin.math.roundToInt

class FaceDetector internal constructor(private val options: FaceDetectorOptions) {

    fun process(image: InputImage): Task<List<Face>> =
        try {
            Tasks.forResult(detect(image))
        } catch (e: Exception) {
            Tasks.forException(e)
        }

    /** Android's face detector holds nothing between calls: there is nothing to release. */
    fun close() {}

    private fun detect(image: InputImage): List<Face> {
        val bitmap = uprightRgb565(image)
        val found = arrayOfNulls<android.media.FaceDetector.Face>(MAX_FACES)
        val count = android.media.FaceDetector(bitmap.width, bitmap.height, MAX_FACES).findFaces(bitmap, found)
        val midPoint = PointF()
        val faces = found.take(count).filterNotNull().map { face ->
            face.getMidPoint(midPoint)
            // The face is taken as a square two eye distances wide, centred on the point between the eyes.
            val half = face.eyesDistance()
            Face(
                Rect(
                    (midPoint.x - half).roundToInt(), (midPoint.y - half).roundToInt(),
                    (midPoint.x + half).roundToInt(), (midPoint.y + half).roundToInt()
                )
            )
        }
        val minWidth = options.minFaceSize * bitmap.width
        if (bitmap !== image.bitmap) bitmap.recycle()
        return faces.filter { it.boundingBox.width() >= minWidth }
    }

    /** android.media.FaceDetector reads only RGB_565 bitmaps of even width, upright. */
    private fun uprightRgb565(image: InputImage): Bitmap {
        var bitmap = image.bitmap
        if (image.rotationDegrees != 0) {
            val matrix = Matrix().apply { postRotate(image.rotationDegrees.toFloat()) }
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
        }
        val evenWidth = bitmap.width - bitmap.width % 2
        if (bitmap.config == Bitmap.Config.RGB_565 && evenWidth == bitmap.width) return bitmap
        val copy = Bitmap.createBitmap(evenWidth, bitmap.height, Bitmap.Config.RGB_565)
        android.graphics.Canvas(copy).drawBitmap(bitmap, 0f, 0f, null)
        if (bitmap !== image.bitmap) bitmap.recycle()
        return copy
    }

    companion object {
        private const val MAX_FACES = 5
    }
}
