/*
 * Shows one informative screen after an email step, with a success or an error variant chosen by
 * the boolean showSuccess navigation argument. onViewCreated calls setUpUI, which loads the image
 * with Glide, sets the title, body and button text from resources, and wires the buttons. On
 * success the continue button moves on to the friend referral step; otherwise it opens the
 * Intercom messenger. In both variants the back button pops the navigation stack.
 */
package com.peltatia.features.onboarding.informative

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.bumptech.glide.Glide
import com.peltatia.core.R
import com.peltatia.core.base.BaseFragmentNoBottomBar
import com.peltatia.core.databinding.FragmentEmailInformativeBinding
import io.intercom.android.sdk.Intercom

class EmailInformativeFragment : BaseFragmentNoBottomBar() {

    /**
     * Inflated once, on first access from onCreateView, and then reused as the root view.
     */
    private val binding by lazy { FragmentEmailInformativeBinding.inflate(layoutInflater) }
    /**
     * navArgs reads the fragment's arguments bundle through
     * EmailInformativeFragmentArgs.fromBundle on first access, so a missing showSuccess throws
     * there.
     */
    private val args: EmailInformativeFragmentArgs by navArgs()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpUI()
    }

    private fun setUpUI() {
        binding.apply {

            if (args.showSuccess) {
                // context is null only while the fragment is detached; then neither the variant's
                // content nor the continue listener is set.
                context?.let {
                    Glide.with(it)
                        .load(R.drawable.ic_sended_email)
                        .into(image)
                    title.text = getString(R.string.onboarding_validation_send_mail_title)
                    body.text = getString(R.string.onboarding_validation_send_mail_body)
                    continueButton.text = getString(R.string.onboarding_button_mail)
                    continueButton.setOnClickListener {
                        // No step is passed, so the referral destination receives the default step
                        // of 4.
                        findNavController().navigate(
                            EmailInformativeFragmentDirections.actionEmailInformativeToOnboardingStepFriendReferral()
                        )
                    }
                }

            } else {
                context?.let {
                    Glide.with(it)
                        .load(R.drawable.ic_error_email)
                        .into(image)
                    title.text = getString(R.string.onboarding_validation_send_mail_no_valid_title)
                    body.text = getString(R.string.onboarding_validation_mail_no_valid_body)
                    continueButton.text = getString(R.string.onboarding_button_recommend)
                    continueButton.setOnClickListener {
                        Intercom.client().present()
                    }

                }
            }

            backButton.setOnClickListener {
                findNavController().navigateUp()
            }
        }
    }
}
