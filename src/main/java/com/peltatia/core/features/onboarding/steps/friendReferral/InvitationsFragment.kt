/*
 * Runs the friend-referral onboarding step: the user types a code, redeems it through the
 * activity's shared onboarding view model, and the screen reacts to the result that model
 * publishes. onCreateView must take the shared model before onViewCreated subscribes to it. The
 * submit button is enabled only while the field holds text. A successful redemption moves on to
 * the resume-routine step, and so does the "no code" button. Errors show as messages and leave the
 * user on this step.
 */
package com.peltatia.core.features.onboarding.steps.friendReferral

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.peltatia.core.R
import com.peltatia.core.base.BaseFragmentNoBottomBar
import com.peltatia.core.common.utils.applyThemeBgColor
import com.peltatia.core.common.utils.applyThemeDrawableColor
import com.peltatia.core.common.utils.applyThemeTextColor
import com.peltatia.core.common.utils.getPrimaryColor
import com.peltatia.core.common.utils.getSecondaryColor
import com.peltatia.core.databinding.OnboardingStepFriendReferralBinding
import com.peltatia.core.extensions.viewModel
import com.peltatia.core.features.main.MainHoopActivity
import com.peltatia.core.features.onboarding.OnboardingSharedViewModel
import com.peltatia.core.features.onboarding.waitingList.entities.OnBoardingUIModel
import com.peltatia.features.onboarding.steps.friendReferral.InvitationsViewModel

class InvitationsFragment : BaseFragmentNoBottomBar() {

    /**
     * Set in onCreateView, so reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: OnboardingStepFriendReferralBinding

    private lateinit var sharedViewModel: OnboardingSharedViewModel
    private val viewModel: InvitationsViewModel by viewModel()

    /**
     * Lives on the fragment instance, not the view, so it survives a rebuilt view and stops a
     * second navigation when the same success result is delivered again.
     */
    private var redemptionHandled = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The fragment must be hosted by MainHoopActivity, otherwise this cast throws
        // ClassCastException.
        sharedViewModel = (activity as MainHoopActivity).viewModel

        binding = OnboardingStepFriendReferralBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // LiveData hands its current value to a new observer at once, so a result that was already
        // there is handled as soon as the view exists.
        sharedViewModel.onBoardingLiveData.observe(viewLifecycleOwner,redemptionCodeObserver)

        binding.etFriendCode.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Only a null or empty field disables the button, so a code of just spaces can
                // still be sent.
                binding.btValidationCode.isEnabled = !(s.isNullOrEmpty())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        binding.btValidationCode.setOnClickListener {
            hideKeyboard()
            // Redeemed once, through the shared model whose result this screen shows: the backend
            // refuses a second redemption of the same code.
            sharedViewModel.friendCodeRedemption(binding.etFriendCode.text.toString())
        }

        binding.btNoCode.setOnClickListener{
            hideKeyboard()
            // Navigates by action id with no arguments, so this call passes no step value.
            findNavController().navigate(R.id.action_onboardingStepFriendReferral_to_onboardingStepResumeRoutine)
        }
    }

    private val redemptionCodeObserver = Observer<OnBoardingUIModel> {
        // A null value means there is no redemption result yet. True shows the success message and
        // moves to the next step once per fragment, and false shows the generic error.
        it.redemptionFriendCodeComplete?.let {
            if(it) {
                if(!redemptionHandled) {
                    redemptionHandled = true
                    onSuccess(getString(R.string.onboarding_friend_snackbar_correct_code))
                    findNavController().navigate(R.id.action_onboardingStepFriendReferral_to_onboardingStepResumeRoutine)
                }
            } else {
                // Unlike success, an error is not guarded by a flag and shows again on each
                // delivery of a false result.
                onError(getString(R.string.common_error_message))
            }
        }
        // Checked apart from the redemption result, so one update can show both a result message
        // and this error.
        it.showError?.run {
            onError(this)
        }
    }

    private fun hideKeyboard() {
        val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Uses the token of whichever view in the activity has focus, which need not be the code
        // field.
        imm.hideSoftInputFromWindow(requireActivity().currentFocus?.windowToken, 0)
    }

    override fun applyPrimaryColor() {
        getPrimaryColor()
        with(binding) {
        }
    }

    override fun applySecondaryColor() {

        val secondary = getSecondaryColor()

        // The icon is set before tinting, so the tint that follows applies to this drawable.
        binding.etFriendCode.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_friends_icon, 0, 0, 0)

        binding.etFriendCode.applyThemeDrawableColor(secondary)
        binding.etFriendCode.applyThemeTextColor(secondary)

        binding.btValidationCode.applyThemeBgColor(secondary)

        binding.btNoCode.applyThemeTextColor(secondary)
    }
}
