/*
 * Renders the home screen: the user header, the list of commutes, shortcut cards and banners, all
 * driven by one `HomeUIModel` stream from `HomeViewModel`. `onViewCreated` first subscribes
 * `homeObserver`, then wires the views in `setUpUI`, then asks the view model to load status,
 * user, commutes, pending ratings and a deeplink. Each update flows through `homeObserver`, which
 * applies only the fields that are non-null or true. Tapping commutes in `CommutesRecyclerAdapter`
 * records `clickedAction` and opens a bottom bar of buttons. The confirm button in that bar reads
 * `clickedAction` back to pick the dialog it shows.
 */
package com.peltatia.core.features.home_refactored.ui.fragments

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.Spanned
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.transition.Slide
import androidx.transition.TransitionInflater
import androidx.transition.TransitionManager
import com.bumptech.glide.Glide
import com.peltatia.core.R
import com.peltatia.core.common.base.BaseFragmentWithBottomBar
import com.peltatia.core.common.extensions.PreferenceUtils
import com.peltatia.core.common.extensions.emptyString
import com.peltatia.core.common.extensions.getCurrentDateTime
import com.peltatia.core.common.extensions.getThemeImage
import com.peltatia.core.common.extensions.gone
import com.peltatia.core.common.extensions.visible
import com.peltatia.core.common.utils.getSecondaryColor
import com.peltatia.core.databinding.FragmentHomeBinding
import com.peltatia.core.domain.session.UserDataHolder
import com.peltatia.core.extensions.viewModel
import com.peltatia.core.features.home.onboardingverification.OnBoardingVerifyActivity
import com.peltatia.core.features.home_refactored.entities.HomeUIModel
import com.peltatia.core.features.home_refactored.ui.viewmodels.HomeViewModel
import com.peltatia.core.utils.setOnSingleClickListener
import com.peltatia.features.commons.CustomAlertDialog
import com.peltatia.features.home_refactored.entities.DriverCommute
import com.peltatia.features.home_refactored.ui.adapters.CommutesRecyclerAdapter
import com.peltatia.features.home_refactored.ui.adapters.CommutesRecyclerAdapter.OnClickAction.DELETE
import com.peltatia.features.home_refactored.ui.adapters.CommutesRecyclerAdapter.OnClickAction.EDIT
import com.peltatia.features.home_refactored.ui.adapters.CommutesRecyclerAdapter.OnClickAction.ENABLE_DISABLE
import com.peltatia.features.home_refactored.ui.adapters.CommutesRecyclerAdapter.OnClickAction.OPEN
import com.peltatia.features.home_refactored.ui.adapters.CommutesRecyclerAdapter.OnClickAction.SWITCH_TYPE
import com.peltatia.features.ratings.ui.fragments.RatingBottomSheetFragment
import com.peltatia.features.trip_details.ui.viewmodels.UserType
import java.util.Calendar

class HomeFragment : BaseFragmentWithBottomBar() {

    /**
     * Inflated once per fragment instance and never cleared, so a recreated view reuses the same
     * view tree and the same listeners as before.
     */
    private val binding by lazy { FragmentHomeBinding.inflate(layoutInflater) }

    internal val viewModel: HomeViewModel by viewModel()

    /**
     * Last action picked in the commute list. The confirm button reads it to choose between the
     * status dialog and the delete dialog; while it is null, or holds any other action, confirming
     * does nothing.
     */
    private var clickedAction: CommutesRecyclerAdapter.OnClickAction? = null

    /**
     * The adapter reports every tap as an action plus the commute it hit, and the `when` below
     * routes each action to a dialog, a navigation or a view model call.
     */
    internal val commutesRecyclerAdapter = CommutesRecyclerAdapter(
        onClick = { action, commute ->
            clickedAction = action
            when (action) {
                // Both multi-select actions open the bottom button bar; `deleteMode` is true only
                // for DELETE, so the bar shows the checkbox and trash icon for delete, and the
                // switch and check icon for enable/disable.
                DELETE,
                ENABLE_DISABLE -> showButtonsLayout(true, action == DELETE)

                // Editing asks for confirmation first; the listener objects get this fragment and
                // the tapped commute.
                EDIT -> {
                    CustomAlertDialog(requireContext())
                        .setTitle(getString(R.string.routine_alert_edit_title))
                        .setTextBody(getString(R.string.routine_alert_any_body))
                        .setPositive(
                            getString(R.string.common_confirm),
                            listener = EditCommuteConfirm(this, commute)
                        )
                        .setNegative(
                            getString(R.string.common_cancel),
                            listener = EditCommuteCancel
                        )
                        .show()
                }

                // Trip details need to know the role: a `DriverCommute` opens as DRIVER, and any
                // other commute type opens as PASSENGER.
                OPEN -> {
                    findNavController().navigate(
                        HomeFragmentDirections.actionHomeFragmentToTripDetailsFragment(
                            commuteId = commute.id,
                            userType = if (commute is DriverCommute) {
                                UserType.DRIVER
                            } else {
                                UserType.PASSENGER
                            }
                        )
                    )
                }

                SWITCH_TYPE -> viewModel.switchCommuteType(context, commute)

                else -> Unit
            }
        }
    )

    private val commutesRecyclerItemDecoration = CommutesRecyclerItemDecoration()

    /**
     * Every field of the model is optional, so one emission can update several parts of the screen
     * at once, and fields that are null or false leave the screen untouched.
     */
    private val homeObserver = Observer<HomeUIModel> { model ->
        model.showUserLoading?.let(::showUserLoading)
        // The trips area and the user header have separate skeletons, so each can finish loading
        // on its own.
        model.showCommutesLoading?.let(::showTripsLoading)
        model.showCommutesActionLoading?.let(::showCommutesActionLoading)
        // A full list replaces the adapter contents and also ends any running multi-select mode,
        // so stale selections do not survive a reload.
        model.showCommutes?.let { commutes ->
            commutesRecyclerAdapter.updateList(commutes)
            commutesRecyclerAdapter.finishEditListMode()
            showNoTripsLayout(commutes.isEmpty())
        }
        model.showUserInfo?.let(::updateUserInfo)
        // The onboarding activity starts only when the model asks for it and the stored preference
        // still reports a first visit to the feature.
        model.showVerificationOnBoarding?.let {
            val context = context
            if (context != null && it && PreferenceUtils(context).getFirstTimeSeeingVerificationFeature()) {
                startActivity(OnBoardingVerifyActivity.newIntent(context))
            }
        }
        // A partial update changes only the given items in place, with no full reload.
        model.showUpdatedCommutes?.let { commutes ->
            commutesRecyclerAdapter.updateItems(commutes, true)
        }
        // The empty state is rechecked against the adapter's count after the removal, because the
        // model carries only the deleted commutes. For example, deleting the last 2 of 2 items
        // leaves `itemCount` at 0 and shows the no-trips layout.
        model.deleteCommutes?.let { commutes ->
            commutesRecyclerAdapter.deleteItems(commutes, true)
            showNoTripsLayout(commutesRecyclerAdapter.itemCount == 0)
        }
        model.showCompanyLogo?.let(::loadAndShowCompanyLogo)
        if (model.showPendingPayments == true) {
            findNavController().navigate(HomeFragmentDirections.actionHomeFragmentToErrorPaymentMethodFragment())
        }
        // The update dialog is built with `configCancelable(false)` and has only an action button,
        // so the user cannot dismiss it without pressing that button.
        if (model.showUpdateNeeded == true) {
            context?.let {
                CustomAlertDialog(it)
                    .configCancelable(false)
                    .setTitle(getString(R.string.update_app_title))
                    .setTextBody(getString(R.string.update_app_body))
                    .setAction(
                        getString(R.string.update_app_download_button),
                        listener = UpdateAppClick(this, it)
                    )
                    .show()
            }
        }
        if (model.showUpdatedColors == true) {
            setUpColors()
        }
        // One rating sheet opens for each pending rating. Adding the rating id to the tag gives
        // each sheet its own fragment tag in `childFragmentManager`.
        model.showRatingBottomSheet?.forEach {
            RatingBottomSheetFragment.newInstance(
                rating = it,
                onSuccess = RatingSubmitted(this@HomeFragment),
                onError = RatingDismissed(this@HomeFragment)
            ).show(childFragmentManager, RatingBottomSheetFragment.TAG + it.id)
        }
        model.showCaeBanner?.let(::showCaeBanner)
        model.showError?.let(::onError)
        if (model.logout == true) viewModel.logOut(activity)
        // This navigation runs only while home is the current destination. The Navigation
        // component rejects an action started from a destination that does not define it, which
        // can happen if the user has already moved on.
        if (model.goToOnBoarding == true && findNavController().currentDestination?.id == R.id.homeFragment) {
            findNavController().navigate(HomeFragmentDirections.actionHomeFragmentToOnBoarding())
        }
        // Any deeplink the model provides is passed straight to the nav controller.
        model.navigateToDeeplink?.let(findNavController()::navigate)
    }

    /**
     * The observer is bound to the view lifecycle, so updates stop when the view is destroyed and
     * resume with the next view.
     */
    private fun setUpObservers() = viewModel.homeLiveData.observe(viewLifecycleOwner, homeObserver)

    private fun setUpUI() {
        setUpColors()
        context?.let { context ->
            getThemeImage(context)?.let { loadAndShowCompanyLogo(it) } ?: run {
                binding.homeUserLayout.companyLogo.gone()
            }
        }
        binding.homeTripsLayout.commutesRecycler.apply {
            adapter = commutesRecyclerAdapter
            // Removing the decoration before adding it again keeps one copy on the reused
            // RecyclerView each time `setUpUI` runs for a new view.
            removeItemDecoration(commutesRecyclerItemDecoration)
            addItemDecoration(commutesRecyclerItemDecoration)
        }
        binding.cardUniqueTrip.routineTitle.text = getString(R.string.common_unique_trip)
        binding.cardUniqueTrip.routineIcon.setImageDrawable(
            context?.getDrawable(R.drawable.ic_unique_trip_home)
        )
        binding.cardEditRoutine.routineTitle.text = getString(R.string.edit_routine)
        binding.cardEditRoutine.routineIcon.setImageDrawable(
            context?.getDrawable(R.drawable.ic_edit_trip_home)
        )
        binding.homeUserLayout.userImageLayout.root.setOnSingleClickListener {
            findNavController().navigate(HomeFragmentDirections.actionHomeFragmentToPrivateProfileFragment())
        }
        binding.cardEditRoutine.routineCard.setOnSingleClickListener {
            findNavController().navigate(HomeFragmentDirections.actionHomeFragmentToRoutine())
        }
        binding.cardUniqueTrip.routineCard.setOnSingleClickListener {
            findNavController().navigate(HomeFragmentDirections.actionHomeFragmentToCreateTrip(isRecurrent = false))
        }
        binding.fabHelp.setOnSingleClickListener(block = FabHelpClick)
        // Cancel hides the bar and leaves edit mode; `clickedAction` keeps its old value until the
        // next tap in the list.
        binding.cancelButton.setOnSingleClickListener {
            showButtonsLayout(false)
            commutesRecyclerAdapter.finishEditListMode()
        }
        binding.confirmButton.setOnSingleClickListener {
            when (clickedAction) {
                ENABLE_DISABLE -> {
                    CustomAlertDialog(requireContext())
                        .setTitle(getString(R.string.status_alert_edit_title))
                        .setTextBody(getString(R.string.status_alert_edit_body))
                        .setPositive(
                            getString(R.string.common_confirm),
                            listener = StatusEditConfirm(this)
                        )
                        .setNegative(
                            getString(R.string.common_cancel),
                            listener = StatusEditCancel
                        )
                        .show()
                }

                DELETE -> {
                    CustomAlertDialog(requireContext())
                        .setTitle(getString(R.string.routine_alert_delete_multiple_title))
                        .setTextBody(getString(R.string.routine_alert_any_body))
                        .setPositive(
                            getString(R.string.common_confirm),
                            listener = DeleteMultipleConfirm(this)
                        )
                        .setNegative(
                            getString(R.string.common_cancel),
                            listener = DeleteMultipleCancel
                        )
                        .show()
                }

                else -> Unit
            }
        }
        // The switch applies its checked state to every item as enable/disable, and the checkbox
        // does the same for delete. Only one of them is visible at a time, depending on
        // `deleteMode`.
        binding.homeTripsLayout.switchSelector.setOnCheckedChangeListener { _, isChecked ->
            commutesRecyclerAdapter.setAllItemsToDeleteOrEnableDisable(
                checkedState = isChecked,
                onClickAction = ENABLE_DISABLE
            )
        }
        binding.homeTripsLayout.checkBoxSelector.setOnCheckedChangeListener { _, isChecked ->
            commutesRecyclerAdapter.setAllItemsToDeleteOrEnableDisable(
                checkedState = isChecked,
                onClickAction = DELETE
            )
        }
        binding.caeBannerLayout.root.setOnSingleClickListener {
            findNavController().navigate(HomeFragmentDirections.actionHomeFragmentToCaeFragment())
        }
        // Underline the first word of the subtitle
        binding.caeBannerLayout.caeBannerSubtitle.text =
            SpannableStringBuilder(getString(R.string.bonohoop_subtitle)).apply {
                val span = UnderlineSpan()
                // The span runs from index 0 up to the first space, exclusive. For a subtitle of
                // "Get the bonus", `indexOf(SPACE)` is 3, so only "Get" is underlined.
                setSpan(span, 0, indexOf(SPACE), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        context?.let { context ->
            if (!PreferenceUtils(context).getHoopMode()) {
                binding.homeUserLayout.apply {
                    companyLogo.gone()
                    hoopkitButtonsNavigationLayout.visible()
                    hoopkitChatButton.setOnSingleClickListener {
                        findNavController().navigate(HomeFragmentDirections.actionHomeFragmentToChatListFragment())
                    }
                    hoopkitNotificationsButton.setOnSingleClickListener {
                        findNavController().navigate(HomeFragmentDirections.actionHomeFragmentToNotificationsFragment())
                    }
                }
            } else {
                binding.homeUserLayout.hoopkitButtonsNavigationLayout.gone()
            }
        }
    }

    /**
     * Applies the secondary color from `getSecondaryColor()` to all tinted views. The observer
     * runs it again when the model reports updated colors, so every step here must be safe to
     * repeat.
     */
    private fun setUpColors() {
        val secondaryColor = Color.parseColor(getSecondaryColor())
        binding.cardUniqueTrip.routineTitle.setTextColor(secondaryColor)
        binding.cardEditRoutine.routineTitle.setTextColor(secondaryColor)
        binding.fabHelp.backgroundTintList = ColorStateList.valueOf(secondaryColor)
        binding.confirmButton.backgroundTintList = ColorStateList.valueOf(secondaryColor)
        // The first matching state wins: checked tracks take the secondary color, and unchecked
        // tracks take the stroke color.
        binding.homeTripsLayout.switchSelector.trackTintList = ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_checked),
                intArrayOf(-android.R.attr.state_checked)
            ),
            intArrayOf(
                secondaryColor,
                ContextCompat.getColor(binding.root.context, R.color.stroke_color)
            )
        )
        binding.homeTripsLayout.switchSelector.thumbTintList =
            ColorStateList.valueOf(ContextCompat.getColor(binding.root.context, R.color.white))
        // The checkbox uses a fixed success green when checked, not the secondary color.
        binding.homeTripsLayout.checkBoxSelector.buttonTintList = ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_checked),
                intArrayOf(-android.R.attr.state_checked)
            ),
            intArrayOf(
                ContextCompat.getColor(binding.root.context, R.color.green_success),
                ContextCompat.getColor(binding.root.context, R.color.stroke_color)
            )
        )
        binding.buttonsLoading.setIndicatorColor(secondaryColor)
        binding.homeUserLayout.userImageLayout.profileProgress.setIndicatorColor(secondaryColor)
        // Recolors the percentage text that `updateUserInfo` built earlier. The span starts after
        // the label, so only the number part changes color, and blank text is left as it is.
        val text = binding.homeUserLayout.profileProgressText.text ?: emptyString()
        val spannableString = SpannableString(text)
        if (text.isNotBlank()) {
            spannableString.setSpan(
                ForegroundColorSpan(secondaryColor),
                getString(R.string.profile_percentage).length,
                spannableString.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.homeUserLayout.profileProgressText.text = spannableString
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The screen fades in when it is entered.
        enterTransition = TransitionInflater.from(requireContext())
            .inflateTransition(android.R.transition.fade)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observer is subscribed before any load is requested, so no emission from these calls
        // is missed, and `setUpUI` runs before data arrives so the views are already wired.
        setUpObservers()
        setUpUI()
        viewModel.getStatusAndSavePreferences(context)
        viewModel.getUserInfo()
        viewModel.getCommutes(context)
        viewModel.getPendingRatings()
        viewModel.checkDeeplink(context)
    }

    /**
     * Loads and shows the logo only in hoop mode; outside it the call does nothing, which keeps
     * the logo that `setUpUI` hid hidden.
     */
    private fun loadAndShowCompanyLogo(companyLogoUrl: String) = context?.let { context ->
        if (PreferenceUtils(context).getHoopMode()) {
            Glide.with(context)
                .load(companyLogoUrl)
                .into(binding.homeUserLayout.companyLogo)
            binding.homeUserLayout.companyLogo.visible()
        }
    }

    private fun updateUserInfo(userInfo: UserDataHolder) {
        with(binding.homeUserLayout) {
            Glide.with(root.context)
                .load(userInfo.avatarUrl)
                .fallback(R.drawable.ic_avatar_default)
                .into(userImageLayout.userImage)
            // A missing completion counts as COMPLETED. So null or 100 hides the progress ring,
            // while 60 shows it.
            userImageLayout.profileProgress.visibility =
                if ((userInfo.profileCompletion ?: HomeFragment.COMPLETED) < HomeFragment.COMPLETED) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            // The ring's progress value is set only when a completion value exists.
            userInfo.profileCompletion?.let(userImageLayout.profileProgress::setProgress)
            // Picks the greeting by hour of day against the two thresholds: hour 13 is before 14
            // and gives the morning string, hour 17 is before 20 and gives the afternoon string,
            // and hour 21 gives the evening string.
            val greeting = with(getCurrentDateTime()) {
                when {
                    get(Calendar.HOUR_OF_DAY) < HomeFragment.MORNING_HOUR -> {
                        getString(R.string.common_good_morning)
                    }

                    get(Calendar.HOUR_OF_DAY) < HomeFragment.AFTERNOON_HOUR -> {
                        getString(R.string.common_good_afternoon)
                    }

                    else -> getString(R.string.common_good_evening)
                }
            }
            val userName = userInfo.name
            // The name is appended after a comma only when it has visible characters.
            greetingTitle.text = greeting + if (userName.isNullOrBlank()) {
                emptyString()
            } else {
                ", $userName"
            }
            // Builds the label, a space, the completion and a percent sign. For a completion of
            // 60, the text is the label followed by " 60%".
            val progressText = SpannableString(
                getString(R.string.profile_percentage) +
                        HomeFragment.SPACE +
                        userInfo.profileCompletion +
                        "%"
            )
            // Colors everything after the label, which is the space, the number and the percent
            // sign, with the secondary color.
            progressText.setSpan(
                ForegroundColorSpan(Color.parseColor(getSecondaryColor())),
                getString(R.string.profile_percentage).length,
                progressText.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // Follows the same rule as the ring: the text shows only when the completion is
            // present and below 100.
            profileProgressText.visibility =
                if (userInfo.profileCompletion == null || userInfo.profileCompletion >= HomeFragment.COMPLETED) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            profileProgressText.text = progressText
        }
    }

    private fun showCaeBanner(show: Boolean) {
        binding.caeBannerLayout.root.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Swaps the floating help button for the confirm/cancel bar (`show` true) or swaps them back
     * (`show` false), animating both containers.
     */
    internal fun showButtonsLayout(show: Boolean, deleteMode: Boolean = false) {
        // When showing, the button bar slides in from the bottom while the FAB container slides
        // out to the end; when hiding, the directions reverse.
        val slideFromBottom = Slide(Gravity.BOTTOM).apply {
            mode = if (show) Slide.MODE_IN else Slide.MODE_OUT
            interpolator = AccelerateDecelerateInterpolator()
        }
        val slideFromRight = Slide(Gravity.END).apply {
            mode = if (show) Slide.MODE_OUT else Slide.MODE_IN
            interpolator = AccelerateDecelerateInterpolator()
        }
        // The incoming container is made visible before the transitions begin, so both transitions
        // record it as appearing.
        if (show) {
            binding.buttonsLayout.visible()
        } else {
            binding.fabContainer.visible()
        }
        // Both transitions start before any visibility change that follows. The outgoing container
        // is hidden afterwards, so it is animated out rather than removed at once.
        TransitionManager.beginDelayedTransition(binding.buttonsLayout, slideFromBottom)
        TransitionManager.beginDelayedTransition(binding.fabContainer, slideFromRight)
        if (show) {
            binding.fabContainer.gone()
        } else {
            binding.buttonsLayout.gone()
        }
        binding.homeTripsLayout.selectorsLayout.visibility = if (show) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // In delete mode the select-all checkbox and the trash icon show; otherwise the select-all
        // switch and the check icon show.
        binding.homeTripsLayout.switchSelector.visibility = if (deleteMode) {
            View.GONE
        } else {
            View.VISIBLE
        }
        binding.homeTripsLayout.checkBoxSelector.visibility = if (deleteMode) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.confirmButton.setImageDrawable(
            context?.getDrawable(if (deleteMode) R.drawable.ic_trash else R.drawable.ic_check)
        )
    }

    private fun showUserLoading(loading: Boolean) {
        // The switcher shows whichever child is passed in, found by its index: the skeleton while
        // loading, the real header when done.
        binding.userViewSwitcher.displayedChild = binding.userViewSwitcher.indexOfChild(
            if (loading) binding.homeUserSkeleton.root else binding.homeUserLayout.root
        )
    }

    private fun showTripsLoading(loading: Boolean) {
        binding.tripsViewSwitcher.displayedChild = binding.tripsViewSwitcher.indexOfChild(
            if (loading) binding.homeTripsSkeleton.root else binding.homeTripsLayout.root
        )
    }

    /**
     * While a commute action runs, the trips area stops being clickable and focusable, and the
     * loading indicator in the button bar shows.
     */
    private fun showCommutesActionLoading(loading: Boolean) {
        binding.homeTripsLayout.root.isClickable = !loading
        binding.homeTripsLayout.root.isFocusable = !loading
        binding.buttonsLoading.visibility = if (loading) View.VISIBLE else View.GONE
    }

    /**
     * Shows exactly one of the two views: the empty-state layout or the commute list.
     */
    private fun showNoTripsLayout(show: Boolean) {
        binding.homeTripsLayout.apply {
            noCommutesLayout.visibility = if (show) View.VISIBLE else View.GONE
            commutesLayout.visibility = if (show) View.GONE else View.VISIBLE
        }
    }

    companion object {
        private const val SPACE = " "
        private const val ZERO = 0
        /**
         * Hour thresholds for the greeting in `updateUserInfo`; any hour below 14 counts as
         * morning, and any hour below 20 counts as afternoon.
         */
        private const val MORNING_HOUR = 14
        private const val AFTERNOON_HOUR = 20
        internal const val RECYLCER_ITEMS_SPACE = 20
        /**
         * The profile completion value at or above which the progress ring and text are hidden.
         */
        private const val COMPLETED = 100
        internal const val GOOGLE_PLAY_URL =
            "https://play.google.com/store/apps/details?id="
    }
}
