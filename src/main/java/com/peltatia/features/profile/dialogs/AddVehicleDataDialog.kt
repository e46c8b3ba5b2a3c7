/*
 * Collects a vehicle's model, plate, colour and environmental sticker in a bottom sheet and passes
 * them to Callback. The constructor builds the sheet and attaches one watcher to each of the four
 * fields, and every watcher re-runs enableSaveButton, so save is enabled only when all four fields
 * are non-blank. Tapping the sticker field opens a single-choice list of labels built from
 * EnvironmentQualification values, and on save the chosen label is mapped back through
 * EnvironmentQualificationMapper before the callback runs. show() overwrites all four fields,
 * clearing any whose argument is null, then opens the sheet.
 */
package com.peltatia.features.profile.dialogs

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.peltatia.core.R
import com.peltatia.core.common.extensions.emptyString
import com.peltatia.core.common.utils.applyThemeBgColor
import com.peltatia.core.common.utils.applyThemeTextColor
import com.peltatia.core.common.utils.getPrimaryColor
import com.peltatia.core.common.utils.getSecondaryColor
import com.peltatia.core.databinding.DialogCarAddDataMethodBinding
import com.peltatia.core.network.data.EnvironmentQualification
import com.peltatia.core.network.data.EnvironmentQualificationMapper

class AddVehicleDataDialog(
    context: Context,
    inflater: LayoutInflater,
    callback: Callback
) {

    private lateinit var binding: DialogCarAddDataMethodBinding
    private lateinit var mBottomSheetDialog: BottomSheetDialog

    init {
        binding = DialogCarAddDataMethodBinding.inflate(inflater)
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

        with (binding.etModel) {
            addTextChangedListener(object : TextWatcher {
                // The watcher ignores which field changed and re-checks all four together.
                override fun afterTextChanged(editable: Editable?) {
                    editable?.let {
                        binding.btPositive.isEnabled = enableSaveButton()
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }
            })
        }

        with (binding.etPlate) {
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(editable: Editable?) {
                    editable?.let {
                        binding.btPositive.isEnabled = enableSaveButton()
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }
            })
        }

        with (binding.etColor) {
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(editable: Editable?) {
                    editable?.let {
                        binding.btPositive.isEnabled = enableSaveButton()
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }
            })
        }

        with (binding.etSticker) {
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(editable: Editable?) {
                    editable?.let {
                        binding.btPositive.isEnabled = enableSaveButton()
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }
            })
            // Tapping the sticker field offers five labels, one per EnvironmentQualification value
            // from NONE to CERO, each turned into display text by mapBETextToPresentation.
            setOnClickListener {
                val environmentStickers = arrayOf(
                    EnvironmentQualificationMapper.mapBETextToPresentation(context, EnvironmentQualification.NONE.value),
                    EnvironmentQualificationMapper.mapBETextToPresentation(context, EnvironmentQualification.B.value),
                    EnvironmentQualificationMapper.mapBETextToPresentation(context, EnvironmentQualification.C.value),
                    EnvironmentQualificationMapper.mapBETextToPresentation(context, EnvironmentQualification.ECO.value),
                    EnvironmentQualificationMapper.mapBETextToPresentation(context, EnvironmentQualification.CERO.value)
                )
                val builder = AlertDialog.Builder(context).apply {
                    setTitle(context.getString(R.string.detail_profile_env_sticker))
                    // The list opens with the first entry (NONE) marked, but the field changes
                    // only when the user taps an item; each tap writes that label into etSticker,
                    // which fires its watcher.
                    setSingleChoiceItems(environmentStickers, 0) { _, which ->
                        binding.etSticker.setText(environmentStickers[which])
                    }
                }
                builder.show()
            }
        }

        binding.btPositive.apply {
            // Disabled until enableSaveButton passes.
            isEnabled = false

            setOnClickListener {
                dismiss()
                // The sticker is sent as the value that mapPresentationTextToBe returns for the
                // label in the field, not as the label itself; model, plate and colour are sent as
                // typed.
                callback.onSaveButton(
                    binding.etModel.text.toString(),
                    binding.etPlate.text.toString(),
                    binding.etColor.text.toString(),
                    EnvironmentQualificationMapper.mapPresentationTextToBe(context, binding.etSticker.text.toString()).value,
                )
            }
        }

        applyPrimaryColor()
        applySecondaryColor()
    }

    /**
     * Requires every field to be non-blank: model "Golf", plate "1234ABC" and colour "Red" with an
     * empty sticker return false.
     */
    private fun enableSaveButton(): Boolean {
        return binding.etModel.text.isNotBlank() && binding.etPlate.text.isNotBlank() &&
            binding.etColor.text.isNotBlank() && binding.etSticker.text.isNotBlank()
    }

    fun show(
        model: String? = null,
        plate: String? = null,
        color: String? = null,
        sticker: String? = null
    ) {
        // Each field is reset even when its argument is null, so no text carries over from an
        // earlier use. Every setText fires the watchers, so save ends up enabled only if all four
        // arguments are non-blank.
        model?.let { binding.etModel.setText(it) } ?: run { binding.etModel.setText(emptyString()) }
        plate?.let { binding.etPlate.setText(it) } ?: run { binding.etPlate.setText(emptyString()) }
        color?.let { binding.etColor.setText(it) } ?: run { binding.etColor.setText(emptyString()) }
        sticker?.let { binding.etSticker.setText(it) } ?: run { binding.etSticker.setText(emptyString()) }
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
            etModel.applyThemeTextColor(secondaryColor)
            etPlate.applyThemeTextColor(secondaryColor)
            etColor.applyThemeTextColor(secondaryColor)
            etSticker.applyThemeTextColor(secondaryColor)
            btPositive.applyThemeBgColor(secondaryColor)
        }
    }

    /**
     * onSaveButton receives model, plate and colour as typed, and the sticker's mapped value.
     */
    interface Callback {
        fun onBack()
        fun onSaveButton(model: String, plate: String, color: String, sticker: String)
    }

}
