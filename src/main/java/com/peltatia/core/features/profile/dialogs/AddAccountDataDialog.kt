/*
 * Shows a bottom sheet that displays a phone number and lets the user enter an email, which is
 * handed to a Callback on save. The init block wires the views once. show fills the fields and
 * opens the sheet. The save button stays disabled while the email field is empty.
 */
package com.peltatia.core.features.profile.dialogs

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.peltatia.core.common.utils.applyThemeBgColor
import com.peltatia.core.common.utils.applyThemeTextColor
import com.peltatia.core.common.utils.getPrimaryColor
import com.peltatia.core.common.utils.getSecondaryColor
import com.peltatia.core.databinding.DialogAccountAddDataMethodBinding

class AddAccountDataDialog(
    context: Context,
    inflater: LayoutInflater,
    callback: Callback,
) {
    private val binding = DialogAccountAddDataMethodBinding.inflate(inflater)
    private val mBottomSheetDialog = BottomSheetDialog(context)

    init {
        mBottomSheetDialog.setContentView(binding.root)
        mBottomSheetDialog.dismissWithAnimation = true

        binding.btNegative.apply {
            dismiss()
            // The back button only notifies the callback and does not dismiss the sheet here.
            setOnClickListener {
                callback.onBack()
            }
        }
        binding.etEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Null text leaves the button as it is, an empty string disables it, and any
                // character enables it.
                s?.let { binding.btPositive.isEnabled = it.isNotEmpty() }
            }
        })
        binding.btPositive.apply {
            // Starts disabled; a non-empty email passed to show re-enables it through the watcher,
            // since setText fires afterTextChanged.
            isEnabled = false
            setOnClickListener {
                // Dismisses before calling back, so the callback runs after the sheet starts
                // closing.
                dismiss()
                callback.onSaveButton(binding.etEmail.text.toString())
            }
        }

        applyPrimaryColor()
        applySecondaryColor()
    }

    fun show(phoneNumber: String? = null, email: String? = null) {
        binding.tvPhoneNumberValue.text = phoneNumber
        // A null email keeps whatever text the field already holds from an earlier show.
        email?.let { binding.etEmail.setText(it) }
        mBottomSheetDialog.show()
    }

    fun dismiss() {
        mBottomSheetDialog.dismissWithAnimation = true
        mBottomSheetDialog.dismiss()
    }

    fun applyPrimaryColor() {
        getPrimaryColor()
    }

    /**
     * Tints the email text and the save button background with the theme's secondary color.
     */
    fun applySecondaryColor() {
        val secondaryColor = getSecondaryColor()

        binding.etEmail.applyThemeTextColor(secondaryColor)
        binding.btPositive.applyThemeBgColor(secondaryColor)
    }

    interface Callback {
        fun onSaveButton(email: String)
        fun onBack()
    }
}
