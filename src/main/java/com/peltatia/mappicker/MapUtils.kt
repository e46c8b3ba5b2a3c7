/*
 * Gives any view a pill-shaped outline and clips its content to that outline.
 */
package com.peltatia.mappicker

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

fun View.printShadow() {
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View?, outline: Outline) {
            // The corner radius is half the view's current height, so the short ends are full
            // semicircles.
            outline.setRoundRect(0, 0, this@printShadow.width, this@printShadow.height, this@printShadow.height / 2f)
        }
    }
    clipToOutline = true
}
