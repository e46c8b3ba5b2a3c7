/*
 * Draws an image inside a circle, with an optional shadowed border ring and a small badge icon at
 * one of four corners. onMeasure stores the measured size minus the border as viewWidth and
 * viewHeight, and onDraw uses these for the circle and badge geometry, so drawing is sized
 * correctly only after a measure pass. When resize is true the image fills the circle through a
 * BitmapShader on the fill paint; otherwise the bitmap is drawn unscaled and centred. Images come
 * through Glide or the superclass setters; the uploadAvatar overloads also set userAddImage and
 * notify the listener.
 */
package com.peltatia.features.commons

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.toBitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.peltatia.core.R

class RoundedImageView : AppCompatImageView {

    /**
     * Assigned at the end of each onDraw; nothing else in this class reads it.
     */
    private var canvas: Canvas? = null

    /**
     * Set in onMeasure to the measured width minus the border on both sides; onDraw takes half of
     * it as the circle radius and sizes the badge from it.
     */
    private var viewWidth: Int = 0
    private var viewHeight: Int = 0

    private var background: Int = 0
    /**
     * In pixels; it shifts both circle centres and is subtracted twice from the measured size.
     */
    private var borderWidth = 2

    private var indexDrawable: Drawable? = null
    private var indexPaint: Paint? = null
    private var indexPaintBorder: Paint? = null
    private var indexBorderWidth = 1
    private var indexBackgroundColor: Int = 0
    /**
     * Decides which corner formula onDraw uses for the badge centre.
     */
    private var indexPos = IndexPosition.RIGHT_BOTTOM
    /**
     * True paints the image through a shader so it fills the circle; false draws the bitmap at its
     * own size, centred.
     */
    private var resize = false

    private var onAvatarChangeListener: OnAvatarChangeListener? = null
    /**
     * Set only by uploadAvatar and by Glide success inside uploadAvatar(url); never reset to
     * false.
     */
    private var userAddImage = false

    /**
     * Created only inside the styled-attribute block of the constructor; onDraw dereferences it
     * with !!.
     */
    private var paint: Paint? = null
    private var paintBorder: Paint? = null

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyle: Int
    ) : super(context, attrs, defStyle) {
        // All styling below is read from these attributes, and theme.recycle() must run after the
        // last read.
        val theme = context.obtainStyledAttributes(attrs, R.styleable.RoundedImageView)
        if (theme != null) {
            // The XML default is true, although the field starts as false.
            resize = theme.getBoolean(R.styleable.RoundedImageView_resize, true)
            paint = Paint()
            // The paint must exist before setCircleBackgroundColor, which ignores a null paint;
            // the fill falls back to the tint attribute, then to -1, which as an ARGB int is
            // opaque white.
            paint!!.isAntiAlias = true
            //CircleBackgroundColor
            setCircleBackgroundColor(
                theme.getColor(
                    R.styleable.RoundedImageView_customBackgroundColor,
                    theme.getColor(R.styleable.RoundedImageView_tint, -1)
                )
            )

            //Shadow and system stroke border
            if (theme.getBoolean(R.styleable.RoundedImageView_border, false)) {
                // Created before setBorderColor because that setter skips a null border paint.
                paintBorder = Paint()
                setBorderColor(theme.getColor(R.styleable.RoundedImageView_borderColor, -1))
                // The drawableTint attribute is applied only when the border attribute is on.
                setDrawableColor(theme.getColor(R.styleable.RoundedImageView_drawableTint, -1))
                setBorderWidth(
                    theme.getDimension(R.styleable.RoundedImageView_borderWidth, 0f).toInt()
                )
                paintBorder!!.isAntiAlias = true
                // The software layer is set so the shadow layer added on the next lines is drawn
                // around the ring.
                setLayerType(LAYER_TYPE_SOFTWARE, paintBorder)
                //Set shadow
                paintBorder!!.setShadowLayer(4f, 0.0f, 2f, Color.GRAY)
            } else {
                // Without a border ring, the shadow goes on the fill paint itself.
                paint!!.setShadowLayer(4f, 0.0f, 2f, Color.GRAY)
            }

            //set drawables
            setIndexPosition(
                theme.getDrawable(R.styleable.RoundedImageView_indexLeftTopDrawable),
                theme.getDrawable(R.styleable.RoundedImageView_indexLeftBottomDrawable),
                theme.getDrawable(R.styleable.RoundedImageView_indexRightTopDrawable),
                theme.getDrawable(R.styleable.RoundedImageView_indexRightBottomDrawable)
            )
            //Set border index
            if (theme.getBoolean(R.styleable.RoundedImageView_indexBorder, false)) {
                // Without this paint, setIndexBorderColor has no effect and onDraw skips the badge
                // outline.
                indexPaintBorder = Paint()
            }

            indexBackgroundColor =
                theme.getColor(R.styleable.RoundedImageView_indexBackground, -1)
            // configIndexPaint applies indexBackgroundColor, so that colour must be assigned
            // first; the badge paint is made here only if an XML drawable picked a corner.
            if (indexDrawable != null) configIndexPaint()

            // The outline colour comes from the indexBackground attribute, falling back to the
            // text colour.
            setIndexBorderColor(
                theme.getColor(
                    R.styleable.RoundedImageView_indexBackground,
                    ContextCompat.getColor(context, R.color.text)
                )
            )
            setIndexBorderWidth(1)
            // Tints the drawable chosen by setIndexPosition above; a drawable set later is not
            // tinted.
            setIndexColorDrawable(
                theme.getColor(
                    R.styleable.RoundedImageView_indexColor,
                    ContextCompat.getColor(context, R.color.text)
                )
            )

            theme.recycle()
        }
    }

    /**
     * Both short constructors delegate to the three-argument one with defStyle 0.
     */
    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    fun setTint(tintColor: Int) {
        setDrawableColor(tintColor)
    }

    fun setDrawableColor(drawableColor: Int) {
        // A value of -1 means no tint and leaves the drawable untouched, as does a missing image.
        if (drawableColor != -1) this.drawable?.setTint(drawableColor)
    }

    /**
     * Changing this alters onDraw offsets at once, but viewWidth changes only at the next measure.
     */
    fun setBorderWidth(borderWidth: Int) {
        this.borderWidth = borderWidth
        invalidate()
    }

    fun setBorderColor(borderColor: Int) {
        if (paintBorder != null) paintBorder!!.color = borderColor
        invalidate()
    }

    fun setCircleBackgroundColor(backgroundColor: Int) {
        if (paint != null) paint!!.color = backgroundColor
        invalidate()
    }

    private fun setIndexBorderWidth(borderWidth: Int) {
        this.indexBorderWidth = borderWidth
        invalidate()
    }

    fun setIndexBorderColor(borderColor: Int) {
        if (indexPaintBorder != null) indexPaintBorder!!.color = borderColor
        invalidate()
    }

    fun setIndexBackgroundColor(backgroundColor: Int) {
        if (indexPaint != null) indexPaint!!.color = backgroundColor
        invalidate()
    }

    fun setIndexColorDrawable(color: Int) {
        if (indexDrawable != null) this.indexDrawable!!.setTint(color)
        invalidate()
    }

    /**
     * The first non-null argument wins, checked in order leftTop, leftBottom, rightTop,
     * rightBottom; if all are null, the previous drawable and position stay.
     */
    fun setIndexPosition(
        leftTop: Drawable?,
        leftBottom: Drawable?,
        rightTop: Drawable?,
        rightBottom: Drawable?
    ) {

        when {
            leftTop != null -> {
                indexDrawable = leftTop
                indexPos = IndexPosition.LEFT_TOP
            }
            leftBottom != null -> {
                indexDrawable = leftBottom
                indexPos = IndexPosition.LEFT_BOTTOM
            }
            rightTop != null -> {
                indexDrawable = rightTop
                indexPos = IndexPosition.RIGHT_TOP
            }
            rightBottom != null -> {
                indexDrawable = rightBottom
                indexPos = IndexPosition.RIGHT_BOTTOM
            }
        }
    }

    /**
     * The badge paint is created only when no badge existed before, so replacing a badge keeps its
     * paint and colour; passing null removes the badge from onDraw.
     */
    fun setIndexDrawable(indexDrawable: Drawable?) {
        if (this.indexDrawable == null) configIndexPaint()
        this.indexDrawable = indexDrawable
        invalidate()
    }

    /**
     * Loads asynchronously; the result arrives later through setIndexDrawable, and a cleared load
     * is ignored.
     */
    fun setIndexDrawable(url: String) {
        Glide.with(this)
            .asDrawable()
            .load(url)
            .into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    setIndexDrawable(resource)
                }

                override fun onLoadCleared(placeholder: Drawable?) {}
            })
    }

    fun setResize(resize: Boolean) {
        this.resize = resize
        invalidate()
    }

    /**
     * Replaces any previous badge paint and reapplies the stored indexBackgroundColor.
     */
    private fun configIndexPaint() {
        indexPaint = Paint()
        indexPaint!!.isAntiAlias = true
        setIndexBackgroundColor(indexBackgroundColor)
    }

    /**
     * Unlike uploadAvatar, these loads leave userAddImage unchanged.
     */
    fun setImage(url: String) {
        Glide.with(this).load(url)
            .placeholder(R.drawable.ic_user)
            .into(this)
    }

    fun setImage(bitmap: Bitmap) {
        Glide.with(this).load(bitmap)
            .placeholder(R.drawable.ic_user)
            .into(this)
    }

    /**
     * Returns a rendering of the whole view, with circle, border and badge, rather than the source
     * drawable; null when no image is set.
     */
    fun getImage(): Bitmap? {
        return if (drawable != null) createViewBitmap() else null
    }

    /**
     * Falls back to 48 px per side before layout; draw() on the bitmap canvas runs onDraw.
     */
    fun createViewBitmap(): Bitmap {
        val bitmap = Bitmap.createBitmap(
            if (this.width != 0) this.width else 48,
            if (this.height != 0) this.height else 48,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        this.draw(canvas)
        return bitmap
    }

    /**
     * The fixed 24×24 bitmap holds only the top-left 24 pixels of the view.
     */
    fun getBitmapFromView(): Bitmap {
        val bitmap = Bitmap.createBitmap(24, 24, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        this.draw(canvas)
        return bitmap
    }

    override fun onDraw(canvas: Canvas) {
        // With no drawable, nothing is drawn, not even the border or background circle.
        val viewDrawable = drawable ?: return
        val bitmap = viewDrawable.toBitmap()
        // Example: a measured width of 104 with border 2 gives viewWidth 100 and radius 50, so
        // both circles centre at (52, 52); the border ring has radius 48 and the fill circle 46.
        val radius = viewWidth / 2f

        // The scaled bitmap covers the whole view from the canvas origin, so the circle shows the
        // part of the image beneath it.
        if (resize) paint!!.shader = BitmapShader(
            //Generate new image with new size
            Bitmap.createScaledBitmap(bitmap,
                if (this.width != 0) this.width else 48,
                if (this.height != 0) this.height else 48,
                false
            ),
            Shader.TileMode.REPEAT,
            Shader.TileMode.REPEAT)

        //Generate White border and circle
        paintBorder?.let { paintBorder ->
            canvas.drawCircle(
                radius + borderWidth,
                radius + borderWidth,
                radius + borderWidth -4,
                paintBorder
            )
        }

        //Draw a circle
        canvas.drawCircle(radius + borderWidth, radius + borderWidth, radius -4, paint!!)

        //Draw my drawable into canvas
        val widthPlusBorderWidth = viewWidth + borderWidth * 2
        // For a 60 px wide bitmap with viewWidth 100 and border 2, the left edge is (104 − 60) / 2
        // = 22.
        val heightPlusBorderWidth = viewHeight + borderWidth * 2
        //If resize is false draw a i canvas
        if (!resize) canvas.drawBitmap(
            bitmap,
            (widthPlusBorderWidth - bitmap.width) / 2f,
            (heightPlusBorderWidth - bitmap.height) / 2f,
            paint) //Canvas class, float left, float top, paint

        //Generate an indexDrawable and Icon
        if (indexDrawable != null) {
            // Any exception while drawing the badge is printed and the badge is skipped; the main
            // circle is already on the canvas.
            try {

                // Example with viewWidth 100 and border 2: fitX 25 and fitY 12.5, so right corners
                // get x = 27 × 3 + 12.5 = 93.5 and left corners x = 23 − 12.5 = 10.5.
                val fitX = viewWidth / 4f
                val fitY = viewWidth / 8f

                val posX = when (indexPos) {
                    IndexPosition.LEFT_TOP -> {
                        (fitX - borderWidth) * 1 - fitY
                    }
                    IndexPosition.LEFT_BOTTOM -> {
                        (fitX - borderWidth) * 1 - fitY
                    }
                    IndexPosition.RIGHT_BOTTOM -> {
                        (fitX + borderWidth) * 3 + fitY
                    }
                    IndexPosition.RIGHT_TOP ->{
                        (fitX + borderWidth) * 3 + fitY
                    }
                }

                // The y formulas mirror the x ones: top corners come out at 10.5 and bottom
                // corners at 93.5 in the same example.
                val posY = when (indexPos) {
                    IndexPosition.LEFT_TOP -> fitX - borderWidth - fitY
                    IndexPosition.LEFT_BOTTOM -> (fitX + borderWidth) * 3 + fitY
                    IndexPosition.RIGHT_BOTTOM -> (fitX + borderWidth) * 3 + fitY
                    IndexPosition.RIGHT_TOP -> fitX - borderWidth - fitY
                }
                //Set maximum dimension
                val indexRadius = if (viewWidth / 4 < 50) viewWidth / 4 else 50

                // The badge radius is a quarter of viewWidth by integer division, capped at 50;
                // with 100 it is 25, so the outline is drawn at 22 and the fill at 21.
                if (indexPaintBorder != null)
                    canvas.drawCircle(posX, posY, indexRadius + indexBorderWidth - 4f, indexPaintBorder!!)
                canvas.drawCircle(posX, posY, indexRadius - 4f, indexPaint!!)

                val indexDrawableBitmap = indexDrawable!!.toBitmap()
                // Width is tested first, and height only when the width is 37 or less; a 96 px
                // wide icon gives 96 / 37 ≈ 2.59.
                val scale = when {
                    indexDrawableBitmap.width > 37f -> (indexDrawableBitmap.width / 37f)
                    indexDrawableBitmap.height > 37f -> (indexDrawableBitmap.height / 37f)
                    else -> 1f
                }
                // An icon within 37 px in both dimensions is drawn at its own size, centred on the
                // badge.
                if (scale == 1f)
                    canvas.drawBitmap(
                        indexDrawableBitmap,
                        posX - indexDrawableBitmap.width / 2f,
                        posY - indexDrawableBitmap.height / 2f,
                        indexPaint
                    )
                else {
                    // The icon is shrunk by the whole-number part of the scale
                    val scaleStep = scale.toInt()
                    // With a scale of 2.59 the step is 2, so a 96 px icon becomes 48 px, still
                    // above 37.
                    val mBitmap = Bitmap.createScaledBitmap(
                        indexDrawableBitmap,
                        indexDrawableBitmap.width / scaleStep,
                        indexDrawableBitmap.height / scaleStep,
                        false
                    )
                    canvas.drawBitmap(
                        mBitmap,
                        posX - mBitmap.width / 2f,
                        posY - mBitmap.height / 2f,
                        indexPaint
                    )
                }

            } catch (e: Exception){
                e.printStackTrace()
            }
        }

        // The save is not paired with a restore here; the canvas is then kept in the field.
        canvas.save()
        this.canvas = canvas
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = measureWidth(widthMeasureSpec)
        val height = measureHeight(heightMeasureSpec)
        // These inner sizes exclude the border on both sides and feed every radius and position in
        // onDraw.
        viewWidth = width - borderWidth * 2
        viewHeight = height - borderWidth * 2
        setMeasuredDimension(width, height)
    }

    private fun measureWidth(measureSpec: Int): Int {
        val specMode = MeasureSpec.getMode(measureSpec)
        val specSize = MeasureSpec.getSize(measureSpec)
        // Without an EXACTLY spec, the view wraps its drawable and the border on both sides,
        // within an at-most size.
        return if (specMode == MeasureSpec.EXACTLY) specSize
        else resolveSize((drawable?.intrinsicWidth ?: 0).coerceAtLeast(0) + borderWidth * 2, measureSpec)
    }

    private fun measureHeight(measureSpecHeight: Int): Int {
        val specMode = MeasureSpec.getMode(measureSpecHeight)
        val specSize = MeasureSpec.getSize(measureSpecHeight)
        // Height gets 2 extra pixels in both modes, so an exact 100 px height measures as 102;
        // without an EXACTLY spec it wraps the drawable as the width does.
        return if (specMode == MeasureSpec.EXACTLY) specSize + 2
        else resolveSize((drawable?.intrinsicHeight ?: 0).coerceAtLeast(0) + borderWidth * 2, measureSpecHeight) + 2
    }

    /**
     * All uploadAvatar overloads that set the image directly flag it as user-supplied and notify
     * the listener synchronously.
     */
    fun uploadAvatar(uri: Uri?) {
        super.setImageURI(uri)
        userAddImage = true
        onAvatarChangeListener?.onChange()
    }

    fun uploadAvatar(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        userAddImage = true
        onAvatarChangeListener?.onChange()
    }

    /**
     * A null bitmap is ignored entirely: no image change, no flag, no callback.
     */
    fun uploadAvatar(bm: Bitmap?) {
        if (bm != null) {
            super.setImageBitmap(bm)
            userAddImage = true
            onAvatarChangeListener?.onChange()
        }
    }

    fun uploadAvatar(resId: Int) {
        super.setImageResource(resId)
        userAddImage = true
        onAvatarChangeListener?.onChange()
    }

    /**
     * The flag and callback fire only when Glide delivers a resource; returning false from both
     * callbacks leaves Glide's default handling of the view in place.
     */
    fun uploadAvatar(url: String) {
        Glide.with(this).load(url).placeholder(R.drawable.ic_user)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    if (e != null) e.printStackTrace()
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    userAddImage = true
                    onAvatarChangeListener?.onChange()
                    return false
                }
            }).into(this)
    }

    /**
     * Replaces the image, switches to shader-filled drawing, and shows the camera badge at the
     * current corner.
     */
    fun onActivityResult(uri: Uri) {
        uploadAvatar(uri)
        setResize(true)
        setIndexDrawable(
            ResourcesCompat.getDrawable(
                this.resources,
                R.drawable.ic_camera_icon,
                null
            )
        )
    }

    fun isImageUploaded(): Boolean {
        return userAddImage
    }

    /**
     * Only stores the corner; the badge moves at the next redraw.
     */
    fun setIndexPosition(position: IndexPosition) {
        indexPos = position
    }

    /**
     * Holds one listener; a new call replaces the previous one.
     */
    fun setOnAvatarChangeListener(onAvatarChangeListener: OnAvatarChangeListener) {
        this.onAvatarChangeListener = onAvatarChangeListener

    }
}
