package com.peltatia.core.features.kyc.documentRecognition.document.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.util.AttributeSet
import android.view.View
import kotlin.math.max

/**
 * View that draws its graphics over the camera frames. Graphics work in image coordinates, and
 * transformationMatrix maps them onto the view, scaled to fill it and centred.
 */
class GraphicOverlayUtil(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val graphics = mutableListOf<Graphic>()
    private val transformationMatrix = Matrix()
    private var imageWidth = 0
    private var imageHeight = 0
    private var needUpdateTransformation = true

    abstract class Graphic(private val overlay: GraphicOverlayUtil) {
        abstract fun draw(canvas: Canvas)

        val transformationMatrix: Matrix
            get() = overlay.transformationMatrix
    }

    fun clear() {
        graphics.clear()
        postInvalidate()
    }

    fun add(graphic: Graphic) {
        graphics.add(graphic)
        postInvalidate()
    }

    /**
     * Size of the images the graphics are drawn from, as they are shown (already rotated upright).
     */
    fun setImageSourceInfo(imageWidth: Int, imageHeight: Int) {
        if (this.imageWidth != imageWidth || this.imageHeight != imageHeight) {
            this.imageWidth = imageWidth
            this.imageHeight = imageHeight
            needUpdateTransformation = true
        }
        postInvalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        needUpdateTransformation = true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (needUpdateTransformation && imageWidth > 0 && imageHeight > 0) {
            val scaleFactor = max(width.toFloat() / imageWidth, height.toFloat() / imageHeight)
            transformationMatrix.reset()
            transformationMatrix.setScale(scaleFactor, scaleFactor)
            transformationMatrix.postTranslate(
                (width - imageWidth * scaleFactor) / 2f,
                (height - imageHeight * scaleFactor) / 2f
            )
            needUpdateTransformation = false
        }
        graphics.forEach { it.draw(canvas) }
    }
}
