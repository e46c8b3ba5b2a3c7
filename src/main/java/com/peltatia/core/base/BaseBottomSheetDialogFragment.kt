/*
 * Gives bottom-sheet dialogs a Kodein container, taken from the app-wide initializer when the
 * fragment is constructed. It also gives them a helper that shows a long error snackbar with an
 * error background, icon and text colour.
 */
package com.peltatia.core.base

import android.content.Context
import android.view.View
import android.widget.TextView

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.snackbar.Snackbar
import com.peltatia.core.R
import com.peltatia.core.init.HoopInitializers

import org.kodein.di.Kodein
import org.kodein.di.KodeinAware

abstract class BaseBottomSheetDialogFragment : BottomSheetDialogFragment(), KodeinAware {

    /**
     * This is read once at construction, so the initializer instance must exist before any
     * subclass is created, or construction throws.
     */
    override val kodein: Kodein =
        HoopInitializers.instance?.kodein ?: throw IllegalArgumentException("Kodein not initialized")

    companion object {
        private const val MAX_TEXT_LINES = 3
        private const val NO_DRAWABLE = 0
    }

    fun showError(message: String, parentView: View) {
        // Does nothing when the fragment is detached and has no context.
        context?.let { context ->
            Snackbar.make(context, parentView, message, Snackbar.LENGTH_LONG).apply {
                view.setBackgroundColor(context.getColor(R.color.snackbar_error))
                (view.findViewById<View>(com.google.android.material.R.id.snackbar_text) as TextView).apply {
                    setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_snackbar_error, NO_DRAWABLE, NO_DRAWABLE, NO_DRAWABLE)
                    setBackgroundColor(context.getColor(R.color.snackbar_error))
                    compoundDrawablePadding = resources.getDimensionPixelOffset(R.dimen.default_16_dp)
                    setTextColor(context.getColor(R.color.snackbar_text))
                }
                setTextMaxLines(MAX_TEXT_LINES)
                show()
            }
        }
    }
}
