/*
 * Collects one email-or-code value in a bottom sheet and passes it to Callback. The constructor
 * builds the sheet and wires the buttons, the clear link and a text watcher, then tints the field
 * and save button; show() fills the field and opens the sheet. Save is enabled only while the
 * field is non-blank, and pressing it closes the sheet before onSaveButton gets the text.
 */
package com.peltatia.features.profile.dialogs

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.peltatia.core.common.extensions.emptyString
import com.peltatia.core.common.utils.applyThemeBgColor
import com.peltatia.core.common.utils.applyThemeTextColor
import com.peltatia.core.common.utils.getSecondaryColor
import com.peltatia.core.databinding.DialogCompanyAddDataMethodBinding

class AddCompanyDataDialog(
    context: Context,
    inflater: LayoutInflater,
    callback: Callback
) {

    private lateinit var binding: DialogCompanyAddDataMethodBinding
    private lateinit var mBottomSheetDialog: BottomSheetDialog

    init {
        binding = DialogCompanyAddDataMethodBinding.inflate(inflater)
        mBottomSheetDialog = BottomSheetDialog(context).apply {
            setContentView(binding.root)
            dismissWithAnimation = true
        }

        binding.btNegative.apply {
            dismiss()

            setOnClickListener {
                callback.onBack()
            }
        }

        with (binding.etEmailOrCode) {
            addTextChangedListener(object : TextWatcher {
                // Fires on every change, including setText from show() or from the clear link, so
                // emptying the field disables save again.
                override fun afterTextChanged(editable: Editable?) {
                    editable?.let {
                        binding.btPositive.isEnabled = it.isNotBlank()
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }
            })
        }

        binding.btPositive.apply {
            // Disabled until the watcher sees non-blank text.
            isEnabled = false

            setOnClickListener {
                dismiss()
                callback.onSaveButton(binding.etEmailOrCode.text.toString())
            }
        }

        // Clears the field; the watcher then disables save.
        binding.tvDeleteEmailOrCode.setOnClickListener {
            binding.etEmailOrCode.setText(emptyString())
        }

        applySecondaryColor()
    }

    fun show(emailOrCode: String? = null) {
        // A null value keeps the previous text in the field.
        emailOrCode?.let { binding.etEmailOrCode.setText(it) }
        // The clear link shows for any non-null value, even an empty string: show("") shows it,
        // show() hides it.
        binding.tvDeleteEmailOrCode.visibility = if (emailOrCode == null) View.GONE else View.VISIBLE
        mBottomSheetDialog.show()
    }

    fun dismiss() {
        mBottomSheetDialog.apply {
            dismissWithAnimation = true
            dismiss()
        }
    }

    fun applySecondaryColor() {
        val secondaryColor = getSecondaryColor()

        binding.apply {
            etEmailOrCode.applyThemeTextColor(secondaryColor)
            btPositive.applyThemeBgColor(secondaryColor)
        }
    }

    /**
     * onSaveButton gets the field text as typed, never blank because of the watcher.
     */
    interface Callback {
        fun onBack()
        fun onSaveButton(emailOrCode: String)
    }

}
