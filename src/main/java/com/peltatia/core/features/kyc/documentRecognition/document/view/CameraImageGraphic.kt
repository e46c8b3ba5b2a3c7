/*
 * Draws the given bitmap onto an overlay canvas, placed by the inherited transformationMatrix,
 * with no paint.
 */
package com.peltatia.core.features.kyc.documentRecognition.document.view

import android.graphics.Bitmap
import android.graphics.Canvas

class CameraImageGraphic(overlayUtil: GraphicOverlayUtil, private val bitmap: Bitmap) :
    GraphicOverlayUtil.Graphic(overlayUtil) {
    override fun draw(canvas: Canvas) {
        canvas.drawBitmap(bitmap, transformationMatrix, null)
    }
}
