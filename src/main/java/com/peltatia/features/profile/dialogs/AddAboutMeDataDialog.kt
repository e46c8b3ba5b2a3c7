/*
 * Edits one free-text "about me" value in a bottom sheet and reports the result through Callback.
 * The constructor builds the sheet, wires the buttons and a text watcher, and tints the views;
 * show() then fills the field and opens the sheet. Save stays disabled until the field holds
 * non-blank text, and pressing it closes the sheet before onSaveButton gets the text.
 */
package com.peltatia.features.profile.dialogs

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.WindowManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.peltatia.core.common.utils.applyThemeBgColor
import com.peltatia.core.common.utils.applyThemeTextColor
import com.peltatia.core.common.utils.getPrimaryColor
import com.peltatia.core.common.utils.getSecondaryColor
import com.peltatia.core.databinding.DialogAboutMeAddDataMethodBinding

class AddAboutMeDataDialog(
    context: Context,
    inflater: LayoutInflater,
    callback: Callback
) {

    private lateinit var binding: DialogAboutMeAddDataMethodBinding
    private lateinit var mBottomSheetDialog: BottomSheetDialog

    init {
        binding = DialogAboutMeAddDataMethodBinding.inflate(inflater)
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

        binding.etAboutMe.apply {
            // Focusability is switched on, and focus requested, only when the field is tapped.
            setOnClickListener {
                isFocusable = true
                isFocusableInTouchMode = true
                requestFocus()
            }

            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                // Runs after every edit, including setText from show(), so "  " keeps save
                // disabled while " a" enables it.
                override fun afterTextChanged(editable: Editable?) {
                    editable?.let {
                        binding.btPositive.isEnabled = it.isNotBlank()
                    }
                }
            })
        }

        binding.btPositive.apply {
            // Starts disabled; only the watcher above turns it on.
            isEnabled = false
            setOnClickListener {
                dismiss()
                callback.onSaveButton(binding.etAboutMe.text.toString())
            }
        }

        applyPrimaryColor()
        applySecondaryColor()
    }

    fun show(aboutMe: String? = null) {
        val window = mBottomSheetDialog.window
        // ADJUST_RESIZE lets the sheet's window shrink when the soft keyboard opens, keeping the
        // field in view.
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        // A null argument leaves whatever text the field held from an earlier use.
        aboutMe?.let { binding.etAboutMe.setText(it) }
        // Gives initial focus to the title rather than the text field.
        binding.tvTitle.requestFocus()
        mBottomSheetDialog.show()
    }

    fun dismiss() {
        mBottomSheetDialog.apply {
            dismissWithAnimation = true
            dismiss()
        }
    }

    fun applyPrimaryColor() {
        binding.apply {
            getPrimaryColor()
        }
    }

    fun applySecondaryColor() {
        val secondaryColor = getSecondaryColor()
        binding.apply {
            etAboutMe.applyThemeTextColor(secondaryColor)
            btPositive.applyThemeBgColor(secondaryColor)
        }
    }

    /**
     * onBack fires from the negative button; onSaveButton receives the raw field text, which the
     * watcher has kept non-blank.
     */
    interface Callback {
        fun onBack()
        fun onSaveButton(aboutMe: String)
    }

}
