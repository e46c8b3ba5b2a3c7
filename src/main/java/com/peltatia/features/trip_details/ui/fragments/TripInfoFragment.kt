/*
 * Renders the trip detail screen for a current trip or a past one from history, and passes taps on
 * it to TripDetailsViewModel. One observer on the view model's tripDetailLiveData reads each field
 * of the UI model in turn. It routes each field to a setup method for the date, route points,
 * time, price, seats, payment status, suggestions or verifications. Three lazily created adapters
 * fill the route, suggestion and verification lists, and the last two send their clicks back. The
 * start and end verification cards share an enabled flag, so the end card only acts once the start
 * is confirmed. Verification steps read the device's last known location after permission checks,
 * and may start or finish GeolocationService before sending the request.
 */
package com.peltatia.features.trip_details.ui.fragments

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.Layout
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.AlignmentSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.PopupMenu
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.text.bold
import androidx.core.text.color
import androidx.core.text.scale
import androidx.core.text.strikeThrough
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.peltatia.core.R
import com.peltatia.core.base.BaseFragmentNoBottomBar
import com.peltatia.core.common.extensions.calendarFromString
import com.peltatia.core.common.extensions.enable
import com.peltatia.core.common.extensions.findNextWeekday
import com.peltatia.core.common.extensions.getReadablePrice
import com.peltatia.core.common.extensions.gone
import com.peltatia.core.common.extensions.invisible
import com.peltatia.core.common.extensions.printTime
import com.peltatia.core.common.extensions.visible
import com.peltatia.core.common.utils.secondaryColor
import com.peltatia.core.databinding.FragmentTripInfoBinding
import com.peltatia.core.domain.commutes.Trip
import com.peltatia.core.domain.commutes.TripDriver
import com.peltatia.core.domain.commutes.TripPassenger
import com.peltatia.core.domain.commutes.VerificationStatus
import com.peltatia.core.extensions.activityScopedFragmentViewModel
import com.peltatia.core.features.geolocation.GeolocationService
import com.peltatia.core.network.data.VerificationDto
import com.peltatia.core.utils.setOnSingleClickListener
import com.peltatia.features.cae.ui.fragments.TripVerificationOnboardingBottomSheetFragment
import com.peltatia.features.commons.AlternativeAlertDialog
import com.peltatia.features.commons.CustomAlertDialog
import com.peltatia.features.tripHistory.entities.TripHistoryDataHolder
import com.peltatia.features.tripHistory.entities.TripPaymentStatus
import com.peltatia.features.trip_details.entities.DriverTripDetailHolder
import com.peltatia.features.trip_details.entities.PassengerTripDetailHolder
import com.peltatia.features.trip_details.entities.RequestHolder
import com.peltatia.features.trip_details.entities.TripDetailHolder
import com.peltatia.features.trip_details.entities.TripVerificationHolder
import com.peltatia.features.trip_details.ui.adapters.TripInfoPointsRecyclerAdapter
import com.peltatia.features.trip_details.ui.adapters.TripSuggestionsRecyclerAdapter
import com.peltatia.features.trip_details.ui.adapters.TripVerificationRecyclerAdapter
import com.peltatia.features.trip_details.ui.adapters.TripSuggestionsRecyclerAdapter.Action as SuggestionAction
import com.peltatia.features.trip_details.ui.adapters.TripVerificationRecyclerAdapter.Action as VerificationAction
import com.peltatia.features.trip_details.ui.viewmodels.TripDetailUIModel
import com.peltatia.features.trip_details.ui.viewmodels.TripDetailsViewModel
import com.peltatia.features.trip_details.ui.viewmodels.TripGeolocationDataHolder
import io.intercom.android.sdk.Intercom
import java.util.Calendar

/**
 * Holds no trip state of its own beyond views and adapters. Everything it shows comes from the
 * view model's UI model, and every user choice goes back to the view model. Instances are created
 * through newInstance in the companion.
 */
internal class TripInfoFragment : BaseFragmentNoBottomBar() {

    /**
     * Source of every UI model and target of every click. Its isTripHistory, isDriverTrip and
     * tripHistoryDataHolder decide which variant of each row is drawn.
     */
    private val viewModel: TripDetailsViewModel by activityScopedFragmentViewModel()
    /**
     * Always returns TOOLBAR_DEFAULT_SIZE (300). Nothing in this class measures the toolbar.
     */
    val toolbarSize: Int
        get() = TOOLBAR_DEFAULT_SIZE
    /**
     * Inflated on first use and kept for the fragment's lifetime. onCreateView therefore returns
     * the same root view every time, and view state set earlier is still there when the view is
     * created again. That is why the setup methods reset or guard what they change.
     */
    private val binding: FragmentTripInfoBinding by lazy {
        FragmentTripInfoBinding.inflate(layoutInflater)
    }

    /**
     * Lazy because requireContext only works once the fragment is attached. It is first touched
     * when a verification reads the last known location.
     */
    private val fusedLocationClient: FusedLocationProviderClient by lazy {
        LocationServices.getFusedLocationProviderClient(requireContext())
    }

    /**
     * Registered as a field because AndroidX requires result launchers to be registered before the
     * fragment is started. It asks for a single runtime permission. The grant result is not read
     * here, and getCurrentLocationAndMakeRequest checks the permission again on its next call.
     */
    private val requestPermissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted: Boolean ->
        }

    /**
     * One observer instance handles every UI model. Each nullable field is a separate instruction,
     * so one model can trigger several of the blocks below, and they run in this fixed order. A
     * null field leaves its part of the screen untouched.
     */
    private val tripDetailObserver: Observer<TripDetailUIModel> by lazy {
        Observer { uiModel ->
            uiModel.showLoading?.let { showLoading ->
                if (showLoading) {
                    // Only the progress indicator reacts here. The skeleton switcher stays as it
                    // is until detail or history data arrives.
                    binding.tripInfoLayout.progressIndicator.visible()
                } else {
                    binding.tripInfoLayout.progressIndicator.gone()
                }
            }

            // Detail data for a current trip. The skeleton is swapped out first, then the info
            // rows and the verification block are filled from the same holder.
            uiModel.showTripDetail?.let {
                hideSkeletonLoading()
                setUpInfo(it)
                setUpVerifications(it)
            }

            // History data takes its own path. That path does not call setUpVerifications and sets
            // up only the reminder card of the verification block.
            uiModel.showTripHistoryDetails?.let {
                hideSkeletonLoading()
                setUpInfoFromTripHistory(it)
            }

            // A refreshed holder updates only the suggestion list and the seat count. Date, price
            // and verification views keep what they showed.
            uiModel.showUpdatedList?.let {
                setUpSuggestions(it)
                setUpSeats(it)
            }

            uiModel.showRequestSentOrAccepted?.let {
                // The second element of the pair identifies the suggestion. Here true marks it as
                // sent or accepted; the block below passes false for declined or canceled.
                tripSuggestionsRecyclerAdapter.updateSuggestion(it.second, true)
            }

            uiModel.showRequestDeclinedOrCanceled?.let {
                tripSuggestionsRecyclerAdapter.updateSuggestion(it.second, false)
            }

            uiModel.showTripVerification?.let {
                // Only true changes anything: the suggestion list is hidden and the verification
                // block shown. False leaves both as they are.
                if (it) {
                    binding.tripInfoLayout.tripSuggestionsRecycler.gone()
                    binding.tripInfoLayout.tripVerificationLayout.root.visible()
                }
            }

            uiModel.showVerificationSuccessful?.let { updatedVerification ->
                val type = updatedVerification.currentVerification?.type
                // The verification type string picks which card to redraw. Any type other than
                // START or FINISH redraws neither card, but the list is still updated below.
                if (type == "START") {
                    setUpStartTripView(updatedVerification)
                } else if (type == "FINISH") {
                    setUpEndTripView(updatedVerification)
                }
                // A missing current verification leaves the list items unchanged before the
                // redraw.
                updatedVerification.currentVerification?.let {
                    verificationRecyclerAdapter.updateVerification(it)
                }
                // updateVerification changes one item; redrawing the whole list then makes every
                // row reflect the new state.
                verificationRecyclerAdapter.notifyDataSetChanged()
            }

            uiModel.showSuggestionsTripHistory?.let {
                // The triple's third element is passed first, then the payment status stored by
                // checkPayStatus, then the triple's first and second elements.
                tripSuggestionsRecyclerAdapter.updateTripHistoryList(
                    it.third,
                    viewModel.payTransferStatus,
                    it.first,
                    it.second
                )
            }

            // Verification with geolocation. If all service permissions are granted, an
            // end-of-trip action stops the running GeolocationService. A start launches the
            // service only when no instance exists, so repeated taps do not start a second one.
            // The location request is sent in both cases. Without the permissions, the onboarding
            // sheet is shown instead and no request is made. The action is cleared in both
            // branches.
            uiModel.startTripGeolocation?.let {
                if (checkGeolocationServicePermissions()) {
                    if (it.endTrip) {
                        GeolocationService.instance?.finishGeolocation()
                    } else if (GeolocationService.instance == null) {
                        startGeolocationService(it)
                    }
                    getCurrentLocationAndMakeRequest(
                        it.isDriverOnlyVerification,
                        it.requestData,
                        it.verificationId,
                        it.endTrip
                    )
                } else {
                    requestGeolocationServicePermissions()
                }
                viewModel.clearUIActions()
            }

            // Same request, but without touching the geolocation service or checking its
            // permission list. getCurrentLocationAndMakeRequest still requires fine location on
            // its own.
            uiModel.startTripWithoutGeolocation?.let {
                getCurrentLocationAndMakeRequest(
                    it.isDriverOnlyVerification,
                    it.requestData,
                    it.verificationId,
                    it.endTrip
                )
                viewModel.clearUIActions()
            }
        }
    }

    /**
     * Holds the route points and sends no clicks back.
     */
    private val pointsRecyclerAdapter: TripInfoPointsRecyclerAdapter by lazy {
        TripInfoPointsRecyclerAdapter()
    }

    /**
     * Pick-up and drop-off pass the request holder and false as the third argument (drop-off ends
     * the trip). The start and end buttons pass the trip and true.
     */
    private val verificationRecyclerAdapter: TripVerificationRecyclerAdapter by lazy {
        TripVerificationRecyclerAdapter(
            onClick = { action, requestHolder, verificationId ->
                when (action) {
                    // Pick-up and drop-off differ only in the last flag, which is true for
                    // drop-off.
                    VerificationAction.PICK_UP, VerificationAction.DROP_OFF ->
                        viewModel.shouldStartGeolocation(
                            verificationId,
                            requestHolder,
                            false,
                            action == VerificationAction.DROP_OFF
                        )
                    // Chat and profile assume the adapter passes a RequestHolder here. Any other
                    // type fails the cast with a ClassCastException.
                    VerificationAction.CHAT -> viewModel.goToChat((requestHolder as RequestHolder).matchId)
                    VerificationAction.USER_PROFILE ->
                        viewModel.goToProfile((requestHolder as RequestHolder).matchId)
                }
            }
        )
    }

    private val tripSuggestionsRecyclerAdapter: TripSuggestionsRecyclerAdapter by lazy {
        // History passengers and drivers are routed by their id directly, with no null check.
        // Tapping a history driver can only open a profile.
        TripSuggestionsRecyclerAdapter(
            onSuggestionClicked = { suggestion -> viewModel.goToSuggestionInfo(suggestion) },
            onOtherTravellerClicked = { traveller, action ->
                traveller.id?.let {
                    // A traveller without an id is ignored. Any action other than CHAT opens the
                    // profile.
                    if (action == SuggestionAction.CHAT) viewModel.goToChat(it) else viewModel.goToProfile(it)
                }
            },
            onTripHistoryPassengerClicked = { passenger, action ->
                if (action == SuggestionAction.CHAT) viewModel.goToChat(passenger.id)
                else viewModel.goToProfile(passenger.id)
            },
            onTripHistoryDriverClicked = { driver -> viewModel.goToProfile(driver.id) }
        )
    }

    /**
     * Returns the binding's root, narrowed to LinearLayout. The inflater and container are not
     * used because the binding inflates itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): LinearLayout {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters here. Colours and adapters are set before the observer is attached, so the
        // first UI model delivered finds the recyclers ready.
        setUpUI()
        setUpRecyclers()
        setUpObservers()
    }

    private fun setUpUI() {
        binding.tripInfoLayout.run {
            // secondaryColor is parsed on every call, and Color.parseColor throws
            // IllegalArgumentException for a string it cannot read. The one colour tints the icons
            // and descriptions of the time, price and seats rows, and the progress indicator.
            val color = Color.parseColor(secondaryColor)
            timeLayout.icon.setColorFilter(color)
            timeLayout.description.setTextColor(color)
            priceLayout.icon.setColorFilter(color)
            priceLayout.description.setTextColor(color)
            seatsLayout.icon.setColorFilter(color)
            seatsLayout.description.setTextColor(color)
            progressIndicator.setIndicatorColor(color)
        }
    }

    private fun setUpRecyclers() {
        binding.tripInfoLayout.run {
            // The binding outlives the view, so this method can run again on recyclers that are
            // already set up. The adapter check skips setup that was done before, and the
            // decoration count check keeps each list to a single spacer.
            if (pointsRecycler.adapter == null) {
                pointsRecycler.adapter = pointsRecyclerAdapter
                if (pointsRecycler.itemDecorationCount < ONE) {
                    pointsRecycler.addItemDecoration(object : RecyclerView.ItemDecoration() {
                        override fun getItemOffsets(
                            outRect: Rect,
                            view: View,
                            parent: RecyclerView,
                            state: RecyclerView.State
                        ) {
                            // Adds 60 px below every route point, including the last one. Item
                            // offsets are in pixels, not dp.
                            outRect.bottom = POINTS_RECYCLER_ITEMS_SPACE
                        }
                    })
                }
                // Turns off the list's own nested scrolling so that its scrolling parent handles
                // the scroll.
                pointsRecycler.isNestedScrollingEnabled = false
            }
            if (tripSuggestionsRecycler.adapter == null) {
                tripSuggestionsRecycler.adapter = tripSuggestionsRecyclerAdapter
                if (tripSuggestionsRecycler.itemDecorationCount < ONE) {
                    tripSuggestionsRecycler.addItemDecoration(object : RecyclerView.ItemDecoration() {
                        override fun getItemOffsets(
                            outRect: Rect,
                            view: View,
                            parent: RecyclerView,
                            state: RecyclerView.State
                        ) {
                            // Suggestion cards are spaced 50 px apart, a little tighter than the
                            // route points.
                            outRect.bottom = SUGGESTIONS_RECYCLER_ITEMS_SPACE
                        }
                    })
                }
                tripSuggestionsRecycler.isNestedScrollingEnabled = false
            }
            if (tripVerificationLayout.tripVerificationRecycler.adapter == null) {
                tripVerificationLayout.tripVerificationRecycler.adapter = verificationRecyclerAdapter
                if (tripVerificationLayout.tripVerificationRecycler.itemDecorationCount < ONE) {
                    // Verification rows are separated by the standard vertical divider instead of
                    // a fixed gap.
                    tripVerificationLayout.tripVerificationRecycler.addItemDecoration(
                        DividerItemDecoration(
                            tripVerificationLayout.tripVerificationRecycler.context,
                            DividerItemDecoration.VERTICAL
                        )
                    )
                }
                tripVerificationLayout.tripVerificationRecycler.isNestedScrollingEnabled = false
            }
        }
    }

    private fun setUpObservers() {
        // Tied to the view lifecycle, so updates stop when the view is destroyed and resume once
        // the next onViewCreated attaches the observer again.
        viewModel.tripDetailLiveData.observe(viewLifecycleOwner, tripDetailObserver)
    }

    /**
     * Fills every row from a detail holder. When the view model reports isTripHistory, the options
     * menu, the disabled marker and the seats row are switched off.
     */
    private fun setUpInfo(tripDetailHolder: TripDetailHolder) {
        binding.tripInfoLayout.run {
            tripInfoContainer.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
            tripDate.text = SpannableStringBuilder().apply {
                // The date line is day-of-week plus day-of-month, formatted through
                // R.string.double_arguments. Without a context it stays empty apart from any
                // disabled marker.
                context?.let { ctx ->
                    if (viewModel.isTripHistory()) {
                        // History trips use the day of timeTripStart itself.
                        append(
                            getString(
                                R.string.double_arguments,
                                tripDetailHolder.trip.getDayOfWeekFormatted(ctx),
                                tripDetailHolder.trip.timeTripStart.get(Calendar.DAY_OF_MONTH)
                            )
                        )
                    } else {
                        append(
                            getString(
                                R.string.double_arguments,
                                tripDetailHolder.trip.getDayOfWeekFormatted(ctx),
                                tripDetailHolder.trip.nextTripDate?.let {
                                    // Current trips take the day from nextTripDate, parsed in the
                                    // trip's own time zone. Without one, Date.day gives the
                                    // weekday of timeTripStart, from 0 for Sunday to 6 for
                                    // Saturday, and passes it to findNextWeekday. A trip starting
                                    // on a Tuesday passes 2.
                                    calendarFromString(it, tripDetailHolder.trip.timeZone).get(
                                        Calendar.DAY_OF_MONTH
                                    ).toString()
                                } ?: findNextWeekday(tripDetailHolder.trip.timeTripStart.time.day)
                            )
                        )
                    }
                }
                // Inactive current trips get the disabled-trip string in brackets, after a space.
                // From the opening bracket to the end it is drawn at 0.75 size and, when a context
                // exists, in dark grey.
                if (!tripDetailHolder.trip.isActive && !viewModel.isTripHistory()) {
                    val disabledString =
                        "(${getString(R.string.common_disabled_trip)}$PARENTHESES"
                    append(SPACE_STRING)
                    append(disabledString)
                    setSpan(
                        RelativeSizeSpan(RELATIVE_SIZE_SPAN_PROPORTION),
                        indexOf(disabledString),
                        length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    context?.let { ctx ->
                        setSpan(
                            ForegroundColorSpan(ctx.getColor(R.color.darker_gray)),
                            indexOf(disabledString),
                            length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }
            }
            // History trips hide the options button entirely. Otherwise each tap builds a new
            // popup menu.
            if (viewModel.isTripHistory()) {
                tripOptions.gone()
            } else {
                tripOptions.setOnSingleClickListener {
                    context?.let { ctx ->
                        PopupMenu(ctx, it).run {
                            inflate(R.menu.options_menu_trip)
                            // Each menu title is wrapped again as a centered span. The delete
                            // entry is red and all others use the normal text colour.
                            for (i in 0 until menu.size()) {
                                val itemColor = if (menu.getItem(i).itemId == R.id.delete_trip)
                                    ContextCompat.getColor(binding.root.context, R.color.red)
                                else ContextCompat.getColor(binding.root.context, R.color.text)
                                val text = SpannableString(menu.getItem(i).title)
                                text.setSpan(
                                    AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER),
                                    ZERO,
                                    text.length,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                                text.setSpan(
                                    ForegroundColorSpan(itemColor),
                                    ZERO,
                                    text.length,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                                menu.getItem(i).title = text
                            }
                            // Exactly one of disable and enable is visible, following the trip's
                            // isActive flag.
                            menu.findItem(R.id.disable_trip).isVisible =
                                tripDetailHolder.trip.isActive
                            menu.findItem(R.id.enable_trip).isVisible =
                                !tripDetailHolder.trip.isActive
                            // Returns true for the handled ids and false for any other id, so the
                            // popup can treat that click as unhandled.
                            setOnMenuItemClickListener { item ->
                                when (item.itemId) {
                                    // Editing uses AlternativeAlertDialog with centered content.
                                    // Confirming calls goToEditTrip, and cancel does nothing.
                                    R.id.edit_trip -> AlternativeAlertDialog(requireContext())
                                        .setTitle(getString(R.string.routine_alert_edit_title))
                                        .setTextBody(getString(R.string.routine_alert_any_body))
                                        .setPositive(
                                            getString(R.string.common_confirm)
                                        ) { viewModel.goToEditTrip() }
                                        .setNegative(
                                            getString(R.string.common_cancel)
                                        ) {}
                                        .contentGravityToCenter()
                                        .show()
                                    // Both switch entries call the same switchTripMode after
                                    // confirmation.
                                    R.id.edit_switch_to_driver -> CustomAlertDialog(requireContext())
                                        .setTitle(getString(R.string.routine_alert_change_title))
                                        .setTextBody(getString(R.string.routine_alert_any_body))
                                        .setPositive(
                                            getString(R.string.common_confirm)
                                        ) { viewModel.switchTripMode() }
                                        .setNegative(
                                            getString(R.string.common_cancel)
                                        ) {}
                                        .show()
                                    R.id.edit_switch_to_passenger -> CustomAlertDialog(
                                        requireContext()
                                    )
                                        .setTitle(getString(R.string.routine_alert_change_title))
                                        .setTextBody(getString(R.string.routine_alert_any_body))
                                        .setPositive(
                                            getString(R.string.common_confirm)
                                        ) { viewModel.switchTripMode() }
                                        .setNegative(
                                            getString(R.string.common_cancel)
                                        ) {}
                                        .show()
                                    // Enabling takes effect at once, while disabling and deleting
                                    // below ask for confirmation first.
                                    R.id.enable_trip -> viewModel.enableDisableTrip(true)
                                    R.id.disable_trip -> CustomAlertDialog(requireContext())
                                        .setTitle(getString(R.string.routine_alert_disable_title))
                                        .setTextBody(getString(R.string.routine_alert_any_body))
                                        .setPositive(
                                            getString(R.string.common_confirm)
                                        ) { viewModel.enableDisableTrip(false) }
                                        .setNegative(
                                            getString(R.string.common_cancel)
                                        ) {}
                                        .show()
                                    R.id.delete_trip -> CustomAlertDialog(requireContext())
                                        .setTitle(getString(R.string.routine_alert_delete_title))
                                        .setTextBody(getString(R.string.routine_alert_any_body))
                                        .setPositive(
                                            getString(R.string.common_confirm)
                                        ) { viewModel.deleteTrip() }
                                        .setNegative(
                                            getString(R.string.common_cancel)
                                        ) {}
                                        .show()
                                    else -> return@setOnMenuItemClickListener false
                                }
                                return@setOnMenuItemClickListener true
                            }
                            show()
                        }
                    }
                }
            }

            // Route addresses are shown in the order the holder lists them.
            pointsRecyclerAdapter.updateList(tripDetailHolder.addresses)

            timeLayout.icon.setImageResource(R.drawable.ic_clock)
            // Driver trips, current or from history, show the single start time in bold at 0.75
            // size. Passenger trips outside history show the leave window. A passenger trip in
            // history matches neither branch and keeps whatever the time row already shows.
            when {
                (viewModel.isDriverTrip() || viewModel.tripHistoryDataHolder?.isDriver == true) -> {
                    timeLayout.title.setText(getString(R.string.detail_trip_time_title))
                    timeLayout.description.text = SpannableStringBuilder().apply {
                        val timeString = printTime(tripDetailHolder.trip.timeTripStart)
                        bold {
                            append(timeString)
                        }
                        setSpan(
                            RelativeSizeSpan(RELATIVE_SIZE_SPAN_PROPORTION),
                            ZERO,
                            timeString.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }
                !viewModel.isTripHistory() -> {
                    (tripDetailHolder.trip as? TripPassenger)?.let {
                        timeLayout.title.setText(getString(R.string.detail_trip_time_range_title))
                        if (viewModel.isTripHistory()) {
                            timeLayout.description.text =
                                "${printTime(it.leavesStart)}${SPACE_STRING}-${SPACE_STRING}${
                                    printTime(it.leavesEnd)
                                }"
                        }
                        // The window is leavesStart and leavesEnd joined by a spaced hyphen. A
                        // trip that is not a TripPassenger leaves the row unchanged.
                        timeLayout.description.text =
                            "${printTime(it.leavesStart)}${SPACE_STRING}-${SPACE_STRING}${printTime(it.leavesEnd)}"
                    }
                }
            }

            priceLayout.icon.setImageResource(R.drawable.ic_coins)
            // A driver's seat price is stored in hundredths, so 350 shows as 3.5 after
            // getReadablePrice. When the holder has a per-km price, the bracketed form is appended
            // first, starting at index 0, followed by a space and the seat price. A trip without a
            // price hides the whole price row.
            if (viewModel.isDriverTrip()) {
                (tripDetailHolder.trip as? TripDriver)?.price?.let {
                    priceLayout.title.setText(getString(R.string.common_seat_prize))
                    priceLayout.description.text = SpannableStringBuilder().apply {
                        val priceString = getReadablePrice(it.toFloat() / PRICE_DIVISOR)
                        (tripDetailHolder as? DriverTripDetailHolder)?.pricePerKm?.let { pricePerKm ->
                            val pricePerKmString =
                                "(${getReadablePrice(pricePerKm)}/km$PARENTHESES"
                            bold {
                                append(pricePerKmString)
                            }
                            // The span runs from 0 to the length of the bracketed text. That
                            // covers the text exactly only because it is the first thing in the
                            // builder.
                            setSpan(
                                RelativeSizeSpan(RELATIVE_SIZE_SPAN_PROPORTION),
                                indexOf(pricePerKmString),
                                pricePerKmString.length,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            context?.let { ctx ->
                                setSpan(
                                    ForegroundColorSpan(ctx.getColor(R.color.darker_gray)),
                                    indexOf(pricePerKmString),
                                    pricePerKmString.length,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                            }
                        }
                        append(SPACE_STRING)
                        append(priceString)
                    }
                } ?: priceLayout.root.gone()
            } else {
                // The passenger price is nextTripPrice when set. Otherwise it is zero when a
                // driver is already assigned, and null otherwise, which hides the row.
                val nextTripPrice = (tripDetailHolder.trip as? TripPassenger)?.let { tripPassenger ->
                    if (tripPassenger.nextTripPrice != null) {
                        (tripDetailHolder.trip as? TripPassenger)?.nextTripPrice
                    } else if (tripPassenger.nextTripDriver != null) {
                        // free trip
                        ZERO
                    } else null
                }

                nextTripPrice?.let { price ->
                    priceLayout.title.setText(getString(R.string.common_passenger_prize))
                    priceLayout.description.text = SpannableStringBuilder().apply {
                        val discount =
                            (tripDetailHolder.trip as? TripPassenger)?.nextTripDiscount ?: ZERO
                        // Amounts are in hundredths. With price 1250 and discount 200, basePrice
                        // is 12.5 and discountAmount is 2.0. The screen shows 10.5 in bold green,
                        // with 12.5 struck through below it at 0.75 size. With no discount, only
                        // the plain base price appears.
                        val basePrice = price.toFloat() / HUNDRED
                        val discountAmount = discount.toFloat() / HUNDRED
                        val priceWithoutDiscount = getReadablePrice(basePrice)
                        if (discountAmount > 0) {
                            val priceWithDiscount = getReadablePrice(basePrice - discountAmount)
                            val discountColor = priceLayout.root.context.getColor(R.color.green_success)
                            color(discountColor) {
                                bold {
                                    append(priceWithDiscount)
                                }
                            }
                            append(NEW_LINE_CHARACTER)
                            scale(RELATIVE_SIZE_SPAN_PROPORTION) {
                                strikeThrough {
                                    append(priceWithoutDiscount)
                                }
                            }
                        } else {
                            append(priceWithoutDiscount)
                        }
                    }
                } ?: priceLayout.root.gone()
            }

            // setUpPaymentStatus must run before setUpSuggestions. checkPayStatus stores the
            // status in the view model, and setUpSuggestions then passes it to the adapter.
            setUpPaymentStatus()
            setUpReport()
            setUpSeats(tripDetailHolder)
            setUpSuggestions(tripDetailHolder)
        }
    }

    /**
     * Fills the rows from a past trip record. Seats and options are always hidden, and time and
     * price appear only when the user was the driver.
     */
    private fun setUpInfoFromTripHistory(tripHistoryData: TripHistoryDataHolder) {
        binding.tripInfoLayout.run {
            tripDate.text = SpannableStringBuilder().apply {
                append(
                    getString(
                        R.string.double_arguments,
                        tripHistoryData.leavesAtAsDateHolder.dayOfWeek,
                        tripHistoryData.leavesAtAsDateHolder.day
                    )
                )
            }
            seatsLayout.root.gone()
            tripOptions.gone()

            val driverTrip = tripHistoryData.tripDriver
            val passengerTrip = tripHistoryData.tripPassenger
            // Only a driver record turns on the dividers between rows; a passenger record turns
            // them off. If both records are null, the route list keeps its previous content.
            if (driverTrip != null) {
                tripInfoContainer.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
                pointsRecyclerAdapter.updateList(
                    listOf(
                        driverTrip.origin,
                        driverTrip.destination
                    )
                )
            } else if (passengerTrip != null) {
                tripInfoContainer.showDividers = LinearLayout.SHOW_DIVIDER_NONE
                pointsRecyclerAdapter.updateList(
                    listOf(
                        passengerTrip.origin,
                        passengerTrip.destination
                    )
                )
            }
            timeLayout.icon.setImageResource(R.drawable.ic_clock)
            // Time is only shown for drivers; passenger history records hide the row.
            if (tripHistoryData.isDriver == true) {
                timeLayout.title.setText(getString(R.string.detail_trip_time_title))
                timeLayout.description.text = SpannableStringBuilder().apply {
                    // The passenger record's start time is preferred even in this driver branch,
                    // with the driver record as fallback. If both are missing, the span length
                    // falls back to 0.
                    val timeString = tripHistoryData.tripPassenger?.let { printTime(it.timeTripStart) }
                        ?: tripHistoryData.tripDriver?.timeTripStart?.let { printTime(it) }
                    bold {
                        append(timeString)
                    }
                    setSpan(
                        ForegroundColorSpan(Color.parseColor(secondaryColor)),
                        ZERO,
                        timeString?.length ?: ZERO,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            } else {
                timeLayout.root.gone()
            }

            priceLayout.icon.setImageResource(R.drawable.ic_coins)
            if (tripHistoryData.isDriver == true) {
                priceLayout.title.setText(getString(R.string.common_seat_prize))
                priceLayout.description.text = SpannableStringBuilder().apply {
                    // The driver price in hundredths becomes units, or 0 when there is no driver
                    // record.
                    val price = tripHistoryData.tripDriver?.let { driver ->
                        driver.price.toFloat() / PRICE_DIVISOR
                    } ?: 0F
                    // Without a route the seat price itself is shown per km
                    val pricePerKm = if (tripHistoryData.routeHolder?.distance != null) {
                        // With a route, the distance is divided by 1000 before the price is
                        // divided by it. A price of 3.0 over a distance of 6000 gives 3.0 / 6 =
                        // 0.5 per km.
                        tripHistoryData.routeHolder?.let { route ->
                            price / (route.distance / THOUSAND)
                        }
                    } else price
                    val pricePerKmFormatted = pricePerKm?.let { getReadablePrice(it) }
                    val priceFormatted = getReadablePrice(price)
                    // Builds the bracketed per-km text. The grey and bold spans below cover index
                    // 0 up to and including the first closing bracket.
                    append("($pricePerKmFormatted${'/'}km$PARENTHESES")

                    // The space and the full price are appended only when a context exists. The
                    // last span then makes the whole text bold, inclusive at both ends, so text
                    // added later would also be bold.
                    context?.let { ctx ->
                        setSpan(
                            ForegroundColorSpan(ctx.getColor(R.color.darker_gray)),
                            ZERO,
                            indexOf(PARENTHESES) + ONE,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        setSpan(
                            StyleSpan(Typeface.BOLD),
                            ZERO,
                            indexOf(PARENTHESES) + ONE,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        append(SPACE_STRING)
                        append(priceFormatted)
                        setSpan(
                            StyleSpan(Typeface.BOLD),
                            ZERO,
                            length,
                            Spannable.SPAN_INCLUSIVE_INCLUSIVE
                        )
                    }
                }
            } else {
                priceLayout.root.gone()
            }

            setUpPaymentStatus()
            setUpReport()
            // Asks the view model for the matches of this past trip. This method does not fill the
            // suggestion list itself.
            viewModel.getMatchesFromTripHistory(tripHistoryData)

            // In history, the verification block shows only the reminder card, with the list and
            // both cards hidden. The reminder uses the status of the record that matches the
            // user's role.
            tripVerificationLayout.root.visible()
            tripVerificationLayout.tripVerificationRecycler.gone()
            tripVerificationLayout.tripStartVerificationLayout.root.gone()
            tripVerificationLayout.tripEndVerificationLayout.root.gone()
            if (tripHistoryData.isDriver == true) {
                setUpReminderView(tripHistoryData.tripDriver?.verificationStatus)
            } else {
                setUpReminderView(tripHistoryData.tripPassenger?.verificationStatus)
            }
        }
    }

    /**
     * Shown only for history trips, as an underlined link in the secondary colour that opens the
     * Intercom messenger. A detached fragment leaves the row as it was.
     */
    private fun setUpReport() {
        context?.let { ctx ->
            if (viewModel.isTripHistory()) {
                binding.tripInfoLayout.run {
                    reportLayout.description.gone()
                    reportLayout.icon.setImageDrawable(
                        AppCompatResources.getDrawable(ctx, R.drawable.report_problem_icon)
                    )
                    val spannableString =
                        SpannableString(getString(R.string.common_report_problem_detail))
                    spannableString.setSpan(
                        UnderlineSpan(),
                        ZERO,
                        spannableString.length,
                        ZERO
                    )
                    spannableString.setSpan(
                        ForegroundColorSpan(Color.parseColor(secondaryColor)),
                        ZERO,
                        spannableString.length,
                        ZERO
                    )
                    reportLayout.title.text = spannableString
                    reportLayout.root.setOnClickListener {
                        Intercom.client().present()
                    }
                    // Centers the report link horizontally within its row.
                    reportLayout.root.gravity = Gravity.CENTER_HORIZONTAL
                    reportLayout.root.visible()
                }
            } else {
                binding.tripInfoLayout.reportLayout.root.gone()
            }
        }
    }

    private fun setUpPaymentStatus() {
        // The payment row depends only on whether a history holder exists; a current trip always
        // hides it.
        if (viewModel.tripHistoryDataHolder != null) {
            checkPayStatus(viewModel.tripHistoryDataHolder?.payTransferStatus)
        } else {
            binding.tripInfoLayout.paymentStatusLayout.root.gone()
        }
    }

    /**
     * Maps the transfer status to a background, icon and text. A null status returns before
     * anything changes, so the row keeps its previous visibility. Refunded, rejected and canceled
     * share the rejected background and icon, and differ only in their text. A status that matches
     * none of the cases still makes the row visible with its earlier look, and is stored all the
     * same.
     */
    private fun checkPayStatus(payTransferStatus: String?) {
        context?.let { ctx ->
            if (payTransferStatus == null) return

            binding.tripInfoLayout.paymentStatusLayout.root.visible()
            when (payTransferStatus) {
                TripPaymentStatus.PAY_TRANSFER_PENDING.value -> {
                    binding.tripInfoLayout.paymentStatusLayout.root.background =
                        AppCompatResources.getDrawable(
                            binding.root.context,
                            R.drawable.card_reminder_pending_background
                        )
                    binding.tripInfoLayout.paymentStatusLayout.run {
                        icon.setImageDrawable(
                            AppCompatResources.getDrawable(ctx, R.drawable.ic_rounded_time)
                        )
                        title.text =
                            getString(R.string.pay_detail_status_pending)
                    }
                }

                TripPaymentStatus.PAY_TRANSFER_PAID.value -> {
                    binding.tripInfoLayout.paymentStatusLayout.root.background =
                        AppCompatResources.getDrawable(
                            binding.root.context,
                            R.drawable.card_reminder_accepted_background
                        )
                    binding.tripInfoLayout.paymentStatusLayout.run {
                        icon.setImageDrawable(
                            AppCompatResources.getDrawable(ctx, R.drawable.ic_verification_aproved)
                        )
                        title.text = getString(R.string.pay_detail_status_paid)
                    }
                }

                TripPaymentStatus.PAY_TRANSFER_REFUNDED.value -> {
                    binding.tripInfoLayout.paymentStatusLayout.root.background =
                        AppCompatResources.getDrawable(
                            binding.root.context,
                            R.drawable.card_reminder_rejected_background
                        )
                    binding.tripInfoLayout.paymentStatusLayout.run {
                        icon.setImageDrawable(
                            AppCompatResources.getDrawable(ctx, R.drawable.ic_verification_rejected)
                        )
                        title.text = getString(R.string.pay_detail_status_refunded)
                    }
                }

                TripPaymentStatus.PAY_TRANSFER_REJECTED.value -> {
                    binding.tripInfoLayout.paymentStatusLayout.root.background =
                        AppCompatResources.getDrawable(
                            binding.root.context,
                            R.drawable.card_reminder_rejected_background
                        )
                    binding.tripInfoLayout.paymentStatusLayout.run {
                        icon.setImageDrawable(
                            AppCompatResources.getDrawable(ctx, R.drawable.ic_verification_rejected)
                        )
                        title.text = getString(R.string.pay_detail_status_failed)
                    }
                }

                TripPaymentStatus.PAY_TRANSFER_CANCELED.value -> {
                    binding.tripInfoLayout.paymentStatusLayout.root.background =
                        AppCompatResources.getDrawable(
                            binding.root.context,
                            R.drawable.card_reminder_rejected_background
                        )
                    binding.tripInfoLayout.paymentStatusLayout.run {
                        icon.setImageDrawable(
                            AppCompatResources.getDrawable(ctx, R.drawable.ic_verification_rejected)
                        )
                        title.text = getString(R.string.pay_detail_status_canceled)
                    }
                }
            }
            // Stored in the view model, where setUpSuggestions and the history suggestion update
            // read it for the suggestion adapter.
            viewModel.payTransferStatus = payTransferStatus
        }
    }

    /**
     * Seats appear only for a current driver trip that has both a passenger list and a seat count.
     * Every other case hides the row.
     */
    private fun setUpSeats(tripDetailHolder: TripDetailHolder) {
        binding.tripInfoLayout.run {
            if (viewModel.isDriverTrip()) {
                val passengersSize = (tripDetailHolder as? DriverTripDetailHolder)?.passengers?.size
                val availableSeats = (tripDetailHolder.trip as? TripDriver)?.availableSeats

                if (passengersSize != null && availableSeats != null && !viewModel.isTripHistory()) {
                    seatsLayout.icon.setImageResource(R.drawable.ic_car_front)
                    seatsLayout.title.setText(getString(R.string.common_seats))
                    seatsLayout.description.text = SpannableStringBuilder().apply {
                        // Shows free seats over total seats. Four seats with one passenger gives
                        // 3/4, with the slash and the total in dark grey.
                        append(
                            "${availableSeats - passengersSize}${BAR}$availableSeats"
                        )
                        context?.let { ctx ->
                            setSpan(
                                ForegroundColorSpan(ctx.getColor(R.color.darker_gray)),
                                indexOf(BAR),
                                this.length,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                    }
                } else {
                    seatsLayout.root.gone()
                }
            } else {
                seatsLayout.root.gone()
            }
        }
    }

    private fun setUpSuggestions(tripDetailHolder: TripDetailHolder) {
        // The travellers list is the passengers of a driver holder, or the single driver of a
        // passenger holder, or empty. Other passengers exist only for passenger holders.
        val passengerList = (tripDetailHolder as? DriverTripDetailHolder)?.passengers
            ?: (tripDetailHolder as? PassengerTripDetailHolder)?.driver?.let { listOf(it) }
            ?: emptyList()
        val otherPassengerList = (tripDetailHolder as? PassengerTripDetailHolder)?.otherPassengers
            ?: emptyList()
        tripSuggestionsRecyclerAdapter.updateList(
            isDriverTrip = viewModel.isDriverTrip(),
            paymentTransferStatus = viewModel.payTransferStatus,
            travellers = passengerList,
            otherTravellers = otherPassengerList,
            requestsSent = tripDetailHolder.requestsSent,
            requestsReceived = tripDetailHolder.requestsReceived,
            matches = tripDetailHolder.matches
        )
    }

    /**
     * Fills the verification block for a current trip. The reminder always reflects the trip's
     * status. Start and end cards are offered only for a driver trip outside history whose status
     * is none of rejected, accepted or pending, compared case-insensitively. The verification list
     * gets the same data in both branches.
     */
    private fun setUpVerifications(tripDetailHolder: TripDetailHolder) = binding.run {
        val currentUserId = tripDetailHolder.userId
        val passengerList = (tripDetailHolder as? DriverTripDetailHolder)?.passengers
            ?: (tripDetailHolder as? PassengerTripDetailHolder)?.driver?.let { listOf(it) }
            ?: emptyList()

        setUpReminderView(tripDetailHolder.trip.verificationStatus)
        if ((viewModel.isDriverTrip()) &&
            (
                tripDetailHolder.trip.verificationStatus?.lowercase() != VerificationStatus.REJECTED.value?.lowercase() &&
                    tripDetailHolder.trip.verificationStatus?.lowercase() != VerificationStatus.ACCEPTED.value?.lowercase() &&
                    tripDetailHolder.trip.verificationStatus?.lowercase() != VerificationStatus.PENDING.value?.lowercase() &&
                    !viewModel.isTripHistory()
                )
        ) {
            // Only the first verification of each type is used. A missing one gives a holder with
            // a null verification, which the card treats as not completed.
            val startVerification =
                tripDetailHolder.verifications.firstOrNull { it.type == "START" }
            val endVerification = tripDetailHolder.verifications.firstOrNull { it.type == "FINISH" }
            // Start must be drawn before end. setUpStartTripView decides whether the end card is
            // enabled, and setUpEndTripView leaves that flag alone.
            setUpStartTripView(TripVerificationHolder(startVerification, tripDetailHolder.trip))
            setUpEndTripView(TripVerificationHolder(endVerification, tripDetailHolder.trip))
            verificationRecyclerAdapter.updateData(
                passengerList,
                currentUserId,
                tripDetailHolder.verifications
            )
        } else {
            tripInfoLayout.tripVerificationLayout.run {
                tripStartVerificationLayout.root.gone()
                tripEndVerificationLayout.root.gone()
                verificationRecyclerAdapter.updateData(
                    passengerList,
                    currentUserId,
                    tripDetailHolder.verifications
                )
            }
        }
    }

    /**
     * Resets the reminder to visible, with the question and title hidden, then styles it by
     * status. NOT_REQUIRED hides the card, REQUIRED also shows the title, and PARTIALLY_ACCEPTED
     * reuses the rejected background and icon. A status matching no case keeps the reset state
     * with the previous background and text.
     */
    private fun setUpReminderView(verificationStatus: String?) {
        binding.tripInfoLayout.tripVerificationLayout.run {
            reminderLayout.root.visible()
            reminderLayout.questionLayout.gone()
            tripVerificationTitle.gone()
            if (verificationStatus == VerificationStatus.NOT_REQUIRED.value) {
                reminderLayout.root.gone()
            } else if (verificationStatus == VerificationStatus.REQUIRED.value) {
                tripVerificationTitle.text = getString(R.string.trip_verification_title)
                tripVerificationTitle.visible()
                binding.tripInfoLayout.tripVerificationLayout.run {
                    reminderLayout.run {
                        root.background =
                            AppCompatResources.getDrawable(
                                root.context,
                                R.drawable.card_reminder_background
                            )
                        reminderAlert.text =
                            getString(R.string.trip_verification_reminder_alert)
                        reminderAlert.setCompoundDrawablesWithIntrinsicBounds(
                            AppCompatResources.getDrawable(
                                root.context,
                                R.drawable.ic_warning_symbol
                            ),
                            null,
                            null,
                            null
                        )
                    }
                }
            } else if (verificationStatus == VerificationStatus.PENDING.value) {
                reminderLayout.run {
                    root.background =
                        AppCompatResources.getDrawable(
                            root.context,
                            R.drawable.card_reminder_pending_background
                        )
                    reminderAlert.text =
                        getString(R.string.trip_verification_status_pending)
                    reminderAlert.setCompoundDrawablesWithIntrinsicBounds(
                        AppCompatResources.getDrawable(
                            root.context,
                            R.drawable.ic_rounded_time
                        ),
                        null,
                        null,
                        null
                    )
                }
            } else if (verificationStatus == VerificationStatus.ACCEPTED.value) {
                reminderLayout.run {
                    root.background =
                        AppCompatResources.getDrawable(
                            root.context,
                            R.drawable.card_reminder_accepted_background
                        )
                    // Only this branch sets the alert text visible explicitly.
                    reminderAlert.visible()
                    reminderAlert.text =
                        getString(R.string.trip_verification_status_approved)
                    reminderAlert.setCompoundDrawablesWithIntrinsicBounds(
                        AppCompatResources.getDrawable(
                            root.context,
                            R.drawable.ic_verification_aproved
                        ),
                        null,
                        null,
                        null
                    )
                }
            } else if (verificationStatus == VerificationStatus.REJECTED.value) {
                reminderLayout.run {
                    root.background =
                        AppCompatResources.getDrawable(
                            root.context,
                            R.drawable.card_reminder_rejected_background
                        )
                    // A rejected trip also hides the verification list.
                    binding.tripInfoLayout.tripVerificationLayout.tripVerificationRecycler.gone()
                    reminderAlert.text =
                        getString(R.string.trip_verification_status_rejected)
                    reminderAlert.setCompoundDrawablesWithIntrinsicBounds(
                        AppCompatResources.getDrawable(
                            root.context,
                            R.drawable.ic_verification_rejected
                        ),
                        null,
                        null,
                        null
                    )
                }
            } else if (verificationStatus == VerificationStatus.PARTIALLY_ACCEPTED.value) {
                reminderLayout.run {
                    root.background =
                        AppCompatResources.getDrawable(
                            root.context,
                            R.drawable.card_reminder_rejected_background
                        )
                    reminderAlert.text =
                        getString(R.string.trip_verification_status_partially_accepted)
                    reminderAlert.setCompoundDrawablesWithIntrinsicBounds(
                        AppCompatResources.getDrawable(
                            root.context,
                            R.drawable.ic_verification_rejected
                        ),
                        null,
                        null,
                        null
                    )
                }
            }
        }
    }

    /**
     * Draws the start card. A verification counts as completed once it has a status other than
     * PENDING. No verification, or a null status, counts as open.
     */
    private fun setUpStartTripView(tripVerificationHolder: TripVerificationHolder) {
        binding.tripInfoLayout.tripVerificationLayout.run {
            val verificationCompleted =
                tripVerificationHolder.currentVerification?.status != null &&
                    tripVerificationHolder.currentVerification.status != VerificationDto.VerificationStatus.PENDING.value
            tripStartVerificationLayout.run {
                reminderAlert.gone()
                questionLabel.gone()
                root.visible()
                // Completed start: the end card is enabled, and the start button is hidden with
                // its click listener removed. The card switches to the success background with a
                // check icon and white text.
                if (verificationCompleted) {
                    tripEndVerificationLayout.root.isEnabled = true
                    tripEndVerificationLayout.confirmationTextButton.enable()
                    tripStartVerificationLayout.confirmationTextButton.invisible()
                    tripStartVerificationLayout.confirmationTextButton.setOnClickListener(null)
                    tripStartVerificationLayout.root.background =
                        AppCompatResources.getDrawable(
                            root.context,
                            R.drawable.card_success_background
                        )
                    tripStartVerificationLayout.questionText.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        AppCompatResources.getDrawable(
                            root.context,
                            R.drawable.ic_check_rounded
                        ),
                        null
                    )
                    tripStartVerificationLayout.questionText.text =
                        getString(R.string.trip_verification_start_question_confirmed)
                    tripStartVerificationLayout.questionText.setTextColor(
                        root.context.getColor(R.color.white)
                    )
                } else {
                    // Open start: disabling the end card's root is what blocks the end button's
                    // action, because that listener checks root.isEnabled. The start button passes
                    // the trip to shouldStartGeolocation with the final flag false, since this is
                    // not the end of the trip.
                    tripEndVerificationLayout.root.isEnabled = false
                    tripStartVerificationLayout.confirmationTextButton.visible()
                    tripStartVerificationLayout.root.background =
                        AppCompatResources.getDrawable(
                            root.context,
                            R.drawable.card_pick_up_background
                        )
                    // Clears the check icon left over from an earlier completed state.
                    tripStartVerificationLayout.questionText.setCompoundDrawables(
                        null,
                        null,
                        null,
                        null
                    )
                    tripStartVerificationLayout.questionText.text =
                        getString(R.string.trip_verification_start_question)
                    tripStartVerificationLayout.confirmationTextButton.setOnSingleClickListener {
                        viewModel.shouldStartGeolocation(
                            tripVerificationHolder.currentVerification?.id,
                            tripVerificationHolder.trip,
                            true,
                            false
                        )
                    }
                }
            }
        }
    }

    /**
     * Draws the end card using the same completion rule as the start card. It never changes its
     * own enabled flag.
     */
    private fun setUpEndTripView(tripVerificationHolder: TripVerificationHolder) {
        binding.tripInfoLayout.tripVerificationLayout.run {
            val currentVerification = tripVerificationHolder.currentVerification
            val verificationCompleted =
                currentVerification?.status != null &&
                    currentVerification.status != VerificationDto.VerificationStatus.PENDING.value
            tripEndVerificationLayout.run {
                reminderAlert.gone()
                questionLabel.gone()
                root.visible()
                if (verificationCompleted) {
                    tripEndVerificationLayout.confirmationTextButton.invisible()
                    tripEndVerificationLayout.confirmationTextButton.setOnClickListener(null)
                    root.background =
                        AppCompatResources.getDrawable(
                            root.context,
                            R.drawable.card_success_background
                        )
                    tripEndVerificationLayout.questionText.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        AppCompatResources.getDrawable(
                            root.context,
                            R.drawable.ic_check_rounded
                        ),
                        null
                    )
                    tripEndVerificationLayout.questionText.text =
                        getString(R.string.trip_verification_end_question_confirmed)
                    tripEndVerificationLayout.questionText.setTextColor(
                        root.context.getColor(R.color.white)
                    )
                } else {
                    tripEndVerificationLayout.confirmationTextButton.visible()
                    root.background =
                        AppCompatResources.getDrawable(
                            root.context,
                            R.drawable.card_drop_off_background
                        )
                    tripEndVerificationLayout.questionText.setCompoundDrawables(
                        null,
                        null,
                        null,
                        null
                    )
                    tripEndVerificationLayout.questionText.text =
                        getString(R.string.trip_verification_end_question)
                }
                // The listener is attached in both states, but once completed the button is
                // invisible. The final flag true marks the end of the trip.
                tripEndVerificationLayout.confirmationTextButton.setOnSingleClickListener {
                    // The end of the trip can only be confirmed once the start is confirmed
                    if (root.isEnabled) {
                        viewModel.shouldStartGeolocation(
                            currentVerification?.id,
                            tripVerificationHolder.trip,
                            true,
                            true
                        )
                    }
                }
            }
        }
    }

    /**
     * Sends a verification with the device's last known location. Without fine-location
     * permission, a dialog is shown and the permission is requested once it is dismissed; nothing
     * is sent in that pass. Returns null when the fragment has no context.
     */
    internal fun getCurrentLocationAndMakeRequest(
        isDriverOnlyVerification: Boolean,
        requestData: Any?,
        verificationId: Int?,
        endTrip: Boolean
    ) = context?.let { context ->
        if (ActivityCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            MaterialAlertDialogBuilder(context)
                .setMessage(R.string.trip_verification_reminder_alert)
                .setOnDismissListener {
                    // The permission request waits until the dialog is dismissed, so the message
                    // is seen before the system prompt.
                    requestPermissionLauncher.launch(
                        android.Manifest.permission.ACCESS_FINE_LOCATION
                    )
                }
                .show()
        } else {
            // lastLocation can deliver null when no fix is cached, and then only the alert dialog
            // is shown. Driver-only requests cast requestData to Trip and all others to
            // RequestHolder, matching what the start/end buttons and the adapter pass.
            fusedLocationClient.lastLocation.addOnSuccessListener { location ->
                location?.let {
                    if (isDriverOnlyVerification) viewModel.driverVerificationRequest(
                        requestData as Trip,
                        verificationId,
                        it,
                        endTrip
                    )
                    else viewModel.verificationRequest(
                        requestData as RequestHolder,
                        verificationId,
                        location,
                        endTrip
                    )
                } ?: run {
                    val alertLocationDialog =
                        MaterialAlertDialogBuilder(context)
                            .setMessage(R.string.trip_verification_reminder_alert)
                    alertLocationDialog.show()
                }
            }
        }
    }

    /**
     * Switches from the skeleton to the real layout by looking up the real layout's index, so the
     * order of children in the switcher does not matter.
     */
    private fun hideSkeletonLoading() = binding.run {
        tripInfoSwitcher.displayedChild = tripInfoSwitcher
            .indexOfChild(tripInfoLayout.root)
    }

    /**
     * Fine location is always required. Notifications are added on API 33 and later, and
     * background location on API 29 and later. The result is true only when every listed
     * permission is granted.
     */
    private fun checkGeolocationServicePermissions(): Boolean {
        val requiredPermissions = mutableListOf(
            Manifest.permission.ACCESS_FINE_LOCATION
        )
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requiredPermissions.add(Manifest.permission.POST_NOTIFICATIONS)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            requiredPermissions.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        }

        return requiredPermissions.all {
            ContextCompat.checkSelfPermission(
                requireContext(),
                it
            ) == PackageManager.PERMISSION_GRANTED
        }
    }

    /**
     * Shows the onboarding bottom sheet instead of the system prompt. The callback passed to it
     * does nothing here.
     */
    private fun requestGeolocationServicePermissions() {
        TripVerificationOnboardingBottomSheetFragment.newInstance(
            true
        ) {}.show(
            childFragmentManager,
            TripVerificationOnboardingBottomSheetFragment.TAG
        )
    }

    /**
     * Uses the application context so the service request does not hold the fragment's context.
     * Does nothing when the fragment is detached. The trip type enum is passed by its name.
     */
    private fun startGeolocationService(tripGeolocationDataHolder: TripGeolocationDataHolder) {
        context?.applicationContext?.let { appContext ->
            ContextCompat.startForegroundService(
                appContext,
                GeolocationService.newIntent(
                    appContext,
                    tripGeolocationDataHolder.userId,
                    tripGeolocationDataHolder.tripId,
                    tripGeolocationDataHolder.tripType.name
                )
            )
        }
    }

    /**
     * PRICE_DIVISOR and HUNDRED have the same value, and both turn prices in hundredths into
     * units. The spacing values are raw pixels.
     */
    companion object {
        private const val ZERO = 0
        private const val ONE = 1
        private const val PARENTHESES = ")"
        private const val SPACE_STRING = " "
        private const val BAR = "/"
        private const val PRICE_DIVISOR = 100
        private const val HUNDRED = 100
        /**
         * Scale for secondary text, such as the disabled marker, the per-km price, the
         * struck-through price and the driver's start time.
         */
        private const val RELATIVE_SIZE_SPAN_PROPORTION = 0.75F
        private const val SUGGESTIONS_RECYCLER_ITEMS_SPACE = 50
        private const val POINTS_RECYCLER_ITEMS_SPACE = 60
        private const val NEW_LINE_CHARACTER = "\n"
        private const val THOUSAND = 1000
        private const val TOOLBAR_DEFAULT_SIZE = 300

        /**
         * Takes no arguments, since all data comes from the view model.
         */
        fun newInstance(): TripInfoFragment {
            return TripInfoFragment()
        }
    }
}
