/*
 * Runs the onboarding step where a user proves membership of a zone, an institution or a company,
 * or joins a waiting list, and then moves them on. The zone options appear only for Spain and call
 * VerifyDomainViewModel directly. The institution-code and corporate-email options open
 * DomainVerificationBottomSheetFragment with the same view model plus success and failure
 * callbacks. Results come back through two LiveData observers, registered in onViewCreated after
 * the UI is bound. Each success path ends in goToNextPage, which either starts a friend-code
 * redemption whose outcome the onboarding observer turns into navigation, or goes straight to the
 * friend-referral step.
 */
package com.peltatia.core.features.onboarding.domain

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.peltatia.core.R
import com.peltatia.core.base.BaseFragmentNoBottomBar
import com.peltatia.core.common.extensions.PreferenceUtils
import com.peltatia.core.common.extensions.gone
import com.peltatia.core.common.extensions.visible
import com.peltatia.core.common.utils.getPrimaryColor
import com.peltatia.core.common.utils.getSecondaryColor
import com.peltatia.core.databinding.FragmentVerifyDomainBinding
import com.peltatia.core.domain.countries.SupportedCountries
import com.peltatia.core.extensions.viewModel
import com.peltatia.core.features.onboarding.OnboardingSharedViewModel
import com.peltatia.core.features.onboarding.waitingList.entities.OnBoardingUIModel
import com.peltatia.core.utils.setOnSingleClickListener
import utils.PreferenceUtil

class VerifyDomainFragment : BaseFragmentNoBottomBar() {

  companion object {
    private const val ZONE_CODE_LAS_ROZAS = "LASROZAS24S"
    private const val ZONE_CODE_VALENCIA = "AYUDADANA"
    /**
     * These two type constants go both to verifyDomain and to the bottom sheet, and
     * openVerificationBottomSheet branches on them to choose the email or the code outcome.
     */
    const val VERIFICATION_TYPE_CODE = "VERIFICATION_TYPE_CODE"
    const val VERIFICATION_TYPE_EMAIL = "VERIFICATION_TYPE_EMAIL"
    private const val RECOMMEND_US_URL =
      "https://www.company.example/es/recomienda-a-tu-empresa-espana"
  }

  private val viewModel: VerifyDomainViewModel by viewModel()
  private lateinit var binding: FragmentVerifyDomainBinding
  private val sharedViewModel: OnboardingSharedViewModel by viewModel()
  /**
   * Read once, on first access after the fragment is attached; a null country takes the non-Spain
   * branch of setUpUI, which hides the zone options.
   */
  private val selectedCountry by lazy { PreferenceUtils(requireContext()).getSelectedCountry() }

  /** Last emissions already acted on, so a value re-delivered to a recreated view is not replayed. */
  private var handledRedemptionModel: OnBoardingUIModel? = null
  /**
   * Both guards compare by reference, so a state object that is equal but newly emitted is still
   * acted on, while the same object re-delivered is skipped.
   */
  private var handledDomainState: Any? = null

  /**
   * A navigateUpWithSuccess of true swaps the waiting-list option for the confirmation card
   * prepared in setUpUI. A redemption result of true goes to the resume-routine step and false to
   * the friend-referral step, the same step goToNextPage uses when there is no friend code.
   */
  private val onBoardingObserver = Observer<OnBoardingUIModel> {
    it.navigateUpWithSuccess?.let { navigateUp ->
      if (navigateUp) {
        visible(binding.waitingListStatusLayout.root)
        gone(binding.layoutVerifyOptionWaitingList.root)
      }
    }

    it.showError?.let { errorMessage -> onError(errorMessage) }
    it.redemptionFriendCodeComplete?.let { redemptionFriendCodeComplete ->
      if (it === handledRedemptionModel) return@let
      handledRedemptionModel = it
      if (redemptionFriendCodeComplete) findNavController().navigate(R.id.action_verifyDomain_to_onboardingStepResumeRoutine)
      else findNavController().navigate(R.id.action_verifyDomain_to_onboardingStepFriendReferral)
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
  ): View {
    binding = FragmentVerifyDomainBinding.inflate(inflater)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val preferenceUtil = PreferenceUtil.getInstance(requireContext())
    // A stored social-login flag jumps to goToNextPage, but setup still continues below, so a
    // redemption result it starts is picked up once the observers are registered.
    if (preferenceUtil.getBool("SOCIAL_LOGIN_KEY")) goToNextPage()
    sharedViewModel.getUserPreferences()
    setUpUI()
    setUpObservers()
  }

  private fun setUpUI() {
    // Pan mode keeps the layout from resizing under the keyboard on this screen; goToNextPage
    // switches back to resize mode before leaving.
    requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
    if (selectedCountry?.id == SupportedCountries.SPAIN.countryId) {
      visible(binding.layoutRegionSeparator.root)
      visible(binding.layoutVerifyOptionLasRozas.root)
      visible(binding.layoutVerifyOptionValencia.root)
      binding.layoutRegionSeparator.title.text = getString(R.string.onboarding_domain_title_zones)
      binding.layoutVerifyOptionLasRozas.apply {
        Glide.with(this@VerifyDomainFragment).load(R.drawable.ic_las_rozas_community).into(verifyOptionIcon)
        verifyOptionText.text = getString(R.string.onboarding_domain_las_rozas)
        root.setOnSingleClickListener {
          // The loading indicator stays up until the domain observer sees a matching zone code or
          // an error.
          loading()
          viewModel.verifyDomain(VERIFICATION_TYPE_CODE, ZONE_CODE_LAS_ROZAS)
        }
      }
      binding.layoutVerifyOptionValencia.apply {
        Glide.with(this@VerifyDomainFragment).load(R.drawable.ic_valencian_community).into(verifyOptionIcon)
        verifyOptionText.text = getString(R.string.onboarding_domain_valencia)
        root.setOnSingleClickListener {
          loading()
          viewModel.verifyDomain(VERIFICATION_TYPE_CODE, ZONE_CODE_VALENCIA)
        }
      }
    } else {
      gone(binding.layoutRegionSeparator.root)
      gone(binding.layoutVerifyOptionLasRozas.root)
      gone(binding.layoutVerifyOptionValencia.root)
    }
    binding.layoutEntitySeparator.title.text = getString(R.string.onboarding_domain_title_institution)
    binding.layoutVerifyOptionInstitution.apply {
      Glide.with(this@VerifyDomainFragment).load(R.drawable.ic_gift_with_background).into(verifyOptionIcon)
      verifyOptionText.text = getString(R.string.onboarding_validation_select_code)
      root.setOnSingleClickListener { openVerificationBottomSheet(VERIFICATION_TYPE_CODE) }
    }
    binding.layoutVerifyOptionCorporate.apply {
      Glide.with(this@VerifyDomainFragment).load(R.drawable.ic_letter_with_background).into(verifyOptionIcon)
      verifyOptionText.text = getString(R.string.onboarding_validation_select_mail)
      root.setOnSingleClickListener { openVerificationBottomSheet(VERIFICATION_TYPE_EMAIL) }
    }
    binding.layoutOtherSeparator.title.text = getString(R.string.onboarding_domain_title_other)
    binding.layoutVerifyOptionWaitingList.apply {
      Glide.with(this@VerifyDomainFragment).load(R.drawable.ic_person_with_background).into(verifyOptionIcon)
      verifyOptionText.text = getString(R.string.onboarding_domain_waiting_list)
      root.setOnSingleClickListener { goToWaitingListScreen() }
    }
    context?.let { ctx ->
      binding.waitingListStatusLayout.apply {
        icon.setImageDrawable(
          AppCompatResources.getDrawable(
            ctx, R.drawable.ic_verification_aproved
          )
        )
        root.background = AppCompatResources.getDrawable(
          binding.root.context, R.drawable.card_reminder_accepted_background_light
        )
        title.text = getString(R.string.waiting_list_confirmation_notification)
      }
    }
  }

  private fun setUpObservers() {
    sharedViewModel.onBoardingLiveData.observe(viewLifecycleOwner, onBoardingObserver)
    viewModel.domainVerificationLiveData.observe(viewLifecycleOwner) {
      it.domain?.let { domain ->
        if (it !== handledDomainState && (domain.code == ZONE_CODE_LAS_ROZAS || domain.code == ZONE_CODE_VALENCIA)) {
          handledDomainState = it
          cancelLoading()
          goToNextPage()
        }
      }
      // The error is handled apart from the domain field, so a state that carries both first
      // advances and then reports the error.
      it.error?.let { error ->
        cancelLoading()
        onError(error)
      }
    }
  }

  private fun openVerificationBottomSheet(type: String) {
    // On success, email verification opens the informative screen with true, while code
    // verification shows a notification whose subtitle is the string the sheet passes back and
    // then calls goToNextPage. On failure, email verification opens the same screen with false,
    // and code verification passes the returned message as both text arguments to onError.
    val bottomSheet = DomainVerificationBottomSheetFragment.newInstance(type, viewModel, {
      if (type == VERIFICATION_TYPE_EMAIL) {
        goToEmailInformativeScreen(true)
      } else {
        val successMessage = getString(R.string.onboarding_notification_verify_code)
        val subtitle = it
        onSuccess(successMessage, subtitle, this@VerifyDomainFragment)
        goToNextPage()
      }
    }, {
      if (type == VERIFICATION_TYPE_EMAIL) {
        goToEmailInformativeScreen(false)
      } else {
        onError(it, it, this@VerifyDomainFragment)
      }
    })
    bottomSheet.show(childFragmentManager, DomainVerificationBottomSheetFragment.TAG)
  }

  private fun goToEmailInformativeScreen(success: Boolean) {
    // The destination gets the outcome as a boolean under the key showSuccess.
    findNavController().navigate(
      R.id.action_verifyDomain_to_emailInformativeScreen,
      Bundle().apply { putBoolean("showSuccess", success) }
    )
  }

  private fun goToRecomendationScreen() {
    findNavController().navigate(VerifyDomainFragmentDirections.actionVerifyDomainToRecommendUsScreen())
  }

  private fun goToWaitingListScreen() {
    findNavController().navigate(VerifyDomainFragmentDirections.actionVerifyDomainToWaitingListFragment())
  }

  private fun goToNextPage() {
    requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    // A null context gives a null friend code, which takes the direct friend-referral route. With
    // a non-empty code, navigation waits for onBoardingObserver to see
    // redemptionFriendCodeComplete.
    val friendCode = context?.let { sharedViewModel.getSignUpReferral(it) }
    if (!friendCode.isNullOrEmpty()) sharedViewModel.friendCodeRedemption(friendCode)
    else findNavController().navigate(R.id.action_verifyDomain_to_onboardingStepFriendReferral)
  }

  /**
   * Both colour hooks only call the shared colour getters.
   */
  override fun applyPrimaryColor() {
    getPrimaryColor()
  }

  override fun applySecondaryColor() {
    getSecondaryColor()
  }
}
