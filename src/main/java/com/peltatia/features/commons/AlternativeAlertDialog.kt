/*
 * Builds a themed dialog through chained setters that each return the same object. The constructor
 * inflates the layout and wraps its root in a separate inner AlertDialog made by a Builder. It
 * then tints the positive button with the secondary color. Every later setter edits that layout or
 * the inner dialog. show() opens the inner dialog, so this instance's own window is never
 * displayed.
 */
package com.peltatia.features.commons

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.text.Spannable
import android.view.Gravity
import android.view.View
import com.peltatia.core.R
import com.peltatia.core.common.utils.applyThemeBgColor
import com.peltatia.core.common.utils.getSecondaryColor
import com.peltatia.core.databinding.AlternativeAlertDialogBinding

@SuppressLint("SetTextI18n")
class AlternativeAlertDialog(context: Context) :
    AlertDialog(context, R.style.DialogCustomTheme) {

    private lateinit var binding: AlternativeAlertDialogBinding
    /**
     * The dialog that is actually shown and dismissed; cancel settings and button clicks act on
     * it, not on this instance.
     */
    private lateinit var alertDialog: AlertDialog

    init {
        binding = AlternativeAlertDialogBinding.inflate(layoutInflater)
        val view = binding.root

        alertDialog = AlertDialog.Builder(context)
            .setView(view)
            .create()

        // If the inner dialog has no window, the safe call skips this and the default background
        // stays.
        alertDialog.window?.setBackgroundDrawableResource(R.drawable.button_background)

        applySecondaryColorTheme()
    }

    fun setTitle(text: String): AlternativeAlertDialog {
        binding.tvTitle.text = text
        binding.tvTitle.visibility = View.VISIBLE
        return this
    }

    /**
     * One flag controls both cancelling by touching outside and cancelling with the back key.
     */
    fun configCancelable(cancelable: Boolean): AlternativeAlertDialog {
        alertDialog.setCanceledOnTouchOutside(cancelable)
        alertDialog.setCancelable(cancelable)

        return this
    }

    fun setTextBody(text: String): AlternativeAlertDialog {
        binding.tvTextContent.text = text
        binding.tvTextContent.visibility = View.VISIBLE
        return this
    }

    fun setTextBody(text: Spannable): AlternativeAlertDialog {
        binding.tvTextContent.text = text
        binding.tvTextContent.visibility = View.VISIBLE
        return this
    }

    /**
     * With no text given, the label falls back to the common_yes string; the label and click
     * handler are applied on each call, and the button is made visible.
     */
    fun setPositive(
        text: String = context.getString(R.string.common_yes),
        listener: () -> (Unit)
    ): AlternativeAlertDialog {
        binding.btPositive.text = text
        // The inner dialog is dismissed first, so the caller's listener runs after the dialog has
        // been asked to close.
        binding.btPositive.setOnClickListener {
            alertDialog.dismiss()
            listener()
        }
        binding.btPositive.visibility = View.VISIBLE
        return this
    }

    /**
     * Same flow as setPositive, with common_no as the default label.
     */
    fun setNegative(
        text: String = context.getString(R.string.common_no),
        listener: () -> (Unit)
    ): AlternativeAlertDialog {
        binding.btNegative.text = text
        binding.btNegative.setOnClickListener {
            alertDialog.dismiss()
            listener()
        }
        binding.btNegative.visibility = View.VISIBLE
        return this
    }

    fun contentGravityToCenter(): AlternativeAlertDialog {
        binding.run {
            tvTitle.gravity = Gravity.CENTER
            tvTextContent.gravity = Gravity.CENTER
        }

        return this
    }

    /**
     * Shows the inner dialog without calling super.show(), so this AlertDialog's own window stays
     * hidden.
     */
    override fun show() {
        alertDialog.show()
    }

    /**
     * Only the positive button gets the secondary color; the negative button keeps its layout
     * styling.
     */
    private fun applySecondaryColorTheme() = binding.run {
        val themeColor = getSecondaryColor()

        btPositive.applyThemeBgColor(themeColor)
    }

}
