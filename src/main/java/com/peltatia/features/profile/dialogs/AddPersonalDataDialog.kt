/*
 * A bottom sheet that shows the user's private profile data, lets them edit it, and sends it
 * through PrivateProfileViewModel. The data covers name, surname, birthday, nationality, country
 * of residence and national document. onViewCreated requests the profile and builds three
 * spinners, each with a hint entry at position 0 that cannot be picked from the dropdown. When the
 * profile arrives, setUpDataInView fills the fields and wires the positive button. Document types
 * come from the stored country or, failing that, from CountrySelectorViewModel; the two observers
 * re-run each other's work so the types and the profile can arrive in either order. A save maps
 * display names back to ISO codes, and the snackbar and update LiveData then set field errors or
 * dismiss the sheet.
 */
package com.peltatia.features.profile.dialogs

import android.app.DatePickerDialog
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.peltatia.core.R
import com.peltatia.core.base.BaseBottomSheetDialogFragment
import com.peltatia.core.common.extensions.PreferenceUtils
import com.peltatia.core.common.extensions.disable
import com.peltatia.core.common.extensions.emptyString
import com.peltatia.core.common.extensions.enable
import com.peltatia.core.common.extensions.gone
import com.peltatia.core.common.extensions.visible
import com.peltatia.core.common.utils.applyThemeBgColor
import com.peltatia.core.common.utils.applyThemeTextColor
import com.peltatia.core.common.utils.getSecondaryColor
import com.peltatia.core.databinding.DialogProfileAddDataMethodBinding
import com.peltatia.core.domain.countries.CountryState
import com.peltatia.core.domain.session.UserDataHolder
import com.peltatia.core.extensions.viewModel
import com.peltatia.core.features.profile.PrivateProfileViewModel
import com.peltatia.core.network.data.Country
import com.peltatia.core.utils.setOnSingleClickListener
import com.peltatia.features.commons.AlternativeAlertDialog
import com.peltatia.features.onboarding.country.CountrySelectorViewModel
import com.peltatia.fluxy.Result
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import io.intercom.android.sdk.Intercom
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.SortedMap

/**
 * With fromCae set, the cancel button asks for confirmation before closing. onDataSaved runs after
 * a successful update, or when a CAE beneficiary presses continue.
 */
class AddPersonalDataDialog(
    private val fromCae: Boolean = false,
    private val onDataSaved: () -> Unit = { }
) : BaseBottomSheetDialogFragment() {

    companion object {
        val TAG: String = AddPersonalDataDialog::class.java.simpleName
        /**
         * Minimum age in years. The birthday picker opens at, and cannot go past, today minus this
         * many years.
         */
        private const val YEARS_OLD_LIMIT = 16
        private const val ZERO = 0
        private const val ONE = 1
        private const val SPACE = " "
        private const val ASTERISK = "*"

        /**
         * Both patterns yield day/month/year text such as "05/03/1990". The first formats a loaded
         * Date, the second formats the picker's numbers. The same text is sent unchanged on save.
         */
        private const val BIRTHDAY_PATTERN = "dd/MM/yyyy"
        private const val DATE_FORMAT_PATTERN = "%02d/%02d/%d"

        fun newInstance(
            fromCae: Boolean = false,
            onDataSaved: () -> Unit = { }
        ): AddPersonalDataDialog {
            // Passes the arguments straight to the constructor, so the callbacks live only in this
            // instance and are not saved in a Bundle.
            return AddPersonalDataDialog(fromCae, onDataSaved)
        }
    }

    // Lazy, so the view is inflated on first access in onCreateView and the same binding is used
    // for the sheet's whole life.
    private val binding by lazy { DialogProfileAddDataMethodBinding.inflate(layoutInflater) }

    private val privateProfileViewModel: PrivateProfileViewModel by viewModel()
    private val countrySelectorViewModel: CountrySelectorViewModel by viewModel()

    // Document type names for the ID spinner. Once setUpIdsSpinnerAdapter has run with a non-empty
    // list, index 0 holds the hint, so an index in this list equals a spinner position.
    private var allowedIds: List<String>? = null
    // Read lazily because it needs requireContext(), which is only valid once the fragment is
    // attached.
    private val selectedCountry by lazy { PreferenceUtils(requireContext()).getSelectedCountry() }

    private val privateProfileDataObserver: Observer<Result<UserDataHolder>> by lazy {
        Observer {
            // Loading and failure results are ignored; fields are filled only from loaded data.
            if (it is Result.Success) {
                setUpDataInView()
                // Countries that arrived before the profile data are looked up now.
                countrySelectorViewModel.countryState.value?.takeIf { state -> state.countriesList is Result.Success }
                    ?.let(countryObserver::onChanged)
            }
        }
    }

    private val updateDataResponseObserver: Observer<String> by lazy {
        Observer { it ->
            try {
                // The view model reports results as strings. Two fixed success codes close the
                // sheet, and known server messages are matched against the localized resources to
                // pick the field that shows them.
                when (it) {
                    "correctMail" -> dismiss()
                    "correctCode" -> dismiss()
                    // An invalid document number is shown as an error on the ID text field.
                    getString(R.string.the_national_document_id_must_be_a_valid_national_document_id) -> {
                        binding.etIdValue.error = it
                    }
                    // A missing document type is shown on the spinner's selected view, when that
                    // view is a TextView.
                    getString(R.string.the_national_document_id_field_is_required_when_national_document_type_is_present) -> {
                        (binding.spIdValues.selectedView as? TextView)?.error = it
                    }
                    else ->
                        showError(
                            getString(R.string.common_error_message),
                            binding.root
                        )
                }
            } catch (e: Exception) {
                // Any exception while handling the message is printed and dropped, so a bad
                // response never crashes the sheet.
                e.printStackTrace()
            }

        }
    }

    private val userUpdatedObserver: Observer<Boolean> by lazy {
        Observer { updated ->
            if (updated == true) {
                onDataSaved()
                dismiss()
            }
        }
    }

    /**
     * Looks up the user's country among the fetched list to get its allowed document types. It
     * reads `countryId` from profile data, so until that data is a loaded `Success` it waits for
     * `privateProfileDataObserver` to call it again.
     */
    private val countryObserver = Observer<CountryState> { state ->
        when (val result = state.countriesList) {
            is Result.Success -> {
                val userData = privateProfileViewModel.data.value as? Result.Success<UserDataHolder> ?: return@Observer
                // The first country whose id equals the profile's countryId, converted with toInt,
                // is used.
                result.value.find {
                    it.id == userData.value.countryId?.toInt()
                }?.apply {
                    // A null or empty type list leaves the spinner unchanged and shows no error
                    // (an empty one would fetch the countries again). A country that isn't found
                    // shows the generic error.
                    allowedNationalDocumentTypes?.takeIf { it.isNotEmpty() }?.let {
                        // Stored without the hint. The call below prepends it, so the list and the
                        // spinner line up.
                        allowedIds = it
                        setUpIdsSpinnerAdapter()
                        // The user's data may have been shown before the types arrived: the new
                        // adapter starts at the hint, so the data is shown again on it.
                        setUpDataInView()
                    }
                } ?: kotlin.run {
                    showError(getString(R.string.common_error_message), binding.root)
                }
            }
            is Result.Failure ->
                showError(getString(R.string.common_error_message), binding.root)
            // Empty and loading states need no handling
            else -> Unit
        }
    }

    // Maps each country's display name in the default locale to its ISO code. toSortedMap orders
    // the names by plain String comparison, and that order is the spinner order, so values keep
    // the same index as their key. Because the HashMap is keyed by name, two codes with the same
    // display name keep only the last one.
    private val countries: SortedMap<String, String> by lazy {
        HashMap<String, String>().apply {
            for (iso in Locale.getISOCountries()) {
                val locale = Locale(emptyString(), iso)
                put(locale.displayCountry, iso)
            }
        }.toSortedMap()
    }

    // Built the same way as countries but kept as its own map. It feeds the nationality spinner
    // and the lookups for nationality codes.
    private val nationalities: SortedMap<String, String> by lazy {
        HashMap<String, String>().apply {
            for (iso in Locale.getISOCountries()) {
                val locale = Locale(emptyString(), iso)
                put(locale.displayCountry, iso)
            }
        }.toSortedMap()
    }

    private val listenerSpinners = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            // Position 0 is the hint, so its grey color is left alone. Any real choice takes the
            // theme's secondary color.
            if (position != 0) {
                (view as? TextView)?.applyThemeTextColor(getSecondaryColor())
            }
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {
            // Intentionally left empty
        }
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
    ): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Starts from the document types saved with the selected country. If there are none,
        // setUpIdsSpinnerAdapter fetches the country list instead.
        allowedIds = selectedCountry?.allowedNationalDocumentTypes

        // The result reaches privateProfileDataObserver. LiveData delivers only once the view
        // lifecycle is started, so the fields are filled after the spinner adapters below are in
        // place.
        privateProfileViewModel.getUserInformation()

        context?.let {
            // Observers are registered here, before setUpIdsSpinnerAdapter may call getCountries,
            // so countryObserver is attached when that result comes back.
            setUpUI()
            setUpIdsSpinnerAdapter()
            setUpCountrySpinnerAdapter()
            setUpNationalitiesSpinnerAdapter()
            // The asterisk marks the disclaimer that goes with the asterisks on the required
            // fields.
            binding.tvWarningMsg.text =
                "${ASTERISK}${SPACE}${getString(R.string.detail_profile_private_disclaimer)}"
            applySecondaryColor()
        }
    }

    private fun setUpUI() {
        setUpListeners()
        setUpObservers()

        val title = getString(R.string.common_cae_activated)
        val help = getString(R.string.edit_profile_contact_support)

        // The bold span is set before anything else is appended, so it covers exactly the title.
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended later from taking the style.
        val titleAndSubtitle = SpannableStringBuilder().apply {
            append(title)
            setSpan(
                StyleSpan(Typeface.BOLD),
                ZERO,
                title.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // The newline puts the help text under the bold title in one TextView.
            append("\n")
            append(help)
        }

        binding.contactSupportLayout.title.text = titleAndSubtitle

        binding.contactSupportLayout.root.background = AppCompatResources.getDrawable(
            binding.root.context,
            R.drawable.card_contact_update_profile
        )
    }

    private fun setUpNationalitiesSpinnerAdapter() {
        context?.let {
            // Sorted display names with the hint added at index 0. That shift is why
            // setUpDataInView adds 1 to the indexes it looks up in nationalities.values.
            val nationalitiesWithHint = this.nationalities.keys.toMutableList()
            // The hint is added only when no entry already equals it.
            if (!nationalitiesWithHint.contains(it.getString(R.string.detail_profile_nationality))) {
                nationalitiesWithHint.add(0, it.getString(R.string.detail_profile_nationality))
            }
            getCreatedAdapter(nationalitiesWithHint)?.let { adapter ->
                binding.spNationalities.apply {
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                    setAdapter(adapter)
                }
            }
        }
    }

    private fun setUpCountrySpinnerAdapter() {
        context?.let {
            // Same layout as the nationality list: the hint at 0, then countries in the key order
            // of countries.
            val countriesWithHint = this.countries.keys.toMutableList()
            if (!countriesWithHint.contains(it.getString(R.string.detail_profile_country_of_residence))) {
                countriesWithHint.add(0, it.getString(R.string.detail_profile_country_of_residence))
            }
            getCreatedAdapter(countriesWithHint)?.let { adapter ->
                binding.spCountries.apply {
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                    setAdapter(adapter)
                }
            }
        }
    }

    private fun setUpIdsSpinnerAdapter() {
        context?.let {
            // With no types, the list is requested. countryObserver then stores the types and
            // calls this method again.
            if (allowedIds.isNullOrEmpty()) {
                countrySelectorViewModel.getCountries()
            } else {
                // The hint is stored into allowedIds itself, so a second call finds it and does
                // not add it twice. For example, ["A","B"] becomes ["<hint>","A","B"] once and
                // stays that way.
                if (!allowedIds!!.contains(it.getString(R.string.detail_profile_id_type))) {
                    allowedIds = (listOf(it.getString(R.string.detail_profile_id_type))).plus(allowedIds!!)
                }

                getCreatedAdapter(allowedIds!!)?.let { adapter ->
                    binding.spIdValues.apply {
                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                        setAdapter(adapter)
                    }
                }
            }
        }
    }

    private fun setUpObservers() {
        // Bound to viewLifecycleOwner, so delivery stops when the sheet's view is destroyed.
        privateProfileViewModel.data.observe(viewLifecycleOwner, privateProfileDataObserver)
        privateProfileViewModel.snackbarData.observe(viewLifecycleOwner, updateDataResponseObserver)
        privateProfileViewModel.updateUserLiveData.observe(viewLifecycleOwner, userUpdatedObserver)
        countrySelectorViewModel.countryState.observe(viewLifecycleOwner, countryObserver)
    }

    private fun setUpDataInView() {
        // Can run twice: from privateProfileDataObserver and again from countryObserver after new
        // document types arrive. Each run re-applies the selections and sets the click listeners
        // again.
        if (privateProfileViewModel.data.value is Result.Success) {
            val userData = (privateProfileViewModel.data.value as Result.Success<UserDataHolder>).value

            with(userData) {
                name?.let { binding.etName.setText(it) }
                surname?.let { binding.etSurname.setText(it) }
                birthday?.let {
                    // Formats the Date's millis with the default locale. For example, 5 March 1990
                    // gives "05/03/1990".
                    val formattedDate = SimpleDateFormat(BIRTHDAY_PATTERN).format(it.time)
                    binding.etBirthday.setText(formattedDate)
                }
                // Value arrays in the same sorted order as the spinner entries, minus the hint.
                val countriesAux = countries.values.toTypedArray()
                val nationalitiesAux = nationalities.values.toTypedArray()

                // The +1 skips the hint at position 0. A code that is not in the map gives indexOf
                // -1, and -1 + 1 selects the hint.
                nationality?.let {
                    binding.spNationalities.setSelection(
                        nationalitiesAux.indexOf(nationality) + 1
                    )
                } ?: binding.spNationalities.setSelection(0)

                countryOfResidence?.let {
                    binding.spCountries.setSelection(
                        countriesAux.indexOf(countryOfResidence) + 1
                    )
                } ?: binding.spCountries.setSelection(0)

                // A stored type and number lock both ID fields. The info icon explains why, and
                // the asterisk is hidden because the field is already filled.
                if (nationalDocumentType != null && nationalDocumentId != null) {
                    binding.spIdValues.setSelection(allowedIds?.indexOf(nationalDocumentType) ?: 0)
                    binding.etIdValue.setText(nationalDocumentId)
                    binding.etIdValue.applyThemeTextColor(getSecondaryColor())
                    binding.etIdValue.disable()
                    binding.spIdValues.disable()
                    binding.icIdBlockedInfo.visible()
                    binding.asteriskObligatoryIdValue.gone()
                } else if (isCAEBeneficiary == false) {
                    binding.etIdValue.enable()
                    binding.spIdValues.enable()
                    binding.icIdBlockedInfo.gone()
                    binding.asteriskObligatoryIdValue.visible()
                }

                // Beneficiaries get a read-only form. Continue closes the sheet and calls
                // onDataSaved without sending anything, and the support card is shown so they can
                // ask for changes.
                if (isCAEBeneficiary == true) {
                    disableView()
                    binding.btPositive.text = getString(R.string.landing_button_continue)

                    binding.btPositive.setOnSingleClickListener {
                        dismiss()
                        onDataSaved()
                    }

                    binding.contactSupportLayout.root.visible()
                    binding.contactSupportLayout.buttonContact.visible()
                } else {
                    binding.contactSupportLayout.root.gone()
                    // The birthday field opens the picker both on click and on gaining focus. The
                    // picker starts from the loaded birthday, not from the text currently in the
                    // field.
                    binding.etBirthday.setOnClickListener {
                        openDialogPicker(birthday)
                    }

                    binding.etBirthday.setOnFocusChangeListener { _, hasFocus ->
                        if (hasFocus) {
                            openDialogPicker(birthday)
                        }
                    }

                    binding.btPositive.setOnSingleClickListener {
                        if (validateUI()) {
                            // An enabled ID field means the document is not stored yet, so the
                            // user must confirm before it is sent. A locked ID is saved without
                            // asking.
                            if (binding.etIdValue.isEnabled) {
                                showConfirmIdDialog()
                            } else {
                                getUserFieldsAndUpdate()
                            }
                        }
                    }
                }
            }
        }
    }

    private fun disableView() {
        binding.apply {
            etName.disable()
            etSurname.disable()
            etBirthday.disable()
            etIdValue.disable()
            spNationalities.disable()
            spCountries.disable()
        }
    }

    private fun openDialogPicker(birthday: Date?) {
        // The picker starts at the stored birthday or, when there is none, at today minus
        // YEARS_OLD_LIMIT years.
        val cal = Calendar.getInstance()
        birthday?.let {
            cal.time = it
        } ?: kotlin.run {
            cal.add(Calendar.YEAR, -YEARS_OLD_LIMIT)
        }

        // Dialog Date Picker
        val dateSetListener =
            DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
                val formattedDate = String.format(DATE_FORMAT_PATTERN, dayOfMonth, monthOfYear + 1, year)
                // The picker's month is 0-based, hence the +1. For example, year 2000, month 0,
                // day 7 gives "07/01/2000", in the same shape as BIRTHDAY_PATTERN.
                binding.etBirthday.setText(formattedDate)
            }

        context?.let { context ->
            val picker = DatePickerDialog(
                context,
                R.style.CustomDatePickerDialogTheme, dateSetListener,
                cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),
                cal.get(Calendar.DAY_OF_MONTH)
            )

            val oldestDate = Calendar.getInstance()
            oldestDate.add(Calendar.YEAR, -YEARS_OLD_LIMIT)
            // Dates later than today minus YEARS_OLD_LIMIT years cannot be picked, so the chosen
            // birthday always meets the minimum age.
            picker.datePicker.maxDate = oldestDate.timeInMillis
            picker.show()
        }
    }

    // Every check runs, rather than stopping at the first failure, so all missing fields show
    // their error at once. The spinners count as empty when their selected text equals their hint.
    private fun validateUI(): Boolean {
        var valid = true
        binding.apply {
            if (etName.text.isNullOrBlank()) {
                valid = false
                etName.error = getString(R.string.common_field_obligatory_alert)
            }
            if (etSurname.text.isNullOrBlank()) {
                valid = false
                etSurname.error = getString(R.string.common_field_obligatory_alert)
            }
            if (etBirthday.text.isNullOrBlank()) {
                valid = false
                etBirthday.error = getString(R.string.common_field_obligatory_alert)
            }

            if (etIdValue.text.isNullOrBlank()) {
                valid = false
                etIdValue.error = getString(R.string.common_field_obligatory_alert)
            }

            // The document type error uses the server's wording for a missing type, so it matches
            // what updateDataResponseObserver would show.
            if (spIdValues.selectedItem.toString() == getString(R.string.detail_profile_id_type)) {
                valid = false
                (spIdValues.selectedView as? TextView)?.error =
                    getString(R.string.the_national_document_type_field_is_required_when_national_document_id_is_present)
            }

            if (spCountries.selectedItem.toString() == getString(R.string.detail_profile_country_of_residence)) {
                valid = false
                (spCountries.selectedView as? TextView)?.error =
                    getString(R.string.common_field_obligatory_alert)
            }

            if (spNationalities.selectedItem.toString() == getString(R.string.detail_profile_nationality)) {
                valid = false
                (spNationalities.selectedView as? TextView)?.error =
                    getString(R.string.common_field_obligatory_alert)
            }
        }
        return valid
    }

    // Tints the editable fields and the save button with the theme's secondary color string.
    fun applySecondaryColor() {
        val secondaryThemeColor = getSecondaryColor()
        binding.etName.applyThemeTextColor(secondaryThemeColor)
        binding.etSurname.applyThemeTextColor(secondaryThemeColor)
        binding.etBirthday.applyThemeTextColor(secondaryThemeColor)
        binding.etIdValue.applyThemeTextColor(secondaryThemeColor)
        binding.btPositive.applyThemeBgColor(secondaryThemeColor)
        (binding.spNationalities.selectedItem as? TextView)?.apply {
            applyThemeTextColor(secondaryThemeColor)
        }
        (binding.spCountries.selectedItem as? TextView)?.apply {
            applyThemeTextColor(secondaryThemeColor)
        }
    }

    // Call this only after validateUI has passed. A hint left selected is not a key of the maps,
    // and the !! below would throw.
    fun getUserFieldsAndUpdate() {
        val name = binding.etName.text.toString()
        val surname = binding.etSurname.text.toString()
        val birthday = binding.etBirthday.text.toString()
        // Maps the shown nationality name back to its ISO code through nationalities.
        val nationality = nationalities[binding.spNationalities.selectedItem.toString()]!!
        // The document type is sent as the text shown in the spinner.
        val nationalDocumentType = binding.spIdValues.selectedItem.toString()
        val nationalDocumentId = binding.etIdValue.text.toString()
        val countryOfResidence = countries[binding.spCountries.selectedItem.toString()]!!

        // The outcome comes back through snackbarData and updateUserLiveData, not as a return
        // value.
        privateProfileViewModel.updateProfileData(
            name,
            surname,
            birthday,
            nationality,
            nationalDocumentType,
            nationalDocumentId,
            countryOfResidence
        )
    }

    // Asks for confirmation before a new document is sent. Without a context, no dialog is built
    // and nothing is shown.
    fun showConfirmIdDialog() {
        val dialogView = layoutInflater.inflate(R.layout.dialog_confirm_send_id, null)

        val dialog: AlertDialog? = context?.let {
            val builder = AlertDialog.Builder(it)
            builder.setView(dialogView)
            builder.create()
        }

        // A transparent window background lets the inflated layout's own background show.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val positiveButton = dialogView.findViewById<View>(R.id.bt_positive)
        val negativeButton = dialogView.findViewById<View>(R.id.bt_negative)
        positiveButton.applyThemeBgColor(getSecondaryColor())

        dialog?.show()

        // Sends the data first, then closes only this confirmation. The sheet itself closes when
        // the update observers report the result.
        positiveButton.setOnClickListener {
            getUserFieldsAndUpdate()
            dialog?.dismiss()
        }

        negativeButton.setOnClickListener {
            dialog?.dismiss()
        }
    }

    private fun setUpListeners() {
        binding.apply {
            spIdValues.onItemSelectedListener = listenerSpinners
            spNationalities.onItemSelectedListener = listenerSpinners
            spCountries.onItemSelectedListener = listenerSpinners

            // Tapping the lock icon explains, in a balloon, that the document cannot be edited.
            icIdBlockedInfo.setOnClickListener { view ->
                context?.let { context ->
                    val balloon = Balloon.Builder(context).apply {
                        setArrowSize(10)
                        setMarginLeft(20)
                        setMarginRight(20)
                        setWidthRatio(1.0f)
                        // Sets the balloon's arrow at 90% of its width, near the right edge, under
                        // a full-width balloon.
                        setArrowPosition(0.9f)
                        setTextSize(14f)
                        setPadding(12)
                        setArrowOrientation(ArrowOrientation.TOP)
                        setCornerRadius(4f)
                        setAlpha(0.9f)
                        setTextGravity(Gravity.START)
                        dismissWhenClicked = true
                        // Closes after 3000 ms, or earlier when tapped.
                        autoDismissDuration = 3000L
                        setText(context.getString(R.string.user_cant_edit_document_toast_body))
                        setTextColorResource(R.color.white)
                        // The secondary color is a color string, parsed here with
                        // Color.parseColor.
                        setBackgroundColor(Color.parseColor(getSecondaryColor()))
                        setBalloonAnimation(BalloonAnimation.FADE)
                        setLifecycleOwner(lifecycleOwner)
                    }.build()
                    balloon.showAlignBottom(view)
                }
            }

            btNegative.setOnSingleClickListener {
                // In the CAE flow, cancelling first warns that progress will be lost. Exit
                // dismisses the sheet, while the complete action runs an empty block, so the sheet
                // stays open.
                if(fromCae){
                    context?.let { mContext ->
                        AlternativeAlertDialog(mContext)
                            .setTitle(getString(R.string.bonohoop_confirm_exit))
                            .setTextBody(getString(R.string.bonohoop_progress_loss_warning))
                            .setNegative(getString(R.string.common_exit)) {
                                dismiss()
                            }
                            .setPositive(getString(R.string.common_complete)) {

                            }
                            .contentGravityToCenter()
                            .show()
                    }
                } else {
                    dismiss()
                }
            }

            contactSupportLayout.buttonContact.setOnSingleClickListener {
                // Opens the Intercom messenger so the user can contact support.
                Intercom.client().present()
            }
        }
    }

    // Returns null when there is no context. Position 0 of listToShow is treated as the hint.
    private fun getCreatedAdapter(listToShow: List<String>): ArrayAdapter<String>? {
        return context?.let {
            object : ArrayAdapter<String>(
                it,
                android.R.layout.simple_spinner_item,
                listToShow
            ) {
                /**
                 * Disables position 0 in the dropdown, so the hint cannot be picked by the user.
                 * It can still be selected from code, for example by setSelection(0).
                 */
                override fun isEnabled(position: Int): Boolean {
                    return position != 0
                }

                override fun getDropDownView(
                    position: Int,
                    convertView: View?,
                    parent: ViewGroup
                ): View {
                    val view = super.getDropDownView(position, convertView, parent)
                    val tv = view as? TextView
                    // Only a position-0 row whose text equals one of the three hints is greyed.
                    if (position == 0 && (tv?.text == it.getString(R.string.detail_profile_id_type) ||
                            tv?.text == it.getString(R.string.detail_profile_nationality) ||
                            tv?.text == it.getString(R.string.detail_profile_country_of_residence))
                    ) {
                        // Grey hint color
                        tv?.setTextColor(ContextCompat.getColor(it, R.color.darker_gray))
                    } else {
                        // Dropdown rows are recycled through convertView, so every other row is
                        // set back to black; otherwise a reused hint row would stay grey.
                        tv?.setTextColor(ContextCompat.getColor(it, R.color.black))
                    }

                    return view
                }
            }
        }
    }

}
