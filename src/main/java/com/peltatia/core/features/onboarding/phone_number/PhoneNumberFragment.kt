/*
 * Collects a phone number for onboarding step two and asks the view model for a one-time code.
 * Country dialling codes are fetched when the view is created. Their observer stores them in
 * phoneCodesList and fills the prefix field from the saved country or the first entry, and the
 * prefix dialog picks from the same list. The Next button and the keyboard action both join the
 * last token of the prefix with the typed number, send the request and start SMS user consent. The
 * authentication observer drives the loading indicator and navigation, and a smart sign-up link
 * can prefill both fields.
 */
package com.peltatia.core.features.onboarding.phone_number

import android.app.AlertDialog
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.tasks.Task
import com.peltatia.core.R
import com.peltatia.core.base.BaseFragmentNoBottomBar
import com.peltatia.core.common.extensions.PreferenceUtils
import com.peltatia.core.common.extensions.visible
import com.peltatia.core.common.utils.applyThemeBackgroundColor
import com.peltatia.core.common.utils.applyThemeBgColor
import com.peltatia.core.common.utils.applyThemeTextColor
import com.peltatia.core.common.utils.getPrimaryColor
import com.peltatia.core.common.utils.getSecondaryColor
import com.peltatia.core.databinding.OnboardingStepNumberBinding
import com.peltatia.core.domain.countries.CountryState
import com.peltatia.core.extensions.viewModel
import com.peltatia.core.features.onboarding.OnboardingSharedViewModel
import com.peltatia.core.network.data.Country
import com.peltatia.features.onboarding.phone_number.PhoneNumberViewModel
import com.peltatia.fluxy.Result
import io.intercom.android.sdk.Intercom
import java.net.UnknownHostException
import retrofit2.HttpException

class PhoneNumberFragment : BaseFragmentNoBottomBar() {

    private val sharedViewModel: OnboardingSharedViewModel by viewModel()
    private val viewModel: PhoneNumberViewModel by viewModel()

    private lateinit var binding: OnboardingStepNumberBinding

    /**
     * Empty until the codes request succeeds. While empty, the dialog offers no options and the
     * default selection leaves the prefix unchanged.
     */
    private var phoneCodesList = listOf<Country>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) : View {
        binding = OnboardingStepNumberBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        // Needed so the URLSpan set by setThemeColorLinkText opens when tapped instead of showing
        // only as styled text.
        binding.tvTerms.movementMethod = LinkMovementMethod.getInstance()

        viewModel.phoneAuthentication.observe(viewLifecycleOwner, Observer {
            // Every settled state dismisses the indicator first, so the branches below only handle
            // navigation or errors.
            if(it !is Result.Loading) cancelLoading()
            when (it) {
                is Result.Success -> goToSmsValidation()
                is Result.Empty -> { //no-op
                }
                is Result.Loading -> loading()
                is Result.Failure -> {
                    val exception = it.exception
                    when (exception) {
                        is HttpException -> {
                            when (exception.code()) {
                                // A 400 reply is treated like success and still moves on to SMS
                                // validation. A 422 reply is ignored, leaving the user on this
                                // screen with no message.
                                400 -> goToSmsValidation()
                                422 -> { //no-op
                                }
                                else -> onError(exception.message(), it, this)
                            }
                        }
                        is UnknownHostException -> onNetworkError()
                        else -> onError(it.exception?.message ?: "", it, this)
                    }
                }
            }
        })

        viewModel.phoneCodesState.observe(viewLifecycleOwner, phoneCodesObserver)

        val toolbar = binding.toolbarLayout.toolbar
        val navController = findNavController()
        val appBarConfiguration = AppBarConfiguration.Builder().build()
        NavigationUI.setupWithNavController(toolbar, navController, appBarConfiguration)

        binding.btNext.setOnClickListener {
            val prefix = binding.etPrefix.text.toString().trim()
            val parts = prefix.split("\\s+".toRegex(), 0)
            // Takes the last whitespace-separated token of the prefix field as the dialling code,
            // so "ES +34" yields "+34" and a request for "+34"
            // followed by the typed number.
            val defaultPrefix = parts.last()
            // Concatenates with no separator, so "+34" and "600111222" are sent as "+34600111222".
            // startListeningSMS runs right after, before the reply arrives.
            viewModel.otpRequest(defaultPrefix + binding.etPhone.text)
            startListeningSMS()
        }

        binding.etPrefix.setOnClickListener {
            onCreateDialog()
        }

        binding.cbTerms.setOnCheckedChangeListener { _, _ ->
            enableNextButton()
        }

        binding.etPhone.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun beforeTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                enableNextButton()
            }
        })

        // Repeats the Next button's request only while the button is enabled, so the same number
        // and terms checks gate both paths. Returning false leaves the editor's default action
        // handling in place.
        binding.etPhone.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == STEP_SIX && binding.btNext.isEnabled) {
                val prefix = binding.etPrefix.text.toString().trim()
                val parts = prefix.split("\\s+".toRegex(), 0)
                val defaultPrefix = parts.last()
                viewModel.otpRequest(defaultPrefix + binding.etPhone.text)
                startListeningSMS()
            }
            false
        }

        // Builds the header from the step label, the step number in the secondary colour, the "of"
        // label and the total, e.g. two of six.
        val numberStep = SpannableString(STEP_TWO.toString())
        numberStep.setSpan(ForegroundColorSpan(Color.parseColor(getSecondaryColor())), 0, numberStep.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        binding.stepNumberText.text = SpannableStringBuilder().run {
            append(getString(R.string.common_step) + " ")
            append(numberStep)
            append(" " + getString(R.string.common_of) + " " + STEP_SIX.toString())
        }

        showInformationButton()

        viewModel.getPhoneCodes()

        // A smart sign-up link may carry phoneNumber and phoneCode query parameters. Each one
        // present prefills its field, with the code given a leading plus; a missing one leaves
        // that field as it was.
        context?.let {
            val smartSignUp = sharedViewModel.getSmartSignUpLink(it)

            if (smartSignUp != null){
                val uri = Uri.parse(smartSignUp)
                val pn = uri.getQueryParameter("phoneNumber")
                val pc = uri.getQueryParameter("phoneCode")
                if (pn != null){
                    binding.etPhone.setText(pn)
                }
                if (pc != null){
                    binding.etPrefix.setText("$PLUS$pc")
                }
            }
        }
    }

    override fun applyPrimaryColor() {
        val color = getPrimaryColor()
        binding.progressTitle.applyThemeBackgroundColor(color)
    }

    override fun applySecondaryColor() {
        val color = getSecondaryColor()
        binding.etPrefix.applyThemeTextColor(color)
        binding.etPhone.applyThemeTextColor(color)
        binding.btNext.applyThemeBgColor(color)
        binding.cbTerms.applyThemeBgColor(color)
        // The terms text is rebuilt so the link takes the new colour.
        setThemeColorLinkText(color)
    }

    private fun goToSmsValidation() {
        // LiveData keeps its last value, so resetting it to Empty stops a stale Success from
        // navigating again when this view observes it anew, for instance after coming back.
        viewModel.phoneAuthentication.value = Result.Empty()
        findNavController().navigate(R.id.action_phoneNumberFragment_to_onboardingInfo)
    }
    

    private fun showInformationButton() {
        binding.toolbarLayout.imgRightBtn.visible()
        binding.toolbarLayout.imgRightBtn.setOnClickListener {
            Intercom.client().present()
        }
    }

    private fun onCreateDialog() {

        // Countries without a phone code are dropped and each remaining code gets a plus sign, so
        // the clicked index maps straight back into options.
        val options = phoneCodesList.mapNotNull { it.phoneCode }.map { "$PLUS$it" }.toTypedArray()
        val dialog = AlertDialog.Builder(requireActivity()).apply {
            setTitle(R.string.phone_verification_tittle)
                .setItems(options) { _, which ->
                    val option = options[which]
                    // Strips the plus again to match against phoneCode, e.g. "+34" becomes "34".
                    // When several countries share a code, the first in the list supplies the ISO
                    // code shown.
                    val optionWithoutPlus = if (option.isNotEmpty()) {
                        option.substring(1)
                    } else option
                    val selectedCountry = phoneCodesList.firstOrNull { it.phoneCode == optionWithoutPlus }
                    selectedCountry?.let {
                        binding.etPrefix.setText(getString(R.string.double_arguments, it.iso2, option))
                    }
                }
        }
        dialog.create().show()
    }

    private fun enableNextButton() {
        // Next is enabled only with a non-empty number and the terms box checked. It is
        // re-evaluated from both the checkbox listener and the text watcher.
        binding.btNext.isEnabled =
            binding.etPhone.text?.isNotEmpty() == true && binding.cbTerms.isChecked
    }

    private fun startListeningSMS() {
        // A null sender lets the consent prompt match an SMS from any number. Failures are only
        // printed, so the OTP request goes ahead either way.
        val task: Task<Void> = SmsRetriever.getClient(requireContext()).startSmsUserConsent(null)

        task.addOnSuccessListener {
        }
        task.addOnFailureListener {
            it.printStackTrace()
        }
    }

    /**
     * Uses the country saved in preferences only if its id appears in the fetched list. Otherwise,
     * or when nothing is saved, it falls back to the first entry.
     */
    private fun selectCorrectPhoneNumber() {
        context?.let { ctx ->
            val country = PreferenceUtils(ctx).getSelectedCountry()
            if (country != null) {
                if (phoneCodesList.any { it.id == country.id }) {
                    binding.etPrefix.setText(getString(R.string.double_arguments, country.iso2, "$PLUS${country.phoneCode}"))
                } else {
                    selectDefaultPhoneNumber()
                }
            } else {
                selectDefaultPhoneNumber()
            }
        }
    }

    /**
     * With an empty list, the prefix field keeps whatever text it had.
     */
    private fun selectDefaultPhoneNumber() {
        if (phoneCodesList.isNotEmpty()) {
            binding.etPrefix.setText(getString(R.string.double_arguments, phoneCodesList.first().iso2, "$PLUS${phoneCodesList.first().phoneCode}"))
        }
    }

    /**
     * Loading shows the indicator. Success replaces the whole list before choosing a prefix, so
     * selection always reads the latest codes. Failure reports the exception message, or an empty
     * string when there is none.
     */
    private val phoneCodesObserver = Observer<CountryState> {

        when (val phoneCodesListResult = it.phoneCodesList) {
            is Result.Loading -> loading()
            is Result.Success -> {
                cancelLoading()
                phoneCodesList = phoneCodesListResult.value
                selectCorrectPhoneNumber()
            }
            is Result.Failure -> {
                cancelLoading()
                onError( phoneCodesListResult.exception?.message ?: "", it.phoneCodesList,  this)
            }
            else -> { /* no-op */}
        }
    }

    /**
     * hexadecimalColor must be a string Color.parseColor accepts, such as "#RRGGBB", or parsing
     * throws.
     */
    private fun setThemeColorLinkText(hexadecimalColor: String) {
        // The link and its colour span start at the length of the check text, so they cover the
        // joining space and the link text through to the end. With a 10-character check text, both
        // spans run from index 10 to the end of the string.
        val linkText = String.format("%s %s", getString(R.string.phone_verification_terms_check_text), getString(R.string.phone_verification_terms_check_link))
        val spannable = SpannableString(linkText)
        spannable.setSpan(URLSpan(getString(R.string.common_privacy_terms_url)), getString(R.string.phone_verification_terms_check_text).length, spannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        val color = Color.parseColor(hexadecimalColor)
        spannable.setSpan(ForegroundColorSpan(color), getString(R.string.phone_verification_terms_check_text).length, spannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.tvTerms.text = spannable
    }

    companion object {
        private const val PLUS = "+"
        private const val STEP_TWO = 2
        private const val STEP_SIX = 6
        private const val RESOLVE_HINT = 5463
    }
}
