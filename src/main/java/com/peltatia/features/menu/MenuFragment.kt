/*
 * Builds the main menu screen: it inflates the view binding, gives each menu row an icon, a label
 * and a click action, and renders the user's profile summary. Data comes in through three LiveData
 * streams observed with the view lifecycle: a flag for the CAE row, a Result holding the profile,
 * and a user id for ratings. Most rows navigate directly. The ratings row instead asks the view
 * model, and navigation happens when that id stream emits. getFeaturesToShow is called only after
 * all observers are registered.
 */
package com.peltatia.features.menu

import android.graphics.Color
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.peltatia.core.R
import com.peltatia.core.common.base.BaseFragmentWithBottomBar
import com.peltatia.core.common.extensions.PreferenceUtils
import com.peltatia.core.common.extensions.visible
import com.peltatia.core.common.utils.applyThemeBgColor
import com.peltatia.core.common.utils.applyThemeTextColor
import com.peltatia.core.common.utils.primaryColor
import com.peltatia.core.databinding.FragmentMenuBinding
import com.peltatia.core.domain.countries.SupportedCountries
import com.peltatia.core.extensions.viewModel
import com.peltatia.core.features.menu.MenuViewModel
import com.peltatia.fluxy.Result
import io.intercom.android.sdk.Intercom

class MenuFragment : BaseFragmentWithBottomBar() {

    private val viewModel: MenuViewModel by viewModel()

    private lateinit var binding: FragmentMenuBinding

    /**
     * The callback is registered with the fragment as lifecycle owner, so it is active only while
     * the fragment is started.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back closes the whole activity instead of popping the navigation back stack.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            requireActivity().finish()
        }
    }

    /**
     * binding is assigned here, and every later method reads it; touching it earlier throws
     * UninitializedPropertyAccessException.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        FragmentMenuBinding.inflate(inflater).also { this.binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The row and its separator are toggled together, so no divider is left behind; GONE also
        // removes them from layout.
        viewModel.shouldShowCae.observe(viewLifecycleOwner) { show ->
            with(binding) {
                iCae.root.visibility = if (show) View.VISIBLE else View.GONE
                iCaeSeparator.visibility = if (show) View.VISIBLE else View.GONE
            }
        }

        // cancelLoading runs on every emission. For Loading, the indicator is hidden and then
        // shown again at once. Failure and Empty only hide it and keep the values already
        // displayed.
        viewModel.data.observe(viewLifecycleOwner, Observer {
            cancelLoading()
            when (it) {
                is Result.Success -> {
                    // The name is followed by the surname's initial: "Jo" and "Smith" give "Jo
                    // S."; a null surname gives "Jo " with a trailing space, and both null give a
                    // single space.
                    binding.tvName.text = "${it.value.name ?: ""} ${it.value.surname?.firstOrNull()?.let { "$it." } ?: ""}"

                    // The label, the percentage and a literal percent sign, with a trailing space:
                    // label "Profile" and 80 give "Profile 80% ".
                    val profileCompletionString =
                        String.format("%s %d%% ", getString(R.string.profile_percentage), it.value.profileCompletion)
                    val profileCompletionSpannableString = SpannableString(profileCompletionString)
                    // Color.parseColor throws IllegalArgumentException if the stored colour string
                    // is not a recognised format.
                    val secondaryColor = Color.parseColor(primaryColor)

                    // The span starts right after the label, so the number and its padding are
                    // coloured: "Profile 80% " (length 12) colours indices 7 to 12.
                    val firstSpanLength = getString(R.string.profile_percentage).length
                    profileCompletionSpannableString.setSpan(
                        ForegroundColorSpan(secondaryColor),
                        firstSpanLength,
                        profileCompletionSpannableString.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                    binding.tvProfileCompletion.text = profileCompletionSpannableString
                    binding.rivProfileImage.uploadAvatar(it.value.avatarUrl ?: "")
                    // The button is shown only when completion is known and below 100; null or 100
                    // and above hide it.
                    binding.btCompleteProfile.visibility =
                        if (it.value.profileCompletion != null && it.value.profileCompletion!! < 100) View.VISIBLE else View.GONE
                    // Each Success replaces the previous listener rather than adding another.
                    binding.btCompleteProfile.setOnClickListener {
                        findNavController().navigate(R.id.action_menuFragment_to_privateProfileFragment)
                    }

                    // A null completion leaves the ring at whatever progress it showed before.
                    if (it.value.profileCompletion != null) {
                        binding.cpvProgression.setProgress(it.value.profileCompletion!!.toFloat())
                    }

                    binding.tvCo2Amount.text = it.value.co2SavedEmissions.toString()
                    binding.tvNumOfTrips.text = it.value.tripsCounter.toString()
                    binding.tvInvitationsCounter.text = it.value.invitationsCounter.toString()
                }
                is Result.Loading -> loading()
                is Result.Failure -> Unit
                is Result.Empty -> Unit
            }
        })

        // Null ids are ignored, so only a real user id triggers navigation.
        viewModel.goToRatingsLiveData.observe(viewLifecycleOwner) { followingID ->
            // Navigate to ratings with the provided idUser
            followingID?.let { idUser ->
                findNavController().navigate(MenuFragmentDirections.actionMenuFragmentToRatingsFragment(idUser))
            }
        }

        binding.iProfile.ivIcon.setImageDrawable(ContextCompat.getDrawable(requireContext(),R.drawable.ic_profile_icon))
        binding.iProfile.tvName.text = getString(R.string.user_profile_title)
        binding.iProfile.root.setOnClickListener {

            findNavController().navigate(R.id.action_menuFragment_to_privateProfileFragment)
        }

        binding.iAddresses.ivIcon.setImageDrawable(ContextCompat.getDrawable(requireContext(),R.drawable.ic_location_icon))
        binding.iAddresses.tvName.text = getString(R.string.myaddresses_title)
        binding.iAddresses.root.setOnClickListener {

            findNavController().navigate(R.id.action_menuFragment_to_favoriteAddress)
        }

        binding.iRoutine.ivIcon.setImageDrawable(ContextCompat.getDrawable(requireContext(),R.drawable.ic_routine_icon))
        binding.iRoutine.tvName.text = getString(R.string.routine_title)
        binding.iRoutine.root.setOnClickListener {

            findNavController().navigate(R.id.action_menuFragment_to_routine)
        }

        binding.iTripHistory.ivIcon.setImageDrawable(ContextCompat.getDrawable(requireContext(),R.drawable.ic_clock_cycle))
        binding.iTripHistory.tvName.text = getString(R.string.common_trip_history)
        binding.iTripHistory.root.setOnClickListener {

            findNavController().navigate(R.id.action_menuFragment_to_historyTripsFragment)
        }

        binding.iFavorites.ivIcon.setImageDrawable(ContextCompat.getDrawable(requireContext(),R.drawable.ic_fav_icon))
        binding.iFavorites.tvName.text = getString(R.string.common_favourites)
        binding.iFavorites.root.setOnClickListener {

            findNavController().navigate(R.id.action_menuFragment_to_favoriteUsers)

        }

        // This uses context?.let rather than requireContext, so the icon is skipped instead of
        // throwing if the fragment is detached.
        context?.let { binding.iRatings.ivIcon.setImageDrawable(ContextCompat.getDrawable(it,R.drawable.ic_star_icon)) }
        binding.iRatings.tvName.text = getString(R.string.common_ratings)
        binding.iRatings.root.setOnClickListener {

            // This does not navigate; the goToRatingsLiveData observer above navigates once the
            // view model supplies the id.
            viewModel.goToRatings()
        }

        binding.iWallet.ivIcon.setImageDrawable(ContextCompat.getDrawable(requireContext(),R.drawable.ic_wallet_icon))
        binding.iWallet.tvName.text = getString(R.string.common_wallet)
        binding.iWallet.root.setOnClickListener {

            findNavController().navigate(R.id.action_menuFragment_to_walletMainScreen)

        }

        // The CAE row always shows its "new" badge. Whether the whole row is visible is decided by
        // the shouldShowCae observer.
        context?.let { binding.iCae.ivIcon.setImageDrawable(ContextCompat.getDrawable(it,R.drawable.ic_discount)) }
        binding.iCae.tvName.text = getString(R.string.bonohoop_title)
        binding.iCae.tvNew.visible()
        // Drawable alpha runs from 0 to 255, so 38 is about 15% opacity. This lets the badge
        // background take the same colour as its text and stay readable.
        binding.iCae.tvNew.background.alpha = BACKGROUND_ALPHA
        binding.iCae.root.setOnClickListener {

            findNavController().navigate(MenuFragmentDirections.actionMenuFragmentToCaeFragment())
        }

        binding.iReferral.ivIcon.setImageDrawable(ContextCompat.getDrawable(requireContext(),R.drawable.ic_friends_icon))
        binding.iReferral.tvName.text = getString(R.string.common_invite_friends)
        binding.iReferral.root.setOnClickListener {

            findNavController().navigate(R.id.action_menuFragment_to_referralSystemCodeGenerator)
        }

        binding.iOpinion.ivIcon.setImageDrawable(ContextCompat.getDrawable(requireContext(),R.drawable.ic_info))
        binding.iOpinion.tvName.text = getString(R.string.common_feedback)
        binding.iOpinion.root.setOnClickListener {

            // Opens the Intercom messenger for feedback instead of navigating to a screen.
            Intercom.client().present()
        }

        binding.iPolicy.ivIcon.setImageDrawable(ContextCompat.getDrawable(requireContext(),R.drawable.ic_at_icon))
        binding.iPolicy.tvName.text = getString(R.string.common_privacy_terms)
        binding.iPolicy.root.setOnClickListener {

            // The URL comes from a string resource and opens in whatever app handles ACTION_VIEW.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.common_privacy_terms_url))))
        }
        binding.iLogout.ivIcon.setImageDrawable(ContextCompat.getDrawable(requireContext(),R.drawable.ic_off_icon))
        binding.iLogout.tvName.text = getString(R.string.common_log_out)
        binding.iLogout.root.setOnClickListener {

            // logout receives the fragment itself and runs before the navigation to onboarding.
            viewModel.logout(this)
            findNavController().navigate(MenuFragmentDirections.actionMenuFragmentToOnboarding())
        }

        // The wallet row is hidden when Mexico is the selected country, and also when there is no
        // context, because isMexicoSelected returns true then.
        if (isMexicoSelected()) {
            binding.iWallet.root.visibility = View.GONE
        } else {
            binding.iWallet.root.visibility = View.VISIBLE
        }

        viewModel.getFeaturesToShow()

    }

    /**
     * Defaults to true when detached, which hides the wallet. A missing country or a null id
     * returns false and keeps the wallet visible.
     */
    private fun isMexicoSelected(): Boolean {
        val context = getContext() ?: return true
        val preferencsUtils = PreferenceUtils(context)
        val selectedCountry = preferencsUtils.getSelectedCountry()
        return selectedCountry?.id != null && selectedCountry.id == SupportedCountries.MEXICO.countryId
    }

    companion object {
        /**
         * Applied as the alpha of the CAE badge background drawable.
         */
        const val BACKGROUND_ALPHA = 38
    }

    /**
     * Reads the global secondaryColor string and applies it to the profile button, the three
     * counters and the CAE badge. It needs binding to be inflated already.
     */
    override fun applySecondaryColor() {

        val secondaryColor = com.peltatia.core.common.utils.secondaryColor
        binding.btCompleteProfile.applyThemeBgColor(secondaryColor)
        binding.tvNumOfTrips.applyThemeTextColor(secondaryColor)
        binding.tvCo2Amount.applyThemeTextColor(secondaryColor)
        binding.tvInvitationsCounter.applyThemeTextColor(secondaryColor)

        binding.iCae.tvNew.applyThemeBgColor(secondaryColor)
        binding.iCae.tvNew.applyThemeTextColor(secondaryColor)

        // All three gradient stops get the same colour, so the progress ring draws as a solid
        // colour.
        binding.cpvProgression.setGradientCenterColor(Color.parseColor(secondaryColor))
        binding.cpvProgression.setGradientStartColor(Color.parseColor(secondaryColor))
        binding.cpvProgression.setGradientEndColor(Color.parseColor(secondaryColor))


    }

}
