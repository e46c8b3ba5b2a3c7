/*
 * Shrinks a picked image so that its longer side is at most 1280 pixels, turns it upright using
 * the EXIF orientation tag and encodes it as JPEG bytes. compressImage decodes the pixels from a
 * content URI or a file path, then blocks on the suspend extension compressToByteArray. That
 * extension draws the bitmap scaled onto a new canvas, rotates the result and compresses it.
 * calculateInSampleSize derives a sample factor from the source and target sizes. If the image
 * cannot be decoded, or the target size is zero, the result is an empty array rather than an
 * exception.
 */
package com.peltatia.core.features.kyc

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.net.Uri
import android.os.Build
import androidx.exifinterface.media.ExifInterface
import java.io.ByteArrayOutputStream
import java.io.File
import kotlinx.coroutines.runBlocking
import kotlin.math.roundToInt

/**
 * Package segment inserted into the app-specific Android/data/.../files/ pattern used in the EXIF
 * path handling below.
 */
private const val HOOP_CARPOOL = "com.peltatia"

object ImagenUtils {
    /**
     * Reads the picked image (through the content resolver when uri is given, else from filePath)
     * and compresses it with compressToByteArray, which takes the EXIF orientation from filePath.
     * An image that cannot be decoded gives an empty array.
     */
    fun compressImage(filePath: String, uri: Uri?, context: Context): ByteArray {
        // Tries the content URI first. A null stream or undecodable data falls through to
        // decodeFile, and if that also returns null the caller gets an empty array.
        val bitmap = uri?.let { context.contentResolver.openInputStream(it)?.use(BitmapFactory::decodeStream) }
            ?: BitmapFactory.decodeFile(filePath)
            ?: return ByteArray(0)
        // runBlocking holds the calling thread until compression finishes. EXIF orientation always
        // comes from filePath, even when the pixels were read through uri.
        return runBlocking { bitmap.compressToByteArray(Uri.fromFile(File(filePath))) }
    }
}

suspend fun Bitmap.compressToByteArray(
    uri : Uri
): ByteArray {
    // Raw height and width of image
    val ourOptions = BitmapFactory.Options()
    ourOptions.inJustDecodeBounds = true
    ourOptions.outHeight = this.height
    ourOptions.outWidth = this.width
    var height = ourOptions.outHeight
    var width = ourOptions.outWidth
    val ratio = width.toFloat() / height.toFloat()
    // Only images with a side above 1280 are resized, and the aspect ratio is kept: 4000x3000
    // gives 1280x960, 3000x4000 gives 960x1280 and 2000x2000 gives 1280x1280. Smaller images keep
    // their size.
    if (height > 1280f || width > 1280f) {
        if (ratio < 1) {
            width = (1280f / height.toFloat() * width.toFloat()).toInt()
            height = 1280f.toInt()
        } else if (ratio > 1) {
            height = (1280f / width.toFloat() * height.toFloat()).toInt()
            width = 1280f.toInt()
        } else {
            height = 1280f.toInt()
            width = 1280f.toInt()
        }
    }
    // For 4000x3000 scaled to 1280x960, both ratios round to 3. Since 12,000,000 / 9 is under the
    // cap of 1280*960*2, the factor stays 3.
    ourOptions.inSampleSize = calculateInSampleSize(ourOptions, width, height)
    ourOptions.inJustDecodeBounds = false
    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
        @Suppress("DEPRECATION")
        ourOptions.inDither = false
    }
    // Temp buffer used while decoding
    ourOptions.inTempStorage = ByteArray(16 * 1024)
    var ourScaledBitmap: Bitmap? = null
    // A zero target side leaves no bitmap, so nothing is compressed and the result is an empty
    // array.
    if (width > 0 && height > 0) {
        ourScaledBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    }
    // outWidth and outHeight still hold the source size, so these are the shrink factors, e.g.
    // 1280/4000 = 0.32. The source is drawn centred on the canvas and scaled about the canvas
    // centre, so the whole image exactly fills the new bitmap: x = -1360 maps to 0 and x = 2640
    // maps to 1280.
    val ourRatioX = width / ourOptions.outWidth.toFloat()
    val ourRatioY = height / ourOptions.outHeight.toFloat()
    val ourMiddleX = width / 2.0f
    val ourMiddleY = height / 2.0f
    val ourScaleMatrix = Matrix()
    ourScaleMatrix.setScale(ourRatioX, ourRatioY, ourMiddleX, ourMiddleY)
    val ourScaledCanvas = ourScaledBitmap?.let{
        Canvas(it)
    }
    ourScaledCanvas?.apply {
        setMatrix(ourScaleMatrix)
        drawBitmap(
            this@compressToByteArray, ourMiddleX - this@compressToByteArray.width / 2,
            ourMiddleY - this@compressToByteArray.height / 2, Paint(
                Paint.FILTER_BITMAP_FLAG
            )
        )
    }
    // Rotating Bitmap
    if (ourScaledBitmap != null) {
        val path = uri.path
        if (path != null) {
            path.replace("Android/data/$HOOP_CARPOOL/files/", "", true)
            path.replace("Camera/", "", true)
            // Read EXIF Data
            val ourExif = ExifInterface(path)
            val ourOrientation = ourExif.getAttributeInt(
                ExifInterface.TAG_ORIENTATION, 0
            )
            val ourRotateMatrix = Matrix()
            // Only the three pure rotations are handled. A missing tag (default 0) or a mirrored
            // orientation leaves the identity matrix, so the bitmap is copied unrotated. A 90 or
            // 270 turn swaps width and height.
            if (ourOrientation == ExifInterface.ORIENTATION_ROTATE_90) {
                ourRotateMatrix.postRotate(90f)
            } else if (ourOrientation == ExifInterface.ORIENTATION_ROTATE_180) {
                ourRotateMatrix.postRotate(180f)
            } else if (ourOrientation == ExifInterface.ORIENTATION_ROTATE_270) {
                ourRotateMatrix.postRotate(270f)
            }
            ourScaledBitmap = Bitmap.createBitmap(ourScaledBitmap, 0, 0,
                ourScaledBitmap.width, ourScaledBitmap.height,
                ourRotateMatrix, true)
        }
    }
    // Finally Compress Bitmap
    val stream = ByteArrayOutputStream()
    // Encodes as JPEG at quality 85. When no bitmap exists, the stream stays empty.
    ourScaledBitmap?.compress(Bitmap.CompressFormat.JPEG, 85, stream)
    return stream.toByteArray() // byte array
}

/**
 * Starts from the smaller of the rounded height and width ratios, then raises the factor one step
 * at a time until the pixel count divided by its square is at most twice the requested pixel
 * count. An image no larger than requested starts at 1, which already passes the cap check.
 */
private suspend fun calculateInSampleSize(
    options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int
): Int {
    // Raw height and width of image
    val ourHeight = options.outHeight
    val ourWidth = options.outWidth
    var inSampleSize = 1
    val maxRatio = 2
    val totalPixels = (ourWidth * ourHeight).toFloat()
    val totalReqPixelsCap = (reqWidth * reqHeight * maxRatio).toFloat()
    
    if (ourHeight > reqHeight || ourWidth > reqWidth) {
        val heightRatio = (ourHeight.toFloat() / reqHeight.toFloat()).roundToInt()
        val widthRatio = (ourWidth.toFloat() / reqWidth.toFloat()).roundToInt()
        inSampleSize = if (heightRatio < widthRatio) heightRatio else widthRatio
    }
    while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) { inSampleSize++ }
    return inSampleSize
}
