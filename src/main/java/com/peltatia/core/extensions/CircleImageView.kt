/*
 * Builds an image view whose picture is center-cropped and clipped to the outline of its
 * background drawable.
 */
package com.peltatia.core.extensions

import android.content.Context
import android.view.ViewOutlineProvider
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView

import com.peltatia.core.R

class CircleImageView(context: Context) : AppCompatImageView(context) {
  init {
    // Clipping follows whatever outline the background resource set below reports.
    outlineProvider = ViewOutlineProvider.BACKGROUND
    clipToOutline = true
    setBackgroundResource(R.drawable.bg_circle_image_view)
    scaleType = ImageView.ScaleType.CENTER_CROP
  }
}
