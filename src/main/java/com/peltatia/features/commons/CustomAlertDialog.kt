/*
 * Builds a themed dialog through chained setters on a separate inner AlertDialog, as
 * AlternativeAlertDialog does. It adds an action button whose listener receives the inner dialog
 * and an optional text input that gates the positive button. It also has a container for arbitrary
 * views. The constructor inflates the layout and tints the action and positive buttons. Setters
 * edit the layout, and show() opens only the inner dialog.
 */
package com.peltatia.features.commons

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.text.Editable
import android.text.Spannable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import com.peltatia.core.R
import com.peltatia.core.common.utils.applyThemeBgColor
import com.peltatia.core.common.utils.getSecondaryColor
import com.peltatia.core.databinding.AlertDialogBinding

@SuppressLint("SetTextI18n")
class CustomAlertDialog(context: Context) :
    AlertDialog(context, R.style.DialogCustomTheme) {

    /**
     * Internal rather than private, so other code in the module can reach the layout's views
     * directly.
     */
    internal lateinit var binding: AlertDialogBinding
    private lateinit var alertDialog: AlertDialog

    init {
        binding = AlertDialogBinding.inflate(layoutInflater)
        val view = binding.root

        alertDialog = AlertDialog.Builder(context)
            .setView(view)
            .create()

        alertDialog.window?.setBackgroundDrawableResource(R.drawable.button_background)

        applySecondaryColorTheme()
    }

    fun setTitle(text: String): CustomAlertDialog {
        binding.tvTitle.text = text
        binding.tvTitle.visibility = View.VISIBLE
        return this
    }

    fun configCancelable(cancelable: Boolean): CustomAlertDialog {
        alertDialog.setCanceledOnTouchOutside(cancelable)
        alertDialog.setCancelable(cancelable)

        return this
    }

    fun setTextBody(text: String): CustomAlertDialog {
        binding.tvTextContent.text = text
        binding.tvTextContent.visibility = View.VISIBLE
        return this
    }

    fun setTextBody(text: Spannable): CustomAlertDialog {
        binding.tvTextContent.text = text
        binding.tvTextContent.visibility = View.VISIBLE
        return this
    }

    /**
     * The inner dialog is dismissed before the listener runs; common_yes is the default label.
     */
    fun setPositive(
        text: String = context.getString(R.string.common_yes),
        listener: () -> (Unit)
    ): CustomAlertDialog {
        binding.btPositive.text = text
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
    ): CustomAlertDialog {
        binding.btNegative.text = text
        binding.btNegative.setOnClickListener {
            alertDialog.dismiss()
            listener()
        }
        binding.btNegative.visibility = View.VISIBLE
        return this
    }

    /**
     * Unlike setPositive, this passes the inner dialog to the listener. With dismissBeforeListener
     * false, the dialog stays open and the listener decides whether to dismiss it, for example
     * after checking input.
     */
    fun setAction(
        text: String = context.getString(R.string.common_yes),
        dismissBeforeListener: Boolean = true,
        listener: (AlertDialog) -> (Unit)
    ): CustomAlertDialog {
        binding.btAction.text = text
        binding.btAction.setOnClickListener {
            if (dismissBeforeListener)
                alertDialog.dismiss()

            listener(alertDialog)
        }
        binding.btAction.visibility = View.VISIBLE
        return this
    }

    /**
     * The positive button starts disabled and is enabled only while the text is non-blank: "  "
     * keeps it disabled, "a" enables it. The listener gets the full current text after every edit,
     * before the button state is updated. Each call adds another watcher.
     */
    fun enableInput(hint: String? = "", listener: (String) -> (Unit)): CustomAlertDialog {
        binding.etInput.visibility = View.VISIBLE
        binding.etInput.hint = hint

        binding.etInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(editable: Editable?) {
                listener(editable.toString())
                binding.btPositive.isEnabled = !editable.isNullOrBlank()
            }
        })
        binding.btPositive.isEnabled = false

        return this
    }

    /**
     * Views are appended, so repeated calls stack content inside the container.
     */
    fun insertContent(v: View): CustomAlertDialog {
        binding.rlContainer.visibility = View.VISIBLE
        binding.rlContainer.addView(v)
        binding.rlContainer.invalidate()
        return this
    }

    /**
     * Also centres the input and the inserted-content container, which AlternativeAlertDialog
     * lacks.
     */
    fun contentGravityToCenter(): CustomAlertDialog {
        binding.run {
            tvTitle.gravity = Gravity.CENTER
            tvTextContent.gravity = Gravity.CENTER
            etInput.gravity = Gravity.CENTER
            rlContainer.gravity = Gravity.CENTER
        }

        return this
    }

    /**
     * Opens only the inner dialog; super.show() is not called.
     */
    override fun show() {
        alertDialog.show()
    }

    /**
     * The action and positive buttons get the secondary color; the negative button keeps its
     * layout styling.
     */
    private fun applySecondaryColorTheme() = binding.run {
        val themeColor = getSecondaryColor()

        btAction.applyThemeBgColor(themeColor)
        btPositive.applyThemeBgColor(themeColor)
    }

}
