/*
 * Shows the onboarding promo-code step, where the user types a code and taps validate, and the
 * screen reports the outcome as a success or error message. The text field enables the validate
 * button only while it holds text. A validate tap hides the keyboard and passes the text to
 * PromoCodeViewModel.validatePromoCode. Results come back through promoCodeSuccess, whose Loading,
 * Success and Failure values drive the loading indicator and the messages.
 */
package com.peltatia.features.onboarding.steps.promoCode

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.Observer

import com.peltatia.core.R
import com.peltatia.core.base.BaseFragmentNoBottomBar
import com.peltatia.core.databinding.OnboardingStepPromoCodeBinding
import com.peltatia.core.extensions.viewModel
import com.peltatia.core.features.main.MainHoopActivity
import com.peltatia.core.features.onboarding.OnboardingSharedViewModel
import com.peltatia.fluxy.Result

class PromoCodeDataFragment : BaseFragmentNoBottomBar() {

    private lateinit var binding: OnboardingStepPromoCodeBinding
    private lateinit var sharedViewModel: OnboardingSharedViewModel

    private val viewModel: PromoCodeViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The cast throws if the fragment is hosted by any activity other than MainHoopActivity,
        // so this step only works inside that activity.
        sharedViewModel = (activity as MainHoopActivity).viewModel
        binding = OnboardingStepPromoCodeBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observed with viewLifecycleOwner, so updates stop when the view is destroyed, and a
        // recreated view receives the latest value again.
        viewModel.promoCodeSuccess.observe(viewLifecycleOwner, Observer { result ->
            val isLoading = result is Result.Loading
            // Any value other than Loading ends the loading indicator before its own handling, so
            // Empty also clears it.
            if (!isLoading) cancelLoading()
            when (result) {
                is Result.Success -> {
                    // The success value is a tag string: correctMail and correctCode select the
                    // mail or code message, and any other value shows nothing.
                    if (result.value as String? == "correctMail") onSuccess(getString(R.string.entity_verification_mail_snackbar_success))
                    else if (result.value as String? == "correctCode") onSuccess(getString(R.string.entity_verification_code_snackbar_success))
                }
                is Result.Empty -> Unit
                else -> {
                    // Loading lands in this branch because it is neither Success nor Empty.
                    if (isLoading) loading()
                    else if (result is Result.Failure) {
                        // Failure messages are matched the same way. A value that matches neither
                        // tag shows both failure messages joined by a slash.
                        if (result.exception?.message == "incorrectEmail") onError(getString(R.string.entity_verification_mail_snackbar_failure), result, this)
                        else if (result.exception?.message == "incorrectCode") onError(getString(R.string.entity_verification_code_snackbar_failure), result, this)
                        else onError("${getString(R.string.entity_verification_code_snackbar_failure)} / ${getString(R.string.entity_verification_mail_snackbar_failure)}", result, this)
                    }
                }
            }
        })

        binding.etPromoCode.addTextChangedListener(object :TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // For example, deleting the last character disables the button, and typing one
                // character enables it again.
                binding.btValidationCode.isEnabled = !s.isNullOrEmpty()
            }

        })

        binding.btValidationCode.setOnClickListener {
            hideKeyboard()
            viewModel.validatePromoCode(binding.etPromoCode.text.toString())
        }

        binding.btNoCode.setOnClickListener {
            hideKeyboard()
        }

    }

    //Hide the soft keyboard for the currently focused view
    private fun hideKeyboard() {
        val inputMethodManager: InputMethodManager = requireActivity().getSystemService(
            Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The token is null when no view in the activity has focus.
        inputMethodManager.hideSoftInputFromWindow(requireActivity().currentFocus?.windowToken, 0)
    }
}
