/*
 * Extension functions that parse a colour string with Color.parseColor and apply it to a view's
 * background, text, image, compound drawables, check mark or progress tint. The primaryColor and
 * secondaryColor properties read the theme colours through the app context, so they can be passed
 * straight into these functions.
 */
package com.peltatia.core.common.utils

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.TextView

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.peltatia.core.common.extensions.getPrimaryColour
import com.peltatia.core.common.extensions.getSecondaryColour
import com.peltatia.core.init.HoopInitializers

/**
 * Every function here lets Color.parseColor throw IllegalArgumentException for a string it cannot
 * parse, such as one without a leading #; nothing is caught.
 */
fun View.applyThemeBackgroundColor(hexadecimalColor: String) {
    this.setBackgroundColor(Color.parseColor(hexadecimalColor))
}
fun ImageView.applyTintImageColor(hexadecimalColor: String) {
    this.imageTintList = ColorStateList.valueOf(Color.parseColor(hexadecimalColor))
}
fun EditText.applyThemeTextColor(hexadecimalColor: String) {
    this.setTextColor(Color.parseColor(hexadecimalColor))
}
fun EditText.applyThemeDrawableColor(hexadecimalColor: String) {
    this.compoundDrawableTintList = ColorStateList.valueOf(Color.parseColor(hexadecimalColor))
}

fun TextView.applyThemeTextColor(hexadecimalColor: String) {
    this.setTextColor(Color.parseColor(hexadecimalColor))
}

fun Button.applyThemeTextColor(hexadecimalColor: String) {
    this.setTextColor(Color.parseColor(hexadecimalColor))
}

fun Button.applyThemeBgColor(hexadecimalColor: String) {
    // Tints both the background drawable itself and the view's backgroundTintList with the same
    // single-colour list.
    this.background.setTintList(ColorStateList.valueOf(Color.parseColor(hexadecimalColor)))
    this.backgroundTintList = ColorStateList.valueOf(Color.parseColor(hexadecimalColor))
}

fun Button.applyThemeIconTint(color: String) {
    val colorStateList = ColorStateList.valueOf(Color.parseColor(color))
    this.compoundDrawableTintList = colorStateList
}

fun RadioButton.applyThemeBgColor(hexadecimalColor: String) {
    this.background.setTintList(ColorStateList.valueOf(Color.parseColor(hexadecimalColor)))
}

fun View.applyThemeBgColor(hexadecimalColor: String) {
    // A view with no background drawable has a null background here, so this call throws.
    this.background.setTintList(ColorStateList.valueOf(Color.parseColor(hexadecimalColor)))
}

fun CheckBox.applyThemeBgColor(hexadecimalColor: String) {

    this.background.setTintList(ColorStateList.valueOf(Color.parseColor(hexadecimalColor)))
    // Also tints the check box's button drawable, so the box and its mark share one colour.
    this.buttonTintList = ColorStateList.valueOf(Color.parseColor(hexadecimalColor))
}

fun BottomNavigationView.applyThemeBgColor(hexadecimalColor: String) {
    this.background.setTintList(ColorStateList.valueOf(Color.parseColor(hexadecimalColor)))
}

fun ProgressBar.applyThemeBackgroundColor(hexadecimalColor: String) {
    // Only the progress indicator's tint changes; the view's background is left as it is.
    this.progressTintList = ColorStateList.valueOf(Color.parseColor(hexadecimalColor))
}

/**
 * Recomputed on every read; both !! operators throw NullPointerException until
 * HoopInitializers.instance and its application context are set.
 */
val primaryColor: String
    get() = getPrimaryColour(HoopInitializers.instance!!.applicationContext!!)

val secondaryColor: String
    get() = getSecondaryColour(HoopInitializers.instance!!.applicationContext!!)

/**
 * Function forms of primaryColor and secondaryColor; the JVM names keep them apart from the
 * properties' getters.
 */
@JvmName("primaryColorHex")
fun getPrimaryColor(): String = primaryColor

@JvmName("secondaryColorHex")
fun getSecondaryColor(): String = secondaryColor

/**
 * The JVM name avoids a clash with the extension above, which compiles to a static method taking
 * the same ImageView and String parameters.
 */
@JvmName("applyTintImageColorTo")
fun applyTintImageColor(imageView: ImageView, hexadecimalColor: String) = imageView.applyTintImageColor(hexadecimalColor)
