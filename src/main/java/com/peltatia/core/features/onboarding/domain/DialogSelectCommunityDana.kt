/*
 * Shows a bottom sheet with two community options and verifies the one the user taps through
 * VerifyDomainViewModel. Each tap sends a fixed verification type and a fixed community code. The
 * sheet then watches the view model's LiveData, which drives three things: a loading state, a
 * verified domain or an error. A verified domain or an error is passed to the constructor
 * callbacks, and then the sheet resets the view model and closes. The view is set up in order in
 * onViewCreated: texts and icon first, then click listeners, then the observer.
 */
package com.peltatia.core.features.onboarding.domain

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.peltatia.core.R
import com.peltatia.core.base.BaseBottomSheetDialogFragment
import com.peltatia.core.common.extensions.gone
import com.peltatia.core.common.extensions.visible
import com.peltatia.core.databinding.DialogSelectCommunityDanaBinding
import com.peltatia.core.extensions.viewModel
import com.peltatia.core.network.data.Domain

class DialogSelectCommunityDana(
    private val onDomainVerified: (domain: Domain) -> Unit,
    private val onDomainError: (String?) -> Unit
) : BaseBottomSheetDialogFragment() {

    /**
     * Inflated once for each fragment instance, and that same root is returned from onCreateView.
     */
    private val binding: DialogSelectCommunityDanaBinding by lazy {
        DialogSelectCommunityDanaBinding.inflate(layoutInflater)
    }

    private val viewModel: VerifyDomainViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate, before the dialog is built, so the transparent background
        // is used.
        setStyle(STYLE_NORMAL, R.style.TransparentBackgroundDialog)
        isCancelable = true
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ) = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpUI()
        setUpListeners()
        setUpObservers()
    }

    /**
     * The two options differ only in the community code they send. While a request is loading,
     * both rows are disabled, so repeated taps cannot start more verifications.
     */
    private fun setUpListeners() {
        binding.apply {
            citizensLayout.root.setOnClickListener {
                viewModel.verifyDomain(VERIFICATION_TYPE_CODE, HELP_DANA_CITIZENS_CODE)
            }

            volunteersLayout.root.setOnClickListener {
                viewModel.verifyDomain(VERIFICATION_TYPE_CODE, HELP_DANA_VOLUNTEERS_CODE)
            }
        }
    }

    private fun setUpUI() {
        binding.apply {
            citizensLayout.verifyOptionText.text =
                getString(R.string.help_dana_citiziens_valencian_title)
            volunteersLayout.verifyOptionText.text =
                getString(R.string.help_dana_volunteers_spain_title)

            citizensLayout.descriptionCommunityType.text =
                getString(R.string.help_dana_citiziens_valencian_description)
            volunteersLayout.descriptionCommunityType.text =
                getString(R.string.help_dana_volunteers_spain_description)

            // Loading the image is skipped when the fragment has no activity. The citizens icon is
            // not set here and keeps whatever the layout gives it.
            activity?.let {
                Glide.with(it)
                    .load(R.drawable.ic_flag_spanish_v2)
                    .into(volunteersLayout.verifyOptionIcon)
            }
        }
    }

    private fun setUpObservers() {
        // Every field of an emission is checked on its own, in this order: loading, then domain,
        // then error.
        viewModel.domainVerificationLiveData.observe(viewLifecycleOwner) {
            it.showLoading?.let { isLoading ->
                showLoading(isLoading)
            }
            it.domain?.let { domain ->
                onDomainVerified.invoke(domain)
                closeBottomSheet()
            }
            it.error?.let { errorMessage ->
                onDomainError.invoke(errorMessage)
                closeBottomSheet()
            }
        }
    }

    /**
     * Both the success path and the error path end here, so the view model is reset whenever the
     * sheet closes itself. A user dismissal, which isCancelable allows, does not pass through this
     * method.
     */
    private fun closeBottomSheet() {
        viewModel.restartUIModel()
        dismiss()
    }

    /**
     * The spinner and the enabled state of both rows always change together.
     */
    private fun showLoading(isLoading: Boolean) {
        binding.apply {
            if (isLoading) {
                progressIndicator.visible()
                citizensLayout.root.isEnabled = false
                volunteersLayout.root.isEnabled = false
            } else {
                progressIndicator.gone()
                citizensLayout.root.isEnabled = true
                volunteersLayout.root.isEnabled = true
            }
        }
    }

    companion object {
        val TAG = DialogSelectCommunityDana::class.java.simpleName

        // Constants
        const val VERIFICATION_TYPE_CODE = "VERIFICATION_TYPE_CODE"
        const val HELP_DANA_CITIZENS_CODE = "AYUDADANA"
        const val HELP_DANA_VOLUNTEERS_CODE = "VOLUNTARIOSDANA"

        /**
         * Only forwards the callbacks to the constructor. Nothing is stored in the arguments
         * Bundle, so the callbacks exist only in this instance.
         */
        fun newInstance(
            onDomainVerified: (domain: Domain) -> Unit,
            onDomainError: (String?) -> Unit
        ): DialogSelectCommunityDana =
            DialogSelectCommunityDana(onDomainVerified, onDomainError)
    }
}
