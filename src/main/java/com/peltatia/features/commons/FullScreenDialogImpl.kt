/*
 * Shows a dialog on a transparent window with a given layout resource as its content, and can
 * dismiss it after a delay through a Handler. showAndHide calls show first and then posts hide,
 * and hide dismisses only while the dialog is showing.
 */
package com.peltatia.features.commons

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import com.peltatia.core.R

class FullScreenDialogImpl(context: Context) : Dialog(context, R.style.DialogCustomTheme), FullScreenDialog {

    private val hideHandler = Handler()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Clears the window background so only the layout's own drawing is visible.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun showAndHide(delayMillis: Long, layout: Int, cancellable: Boolean) {
        this.show(layout, cancellable)
        // hideHandler binds to the constructing thread's Looper, which must be a Looper thread.
        hideHandler.postDelayed({
            hide()
        }, delayMillis)
    }

    override fun show(layout: Int, cancellable: Boolean) {
        // Drops any delayed hide left by an earlier showAndHide so it cannot close this new
        // showing.
        hideHandler.removeCallbacksAndMessages(null)
        setContentView(layout)
        setCancelable(cancellable)
        super.show()
    }

    override fun hide() {
        if (isShowing)
            super.dismiss()
    }
}
