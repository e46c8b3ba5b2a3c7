/*
 * Shows a bottom sheet where the user enters or edits a vehicle's model, plate, colour and
 * environmental sticker, or marks that they have no car. Once the view exists it wires the inputs,
 * then asks the view model for the stored vehicle and user. A single LiveData observer fills the
 * fields, sets the no-car switch, reports a save result to the caller and closes, or shows an
 * error. Every text change and switch toggle re-runs the check that enables saving. On save, the
 * shown sticker label is turned back into its backend value before all fields go to the view
 * model.
 */
package com.peltatia.features.profile.bottomsheets

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface.BOLD
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.TextWatcher
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.peltatia.core.base.BaseBottomSheetDialogFragment
import com.peltatia.core.common.extensions.disable
import com.peltatia.core.common.extensions.enable
import com.peltatia.core.common.utils.applyThemeBgColor
import com.peltatia.core.common.utils.secondaryColor
import com.peltatia.core.databinding.FragmentVehicleDataBottomSheetBinding
import com.peltatia.core.extensions.viewModel
import com.peltatia.core.network.data.EnvironmentQualification
import com.peltatia.core.network.data.EnvironmentQualificationMapper
import com.peltatia.core.network.data.Vehicle
import com.peltatia.core.utils.setOnSingleClickListener

/**
 * The callback receives the Boolean carried by a save result just before the sheet dismisses; by
 * default it does nothing.
 */
class VehicleDataBottomSheetFragment(
  onVehicleResult: (Boolean?) -> Unit = {}
) : BaseBottomSheetDialogFragment() {

  companion object {
    val TAG = VehicleDataBottomSheetFragment::class.java.simpleName
    /**
     * Index of the entry checked when the sticker dialog opens.
     */
    private const val ZERO = 0
    fun newInstance(onVehicleResult: (Boolean?) -> Unit) =
      VehicleDataBottomSheetFragment(onVehicleResult)
  }

  // Inflated lazily from the fragment's own layoutInflater on first access, so onCreateView
  // ignores its inflater and container and returns this same view.
  private val binding by lazy { FragmentVehicleDataBottomSheetBinding.inflate(layoutInflater) }
  private val viewModel: VehicleDataBottomSheetViewModel by viewModel()
  // Each UI-model field is optional and handled on its own, so one emission can fill data, set the
  // switch and report a save together; a save result calls the callback and then closes the sheet.
  private val vehicleDataObserver = Observer<VehicleDataUIModel> {
    it.showVehicleData?.let(::setUpVehicleData)
    it.showIsVehicleOwnerData?.let(::setUpIsVehicleOwner)
    it.showVehicleSaved?.let {
      onVehicleResult(it)
      dismiss()
    }
    it.showError?.let { showError(it, binding.root) }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // A sheet that the system restores has lost its caller's callbacks, so it closes.
    if (savedInstanceState != null) dismiss()
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setUpUI()
    setUpObservers()
    // Runs before any data loads, so saving starts disabled while the fields are empty and the
    // switch is off.
    checkFieldAndEnableContinue()
    // Results come back through the observer registered just above, not as return values.
    viewModel.getVehicle()
    viewModel.getUser()
  }

  private fun setUpUI() {
    val themeColor = secondaryColor
    // Bold the passenger, driver and "or" words inside the description
    binding.descriptionText.apply {
      val spannableString =
        SpannableStringBuilder(getString(com.peltatia.core.R.string.bonohoop_introduce_car))
      val passenger = getString(com.peltatia.core.R.string.common_passenger)
      val driver = getString(com.peltatia.core.R.string.common_driver)
      val or = getString(com.peltatia.core.R.string.common_or)

      // Each span runs from the first case-insensitive match of the word to that index plus the
      // word's length, so later occurrences stay plain.
      spannableString.setSpan(
        StyleSpan(BOLD),
        spannableString.indexOf(passenger, ignoreCase = true),
        spannableString.indexOf(passenger, ignoreCase = true) + passenger.length,
        SPAN_EXCLUSIVE_EXCLUSIVE
      )

      spannableString.setSpan(
        StyleSpan(BOLD),
        spannableString.indexOf(driver, ignoreCase = true),
        spannableString.indexOf(driver, ignoreCase = true) + driver.length,
        SPAN_EXCLUSIVE_EXCLUSIVE
      )

      spannableString.setSpan(
        StyleSpan(BOLD),
        spannableString.indexOf(or, ignoreCase = true),
        spannableString.indexOf(or, ignoreCase = true) + or.length,
        SPAN_EXCLUSIVE_EXCLUSIVE
      )
      text = spannableString
    }
    // The theme colour is a string, parsed into a colour int for each input's text.
    binding.modelInput.setTextColor(Color.parseColor(themeColor))
    // Only afterTextChanged does work, so every edit re-evaluates the save button, including
    // programmatic setText from loaded data or the sticker dialog.
    binding.modelInput.addTextChangedListener(object : TextWatcher {
      override fun afterTextChanged(s: Editable?) {
        checkFieldAndEnableContinue()
      }

      override fun beforeTextChanged(
        text: CharSequence?,
        start: Int,
        count: Int,
        after: Int
      ) {
      }

      override fun onTextChanged(
        text: CharSequence?,
        start: Int,
        before: Int,
        count: Int
      ) {
      }
    })
    binding.plateInput.setTextColor(Color.parseColor(themeColor))
    binding.plateInput.addTextChangedListener(object : TextWatcher {
      override fun afterTextChanged(s: Editable?) {
        checkFieldAndEnableContinue()
      }

      override fun beforeTextChanged(
        text: CharSequence?,
        start: Int,
        count: Int,
        after: Int
      ) {
      }

      override fun onTextChanged(
        text: CharSequence?,
        start: Int,
        before: Int,
        count: Int
      ) {
      }
    })
    binding.colorInput.setTextColor(Color.parseColor(themeColor))
    binding.colorInput.addTextChangedListener(object : TextWatcher {
      override fun afterTextChanged(s: Editable?) {
        checkFieldAndEnableContinue()
      }

      override fun beforeTextChanged(
        text: CharSequence?,
        start: Int,
        count: Int,
        after: Int
      ) {
      }

      override fun onTextChanged(
        text: CharSequence?,
        start: Int,
        before: Int,
        count: Int
      ) {
      }
    })
    binding.stickerInput.setTextColor(Color.parseColor(themeColor))
    binding.stickerInput.addTextChangedListener(object : TextWatcher {
      override fun afterTextChanged(s: Editable?) {
        checkFieldAndEnableContinue()
      }

      override fun beforeTextChanged(
        text: CharSequence?,
        start: Int,
        count: Int,
        after: Int
      ) {
      }

      override fun onTextChanged(
        text: CharSequence?,
        start: Int,
        before: Int,
        count: Int
      ) {
      }
    })
    // Tapping the sticker field opens a single-choice list of five labels, mapped from backend
    // values in the order NONE, B, C, ECO, CERO.
    binding.stickerInput.setOnSingleClickListener {
      context?.let {
        val environmentItems = listOf(
          EnvironmentQualificationMapper.mapBETextToPresentation(
            context = it, EnvironmentQualification.NONE.value
          ),
          EnvironmentQualificationMapper.mapBETextToPresentation(
            context = it,
            EnvironmentQualification.B.value
          ),
          EnvironmentQualificationMapper.mapBETextToPresentation(
            context = it,
            EnvironmentQualification.C.value
          ),
          EnvironmentQualificationMapper.mapBETextToPresentation(
            context = it,
            EnvironmentQualification.ECO.value
          ),
          EnvironmentQualificationMapper.mapBETextToPresentation(
            context = it,
            EnvironmentQualification.CERO.value
          )
        ).toTypedArray()
        MaterialAlertDialogBuilder(it).apply {
          setTitle(it.getString(com.peltatia.core.R.string.detail_profile_env_sticker))
          // ZERO preselects the first label whatever the field already shows; picking an entry
          // writes its label into the input, which fires the watcher above.
          setSingleChoiceItems(
            environmentItems, ZERO
          ) { _, index ->
            binding.stickerInput.setText(environmentItems[index].toString())
          }
          show()
        }
      }
    }

    // The first matching state wins: a checked switch gets the theme colour on its track, an
    // unchecked one gets stroke_color.
    val thumbStates = arrayOf(
      intArrayOf(android.R.attr.state_checked),
      intArrayOf(-android.R.attr.state_checked)
    )

    val thumbColors = intArrayOf(
      Color.parseColor(themeColor),
      ContextCompat.getColor(binding.root.context, com.peltatia.core.R.color.stroke_color)
    )
    binding.noCarSwitch.trackTintList = ColorStateList(thumbStates, thumbColors)
    // The thumb stays white in every state.
    binding.noCarSwitch.thumbTintList = ColorStateList.valueOf(
      ContextCompat.getColor(
        binding.root.context,
        com.peltatia.core.R.color.white
      )
    )

    // Without a car the vehicle fields are locked
    binding.noCarSwitch.setOnCheckedChangeListener { _, isChecked ->
      binding.modelInput.isEnabled = !isChecked
      binding.plateInput.isEnabled = !isChecked
      binding.colorInput.isEnabled = !isChecked
      binding.stickerInput.isEnabled = !isChecked

      // The containers get the project's enable and disable extensions as well as the inputs'
      // isEnabled flag.
      if (isChecked) {
        binding.modelInputContainer.disable()
        binding.plateInputContainer.disable()
        binding.colorInputContainer.disable()
        binding.stickerInputContainer.disable()
      } else {
        binding.modelInputContainer.enable()
        binding.plateInputContainer.enable()
        binding.colorInputContainer.enable()
        binding.stickerInputContainer.enable()
      }

      // Needed because the switch state changes the save rule even though no text changed.
      checkFieldAndEnableContinue()
    }

    binding.returnButton.setOnSingleClickListener {
      dismiss()
    }

    binding.saveButton.applyThemeBgColor(themeColor)
    binding.saveButton.setOnSingleClickListener {
      // Model, plate and colour may be null when an input has no text, and are sent even when the
      // switch is on.
      context?.let { contextNotNull ->
        val model = binding.modelInput.text?.toString()
        val plate = binding.plateInput.text?.toString()
        val color = binding.colorInput.text?.toString()
        // A missing sticker text falls back to an empty string before mapping; the mapped value's
        // value field is what gets saved.
        val environmentQualification =
          EnvironmentQualificationMapper.mapPresentationTextToBe(
            contextNotNull,
            binding.stickerInput.text?.toString() ?: ""
          ).value
        // The switch means no car, so ownership is its inverse.
        val isVehicleOwner = !binding.noCarSwitch.isChecked
        viewModel.saveVehicle(
          model,
          plate,
          color,
          environmentQualification,
          isVehicleOwner
        )
      }
    }
  }

  private fun setUpObservers() {
    // Tied to the view lifecycle, so updates stop when the sheet's view is destroyed.
    viewModel.vehicleDataLiveData.observe(viewLifecycleOwner, vehicleDataObserver)
  }

  private fun setUpVehicleData(vehicle: Vehicle) {
    // Only non-null vehicle fields overwrite the inputs; a null field leaves whatever the input
    // held.
    vehicle.model?.let { binding.modelInput.setText(it) }
    vehicle.plate?.let { binding.plateInput.setText(it) }
    vehicle.color?.let { binding.colorInput.setText(it) }
    vehicle.environment_qualification?.let {
      // The backend sticker value is mapped to its label here, the reverse of the mapping used on
      // save.
      binding.stickerInput.setText(
        EnvironmentQualificationMapper.mapBETextToPresentation(
          context = binding.root.context,
          it
        )
      )
    }
  }

  private fun setUpIsVehicleOwner(isVehicleOwner: Boolean) {
    // The switch says "no car", so it is on for a user who owns none.
    binding.noCarSwitch.isChecked = !isVehicleOwner
  }

  // Saving needs every field filled, unless the user has no car
  private fun checkFieldAndEnableContinue() {
    // For example, with model, plate and colour filled, sticker blank and the switch off, saving
    // is disabled; turning the switch on enables it even with every field blank.
    if ((
        binding.modelInput.text.isNullOrBlank() ||
          binding.plateInput.text.isNullOrBlank() ||
          binding.colorInput.text.isNullOrBlank() ||
          binding.stickerInput.text.isNullOrBlank()
        ) &&
      !binding.noCarSwitch.isChecked
    ) {
      binding.saveButton.disable()
    } else {
      binding.saveButton.enable()
    }
  }
}
