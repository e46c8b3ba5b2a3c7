/*
 * Single-method callback whose onChange takes no arguments and returns nothing.
 */
package com.peltatia.features.commons

interface OnAvatarChangeListener {
    fun onChange()
}
