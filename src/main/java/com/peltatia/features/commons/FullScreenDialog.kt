/*
 * Shows a dialog from a layout resource, optionally hiding it after a delay.
 */
package com.peltatia.features.commons

interface FullScreenDialog {
    fun show(layout: Int, cancellable: Boolean)
    fun showAndHide(delayMillis: Long, layout: Int, cancellable: Boolean)
    fun hide()
}
