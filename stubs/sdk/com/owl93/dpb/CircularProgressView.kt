// Stand-in for the com.owl93.dpb progress view library, which is not served here: only the members
// the app calls. It draws a plain ring arc for the progress that was set (0 to 100), coloured
// with a sweep gradient of the start, center and end colours.
package com.owl93.dpb

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.View

private const val MAX_PROGRESS = 100f
private const val START_ANGLE = -90f
private const val SWEEP_FULL = 360f
private const val STROKE_DP = 6f
private const val DEFAULT_SIZE_DP = 64f

class CircularProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    private var progress = 0f
    private var gradientStartColor = Color.GRAY
    private var gradientCenterColor = Color.GRAY
    private var gradientEndColor = Color.GRAY

    private val density = resources.displayMetrics.density
    private val arcPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeWidth = STROKE_DP * density
    }
    private val arcBounds = RectF()
    private val rotation = Matrix()

    /** Progress from 0 to 100; values outside are clamped. */
    fun setProgress(progress: Float) {
        this.progress = progress.coerceIn(0f, MAX_PROGRESS)
        invalidate()
    }

    fun setGradientStartColor(color: Int) {
        gradientStartColor = color
        invalidate()
    }

    fun setGradientCenterColor(color: Int) {
        gradientCenterColor = color
        invalidate()
    }

    fun setGradientEndColor(color: Int) {
        gradientEndColor = color
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val size = (DEFAULT_SIZE_DP * density).toInt()
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (progress <= 0f) return
        val inset = arcPaint.strokeWidth / 2
        val left = paddingLeft + inset
        val top = paddingTop + inset
        val right = width - paddingRight - inset
        val bottom = height - paddingBottom - inset
        val diameter = minOf(right - left, bottom - top)
        if (diameter <= 0f) return
        val cx = (left + right) / 2
        val cy = (top + bottom) / 2
        arcBounds.set(cx - diameter / 2, cy - diameter / 2, cx + diameter / 2, cy + diameter / 2)

        // The gradient starts at the top of the ring, where the arc starts.
        val gradient = SweepGradient(cx, cy, intArrayOf(gradientStartColor, gradientCenterColor, gradientEndColor), null)
        rotation.setRotate(START_ANGLE, cx, cy)
        gradient.setLocalMatrix(rotation)
        arcPaint.shader = gradient
        canvas.drawArc(arcBounds, START_ANGLE, SWEEP_FULL * progress / MAX_PROGRESS, false, arcPaint)
    }
}
