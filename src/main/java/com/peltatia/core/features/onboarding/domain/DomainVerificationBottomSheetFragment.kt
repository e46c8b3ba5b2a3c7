/*
 * Shows a bottom sheet that collects one text value, sends it with the verification type to a view
 * model, and reports the result to the caller through two callbacks. The view model must be
 * assigned, as newInstance does, before the view is created, or reading the lateinit property
 * throws. setUpUI wires the input and buttons, and setUpObservers turns each emitted UI model into
 * a loading state, a success callback or an error callback. After either callback the sheet resets
 * the view model's model and closes.
 */
package com.peltatia.core.features.onboarding.domain

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.peltatia.core.common.extensions.gone
import com.peltatia.core.common.extensions.visible
import com.peltatia.core.databinding.FragmentDomainVerificationBottomSheetBinding
import com.peltatia.core.network.data.Domain
import com.peltatia.core.R

/**
 * Bottom sheet dialog fragment for verifying a domain via email or code.
 *
 * Depending on the [verificationType], displays different UI elements and
 * handles verification logic through [VerifyDomainViewModel].
 */
class DomainVerificationBottomSheetFragment(
    private val verificationType: String = "",
    private val onDomainVerified: (domain: Domain) -> Unit = {},
    private val onDomainError: (error: String) -> Unit = {}
) : BottomSheetDialogFragment() {

    // Inflated on first access and kept for the fragment's life, so onCreateView returns the same
    // root on every call.
    private val binding: FragmentDomainVerificationBottomSheetBinding by lazy {
        FragmentDomainVerificationBottomSheetBinding.inflate(layoutInflater)
    }
    // Read by the send button's listener and by setUpObservers, so it must be set before
    // onViewCreated runs.
    lateinit var viewModel: VerifyDomainViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A sheet that the system restores has lost its caller's callbacks and view model, so it
        // closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpUI()
        setUpObservers()
    }

    private fun setUpUI() = with(binding) {
        // Any other type keeps the layout's default title, hint and start icon, and the send
        // button still passes that type to the view model.
        when (verificationType) {
            "VERIFICATION_TYPE_EMAIL" -> {
                title.text = getString(R.string.onboarding_validation_mail_title)
                textInputLayout.hint = getString(R.string.onboarding_validation_mail_text_field)
                textInputLayout.isStartIconVisible = false
            }

            "VERIFICATION_TYPE_CODE" -> {
                title.text = getString(R.string.onboarding_validation_code_title)
                textInputLayout.hint = getString(R.string.onboarding_validation_code_text_field)
                textInputLayout.isStartIconVisible = true
            }
        }

        sendButton.setOnClickListener {
            viewModel.verifyDomain(
                verificationType,
                textInputEditText.text.toString()
            )
        }

        backButton.setOnClickListener {
            dismiss()
        }

        // The send button follows the text: null, empty or whitespace-only input disables it, so "
        // " disables it and "a" enables it.
        textInputEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                sendButton.isEnabled = !text.isNullOrBlank()
            }

            override fun afterTextChanged(editable: Editable?) = Unit
        })
    }

    private fun setUpObservers() = with(binding) {
        // Each emission is checked field by field, so one model can change the loading state and
        // also fire a callback. The domain is checked before the error.
        viewModel.domainVerificationLiveData.observe(viewLifecycleOwner) { verificationUiModel ->
            verificationUiModel.showLoading?.let { loading ->
                showLoading(loading)
            }

            verificationUiModel.domain?.let { domain ->
                onDomainVerified(domain)
                closeBottomSheet()
            }

            verificationUiModel.error?.let { error ->
                onDomainError(error)
                closeBottomSheet()
            }
        }
    }

    // Toggles the progress indicator and the same four controls together, so input cannot change
    // and the sheet cannot be closed with the back button while a request is shown as running.
    private fun showLoading(showLoading: Boolean) = with(binding) {
        if (showLoading) {
            progressIndicator.visible()
            textInputLayout.isEnabled = false
            textInputEditText.isEnabled = false
            backButton.isEnabled = false
            sendButton.isEnabled = false
        } else {
            progressIndicator.gone()
            textInputLayout.isEnabled = true
            textInputEditText.isEnabled = true
            backButton.isEnabled = true
            sendButton.isEnabled = true
        }
    }

    // Both the success and error paths close through here, calling restartUIModel on the view
    // model before dismissing.
    private fun closeBottomSheet() {
        viewModel.restartUIModel()
        dismiss()
    }

    companion object {
        /**
         * The simple class name, usable as a tag when showing the sheet.
         */
        val TAG: String = DomainVerificationBottomSheetFragment::class.java.simpleName

        /** Factory method to create a new instance with a given [viewModel]. */
        fun newInstance(
            verificationType: String,
            viewModel: VerifyDomainViewModel,
            onDomainVerified: (domain: Domain) -> Unit,
            onDomainError: (error: String) -> Unit
        ): DomainVerificationBottomSheetFragment {
            // Callbacks go through the constructor, while the view model is assigned afterwards
            // because the constructor has no parameter for it.
            return DomainVerificationBottomSheetFragment(
                verificationType,
                onDomainVerified,
                onDomainError
            )
                .apply { this.viewModel = viewModel }
        }
    }
}
