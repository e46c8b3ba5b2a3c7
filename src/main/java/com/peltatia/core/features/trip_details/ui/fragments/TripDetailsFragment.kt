/*
 * Shows one trip's details as a map with a bottom sheet that holds either a trip info or a
 * suggestion info child fragment. A trip is requested from the view model using the navigation
 * arguments, deep link query parameters or the intent's link extra. The results come back as
 * TripDetailUIModel emissions, and the observer checks each nullable field in turn: it draws
 * points and routes on the map, shows snackbars or dialogs, or navigates through
 * navigateToDirection, which then calls clearUIActions. Markers and polylines that the map reports
 * through mapListener are collected, so clearMapSuggestion can remove them before the next
 * suggestion is drawn or when the user goes back. The map view's lifecycle calls are forwarded
 * from the fragment's own lifecycle callbacks.
 */
package com.peltatia.core.features.trip_details.ui.fragments

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.beldetro.pro.models.User
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.Polyline
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.snackbar.Snackbar
import com.peltatia.core.R
import com.peltatia.core.base.BaseFragmentNoBottomBar
import com.peltatia.core.common.extensions.decodePoly
import com.peltatia.core.common.extensions.emptyString
import com.peltatia.core.common.extensions.gone
import com.peltatia.core.common.extensions.isPaymentsFeatureEnabled
import com.peltatia.core.common.utils.getPrimaryColor
import com.peltatia.core.common.utils.getSecondaryColor
import com.peltatia.core.databinding.FragmentTripDetailsBinding
import com.peltatia.core.domain.commutes.Trip
import com.peltatia.core.domain.commutes.TripDriver
import com.peltatia.core.domain.userdata.AddressHolder
import com.peltatia.core.extensions.activityScopedFragmentViewModel
import com.peltatia.core.extensions.viewModel
import com.peltatia.core.network.data.CardResponse
import com.peltatia.core.network.data.Waypoints
import com.peltatia.core.utils.lifecycleAwareLazy
import com.peltatia.core.utils.setOnSingleClickListener
import com.peltatia.features.commons.CustomAlertDialog
import com.peltatia.features.routine.create.TripType
import com.peltatia.features.tripHistory.entities.TripHistoryDataHolder
import com.peltatia.features.trip_details.entities.DriverTripDetailHolder
import com.peltatia.features.trip_details.entities.RequestHolder
import com.peltatia.features.trip_details.entities.RouteHolder
import com.peltatia.features.trip_details.entities.TripDetailHolder
import com.peltatia.features.trip_details.ui.fragments.SuggestionInfoFragment
import com.peltatia.features.trip_details.ui.fragments.TripInfoFragment
import com.peltatia.features.trip_details.ui.viewmodels.TripDetailUIModel
import com.peltatia.features.trip_details.ui.viewmodels.TripDetailsViewModel
import com.peltatia.features.trip_details.ui.viewmodels.UserType
import com.peltatia.features.wallet.AddPayMethodDialog
import com.peltatia.features.wallet.AddPayMethodViewModel
import com.peltatia.fluxy.Result
import com.peltatia.mappicker.HoopMapListener
import com.peltatia.mappicker.RouteType

class TripDetailsFragment : BaseFragmentNoBottomBar() {

    /**
     * Assigned from fragmentContainer in onViewCreated before any setup runs; every use goes
     * through ?. so calls made before then do nothing.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<View>? = null
    /**
     * Becomes true only after map.onCreate has run in onCreateView; onDestroy checks it so
     * map.onDestroy is never called on a map that was never created.
     */
    private var isMapCreated = false
    /**
     * Inflated once with the fragment's own layoutInflater, not the inflater passed to
     * onCreateView; because it is held by lazy, each onCreateView of this fragment instance
     * returns the same binding.
     */
    private val binding: FragmentTripDetailsBinding by lazy {
        FragmentTripDetailsBinding.inflate(layoutInflater)
    }

    private val args by navArgs<TripDetailsFragmentArgs>()
    private val viewModel by activityScopedFragmentViewModel<TripDetailsViewModel>()
    internal val addPaymentViewModel by viewModel<AddPayMethodViewModel>()
    /**
     * Kept as one instance because loadFragment compares against it to decide how far the bottom
     * sheet opens, and setUpBottomSheet reads its toolbarSize.
     */
    private val tripInfoFragment: TripInfoFragment by lazy { TripInfoFragment.newInstance() }
    private val suggestionInfoFragment: SuggestionInfoFragment by lifecycleAwareLazy { SuggestionInfoFragment.newInstance() }
    private val payMethodDialog: AddPayMethodDialog by lifecycleAwareLazy {
        AddPayMethodDialog(requireContext(), layoutInflater, addPaymentViewModel)
    }
    /**
     * Every field of the UI model is checked on each emission, in the order below, so one emission
     * can trigger several reactions, for example a map redraw and a snackbar.
     */
    private val tripDetailsObserver: Observer<TripDetailUIModel> by lazy {
        Observer { tripDetailUIModel ->
            tripDetailUIModel.showTripDetail?.let {
                loadMap(it)
            }
            tripDetailUIModel.showTripHistoryDetails?.let {
                loadMapFromTripHistory(it)
            }
            // The pair holds the user type first and the request or other holder second.
            tripDetailUIModel.showRequestSentOrAccepted?.let {
                context?.let { context ->
                    if (it.second !is RequestHolder || (it.second as RequestHolder).isAccepted) {
                        onSuccess(getString(R.string.request_accepted_snackbar_info), it.second, this)
                        tryToBack()
                    } else {
                        CustomAlertDialog(context)
                            .setTitle(getString(R.string.popup_request_sent_title))
                            .setTextBody(
                                when (it.first) {
                                    UserType.PASSENGER -> getString(R.string.popup_request_sent_body_driver)
                                    UserType.DRIVER -> getString(R.string.popup_request_sent_body_passenger)
                                    // With no user type the dialog body stays empty, and only the
                                    // title is meaningful.
                                    UserType.NONE -> emptyString()
                                }
                            )
                            .setAction(getString(R.string.button_accept), listener = {
                                tryToBack()
                            })
                            .contentGravityToCenter()
                            .show()
                    }
                }
            }
            // The third value of the triple chooses the cancelled text when true and the rejected
            // text when false; in both cases the screen is left afterwards.
            tripDetailUIModel.showRequestDeclinedOrCanceled?.let {
                onInfo(
                    if (it.third) getString(R.string.canceled_request_snackbar_info)
                    else getString(R.string.request_rejected_snackbar_info),
                    tripDetailUIModel, this
                )
                tryToBack()
            }
            // The old suggestion overlays are removed before the new route is drawn, so
            // suggestions never pile up on the map.
            tripDetailUIModel.showSuggestionOnMap?.let {
                clearMapSuggestion()
                addSuggestionOnMap(it)
            }
            // The card dialog opens only when the value is true, the payments feature is enabled
            // and the trip is not a driver trip; a false value does not close an open dialog.
            tripDetailUIModel.showRequestedCardDialog?.let { show ->
                context?.let { context ->
                    if (
                        context.isPaymentsFeatureEnabled() &&
                        !viewModel.isDriverTrip()
                    ) {
                        if (show) payMethodDialog.show()
                    }
                }
            }
            tripDetailUIModel.showRequestedCardVerification?.let {
                // The card dialog is dismissed whatever the value is; the verify-card prompt
                // appears only when the value is true, and accepting it navigates to card
                // verification.
                context?.let { context ->
                    payMethodDialog.dismiss()
                    if (it) {
                        CustomAlertDialog(context)
                            .setTitle(getString(R.string.popup_verify_card_title))
                            .setTextBody(getString(R.string.popup_verify_card_body))
                            .setAction(getString(R.string.button_accept), listener = {
                                navigateToDirection(TripDetailsFragmentDirections.actionTripDetailsFragmentToWalletVerifyCard())
                            })
                            .contentGravityToCenter()
                            .show()
                    }
                }
            }
            tripDetailUIModel.showTripUpdated?.let {
                Snackbar.make(
                    binding.root,
                    getString(R.string.routine_snackbar_update_trip),
                    Snackbar.LENGTH_SHORT
                ).show()
            }
            tripDetailUIModel.showTripFinished?.let {
                // A false value is ignored, so only a finished trip leads to the verification
                // pending screen.
                if (it) navigateToDirection(TripDetailsFragmentDirections.actionTripDetailsFragmentToVerificationPendingFragment())
            }
            tripDetailUIModel.goToSuggestionInfo?.let {
                // The previous suggestion is cleared before the new one is set, and the fragment
                // is then loaded, which opens the sheet fully because it is not the trip info
                // fragment.
                suggestionInfoFragment.clearCurrentSuggestion()
                suggestionInfoFragment.setCurrentSuggestion(it)
                loadFragment(suggestionInfoFragment)
            }

            tripDetailUIModel.goToChat?.let {
                goToChat(it)
            }

            tripDetailUIModel.goToProfile?.let {
                navigateToDirection(TripDetailsFragmentDirections.actionTripDetailsFragmentToPublicProfileFragment(it))
            }

            tripDetailUIModel.goToEditTrip?.let {
                // The routine editor opens as a driver routine for driver trips and as a passenger
                // routine otherwise, and the trip to edit is passed along.
                navigateToDirection(
                    TripDetailsFragmentDirections.actionTripDetailsFragmentToCreateRoutineFragment(
                        if (viewModel.isDriverTrip()) TripType.DRIVER
                        else TripType.PASSENGER,
                        trip = it
                    )
                )
            }
            tripDetailUIModel.deletedTrip?.let {
                // A successful delete shows its snackbar and goes straight up, without passing
                // through tryToBack.
                onSuccess(getString(R.string.routine_snackbar_delete_trip_success), it, this)
                findNavController().navigateUp()
            }
            tripDetailUIModel.showError?.let {
                context?.let { context ->
                    val errorMessage = it.getReadableStringByErrors(context)
                    // A "trip_is_past" error code is shown as information rather than as an error;
                    // any other error, including one with a null errors list, uses onError.
                    if (it.errors?.contains("trip_is_past") == true) {
                        onInfo(errorMessage, it, this)
                    } else {
                        onError(errorMessage, it, this)
                    }
                }
            }
        }
    }

    private val paymentObserver by lazy {
        // cancelLoading runs first for every result, so a Loading result shows the indicator again
        // and any other result leaves it hidden.
        Observer<Result<List<CardResponse>>> { result ->
            cancelLoading()
            when (result) {
                is Result.Loading -> {
                    loading()
                }

                is Result.Success -> {
                    payMethodDialog.dismiss()
                }

                is Result.Failure -> {
                    // A failed card addition closes the dialog before showing the failure message.
                    payMethodDialog.dismiss()
                    onError(getString(R.string.add_card_fail), result, this)
                }

                is Result.Empty -> {
                    // An empty card list asks for a payment method under the same conditions as
                    // the requested-card dialog: payments enabled and not a driver trip.
                    context?.let {
                        if (
                            it.isPaymentsFeatureEnabled() &&
                            !viewModel.isDriverTrip()
                        ) {
                            payMethodDialog.show()
                        }
                    }
                }
            }
        }
    }

    /**
     * Installed on the map in setUpObservers. It records every additional route and marker the map
     * reports, so that clearMapSuggestion can remove them later.
     */
    private val mapListener: HoopMapListener = object : HoopMapListener {
        override fun onAdditionalRouteOrMarkersAdded(
            additionalRoute: Polyline?,
            additionalMarkers: List<Marker>?
        ) {
            additionalRoute?.let { suggestionRoutePolylines.add(it) }
            additionalMarkers?.let { suggestionMarkers.addAll(it) }
        }
    }

    /**
     * These lists are declared after mapListener, which is fine because the listener reads them
     * only when the map calls it, after construction has finished.
     */
    private val suggestionRoutePolylines: MutableList<Polyline> = mutableListOf()
    private val suggestionMarkers: MutableList<Marker> = mutableListOf()

    companion object {
        private const val ZERO = 0
        private const val TWO = 2
        private const val DEFAULT_DELAY = 500L

        // A route duration is divided by 60 and truncated to whole minutes, so 1830 becomes 30
        // min; a distance is divided by 1000 and printed with two decimals followed by km.
        private const val DURATION_DIVISOR = 60
        private const val DISTANCE_DIVISOR = 1000
        private const val MINUTES = "min"
        private const val DISTANCE_FORMAT_PATTERN = "%.2f km"

        // Query parameter names read from the deep link URI, and the intent extra key whose string
        // is parsed as a URI when the intent has no usable data.
        private const val COMMUTE_ID_PARAMETER = "commuteId"
        private const val MODE_PARAMETER = "mode"
        private const val LINK_KEY = "link"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The map view must receive onCreate before the other lifecycle calls that are forwarded
        // below.
        binding.map.onCreate(savedInstanceState)
        isMapCreated = true
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before setUpBottomSheet and loadFragment, which both use the behaviour.
        bottomSheetBehavior = BottomSheetBehavior.from(binding.fragmentContainer)

        setupToolbar()
        setUpMap()
        setUpBottomSheet()
        setUpObservers()

        // The callback is tied to this fragment's lifecycle, so the system back action follows the
        // same rules as the toolbar back button.
        activity?.onBackPressedDispatcher?.addCallback(this) {
            tryToBack()
        }
        // A deep link can request a trip on top of the navigation arguments below, so more than
        // one getTripInfo call can be made on one start.
        handleDeepLink(activity?.intent)

        // The trip and trip history arguments are handled independently; when both are present,
        // both are passed to the view model.
        args.trip?.let { viewModel.getTripInfo(it) }
        args.tripHistoryData?.let {
            viewModel.setIsTripHistory(isTripHistory = true)
            viewModel.setTripHistoryDataHolder(it)
        }
        loadFragment(tripInfoFragment)
        // A commute id is fetched only when it is zero or more and a user type other than NONE is
        // given.
        if (args.commuteId >= ZERO && args.userType != UserType.NONE) {
            viewModel.getTripInfo(args.commuteId, args.userType)
        }
        loadFragment(tripInfoFragment)
    }

    override fun onStart() {
        super.onStart()
        // The map is started and resumed after super, and paused, stopped and saved before super,
        // so it follows the fragment's lifecycle in the same order.
        binding.map.onStart()
    }

    override fun onResume() {
        super.onResume()
        binding.map.onResume()
    }

    override fun onPause() {
        binding.map.onPause()
        super.onPause()
    }

    override fun onStop() {
        binding.map.onStop()
        super.onStop()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        binding.map.onSaveInstanceState(outState)
        super.onSaveInstanceState(outState)
    }

    override fun onDestroy() {
        // Only destroy the map when the view was created
        if (isMapCreated) {
            binding.map.onDestroy()
        }
        super.onDestroy()
    }

    override fun onLowMemory() {
        binding.map.onLowMemory()
        super.onLowMemory()
    }

    private fun setupToolbar() {
        // The map's own toolbar is hidden, and the back button provided by this layout is used
        // instead.
        binding.map.getToolbarParent().gone()
        binding.backButton.setOnSingleClickListener(block = { tryToBack() })
    }

    private fun setUpMap() {
        binding.map.editMode(false)
    }

    private fun setUpBottomSheet() = binding.apply {
        // The half-expanded state takes half the parent height, and the collapsed peek height is
        // the trip info fragment's toolbar size at the moment this setup runs.
        bottomSheetBehavior?.halfExpandedRatio = 0.5f
        bottomSheetBehavior?.peekHeight = tripInfoFragment.toolbarSize
        bottomSheetBehavior?.addBottomSheetCallback(object :
            BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // A sheet that reaches the hidden state is moved back to collapsed, so the user
                // can never dismiss it completely.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })
    }

    /**
     * The mode and commuteId parameters are each read from the intent's data URI first; when the
     * intent, its data or that one parameter is missing, the link extra is parsed as a URI and
     * read instead.
     */
    private fun handleDeepLink(intent: Intent?) {
        val mode: String?
        val commuteId: String?
        with(intent?.data?.getQueryParameter(MODE_PARAMETER)) {
            mode = if (intent == null || intent.data == null || this == null) {
                intent?.extras?.getString(LINK_KEY)?.let { Uri.parse(it) }
                    ?.getQueryParameter(MODE_PARAMETER)
            } else {
                this
            }
        }
        with(intent?.data?.getQueryParameter(COMMUTE_ID_PARAMETER)) {
            commuteId = if (intent == null || intent.data == null || this == null) {
                intent?.extras?.getString(LINK_KEY)?.let { Uri.parse(it) }
                    ?.getQueryParameter(COMMUTE_ID_PARAMETER)
            } else {
                this
            }
        }
        // A non-numeric or missing commute id gives null here, and then the deep link is ignored.
        val tripId = commuteId?.toIntOrNull()
        if (mode != null && tripId != null) {
            // The mode is matched without regard to case, so a link with mode=driver and
            // commuteId=42 requests trip 42 as DRIVER; any other mode with a numeric id reports an
            // error with an empty message.
            when {
                mode.equals("DRIVER", true) -> viewModel.getTripInfo(
                    tripId,
                    UserType.DRIVER
                )

                mode.equals("PASSENGER", true) -> viewModel.getTripInfo(
                    tripId,
                    UserType.PASSENGER
                )

                else -> onError(emptyString())
            }
        }
    }

    private fun setUpObservers() {
        // Both observers are bound to viewLifecycleOwner, so they stop receiving updates once the
        // view is destroyed.
        viewModel.tripDetailLiveData.observe(viewLifecycleOwner, tripDetailsObserver)
        addPaymentViewModel.paymentLiveData.observe(
            viewLifecycleOwner,
            paymentObserver
        )
        binding.map.listener = mapListener
    }

    private fun loadFragment(fragment: Fragment) {
        try {
            // The sheet collapses first, then the content is replaced, and after DEFAULT_DELAY it
            // opens to half height for trip info or fully for any other fragment.
            childFragmentManager
                .beginTransaction()
                .apply {
                    bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
                    replace(binding.fragmentContainer.id, fragment)
                    // Trip info opens half way, any other content opens fully
                    Handler(Looper.myLooper() ?: Looper.getMainLooper()).postDelayed({
                        if (fragment == tripInfoFragment || fragment is TripInfoFragment) {
                            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HALF_EXPANDED
                        } else {
                            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
                        }
                    }, DEFAULT_DELAY)
                    commit()
                }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    private fun loadMap(trip: TripDetailHolder) = binding.apply {
        // Only a DriverTripDetailHolder supplies the passengers and the route; any other holder
        // draws just the origin, destination and waypoints of its trip.
        val driverTrip: Trip? = (trip as? DriverTripDetailHolder)?.trip
        val origin: AddressHolder = trip.trip.origin
        val destination: AddressHolder = trip.trip.destination
        // Stops are drawn only when the trip is a TripDriver; otherwise the list below stays
        // empty.
        val waypoints: List<Waypoints>? = (driverTrip as? TripDriver)?.waypoints
        val passengers = (trip as? DriverTripDetailHolder)?.passengers
        val waypointsLatLng = mutableListOf<LatLng>()
        waypoints?.forEach {
            waypointsLatLng.add(LatLng(it.latitude.toDouble(), it.longitude.toDouble()))
        }
        // An origin or destination missing either coordinate becomes null and gets no marker, and
        // it also rules out the fallback camera fit further down.
        val originLatLng =
            if (origin.latitude != null && origin.longitude != null) LatLng(
                origin.latitude.toDouble(),
                origin.longitude.toDouble()
            ) else null
        val destinationLatLng =
            if (destination.latitude != null && destination.longitude != null) LatLng(
                destination.latitude.toDouble(),
                destination.longitude.toDouble()
            ) else null

        // Each entry holds the pickup point, the drop-off point and the photo URL of one
        // passenger.
        val pickupAndDropOff: MutableList<Triple<LatLng, LatLng, String>> = mutableListOf()
        passengers?.forEach { passenger ->
            passenger.run {
                // A passenger is skipped unless all four coordinates are present and the photo URL
                // is not blank.
                if (
                    points.origin.latitude != null &&
                    points.origin.longitude != null &&
                    points.destination.latitude != null &&
                    points.destination.longitude != null &&
                    !passenger.photoUrl.isBlank()
                ) {
                    pickupAndDropOff.add(
                        Triple(
                            LatLng(
                                points.origin.latitude.toDouble(),
                                points.origin.longitude.toDouble()
                            ),
                            LatLng(
                                points.destination.latitude.toDouble(),
                                points.destination.longitude.toDouble()
                            ),
                            passenger.photoUrl
                        )
                    )
                }
            }
        }

        map.drawPoints(
            origin = originLatLng?.let { Pair(it, origin.getDrawableId()) },
            destination = destinationLatLng?.let { Pair(it, destination.getDrawableId()) },
            stops = waypointsLatLng,
            passengers = pickupAndDropOff,
            originColor = getPrimaryColor(),
            destinationColor = getSecondaryColor()
        )

        val route = (trip as? DriverTripDetailHolder)?.route
        // The route is drawn only when its geometry decodes to a polyline; otherwise the camera
        // fits the origin and destination, and if either is missing the camera is not moved.
        route?.geometry?.decodePoly()?.let {
            map.drawRoute(
                route = it,
                tag = route.hash,
                color = getSecondaryColor(),
                snippet = "${(route.duration / DURATION_DIVISOR).toInt()} $MINUTES (${
                    String.format(
                        DISTANCE_FORMAT_PATTERN,
                        route.distance / DISTANCE_DIVISOR
                    )
                })",
                isDriverTrip = true
            )
            // The second argument is half of the root height minus the back button height; for
            // example, a root of 2000 and a button of 100 give 950.
            map.centerCameraOnRoute(it, (root.height - binding.backButton.height) / TWO)
        }?: run {
            if (originLatLng != null && destinationLatLng != null) {
                map.centerCameraOnRoute(listOf(originLatLng, destinationLatLng), (root.height - binding.backButton.height) / TWO)
            }
        }
    }

    private fun addSuggestionOnMap(route: RouteHolder) = binding.apply {
        // The second element of secondaryPoints provides the marker locations, and the first is
        // passed as the third value of the marker triple; nothing is drawn unless all four
        // coordinates are present.
        route.secondaryPoints?.let { secondaryPoints ->
            secondaryPoints.second.run {
                if (
                    origin.latitude != null &&
                    origin.longitude != null &&
                    destination.latitude != null &&
                    destination.longitude != null
                ) {
                    map.drawAdditionalPoints(
                        markerInfo = Triple(
                            LatLng(
                                origin.latitude.toDouble(),
                                origin.longitude.toDouble()
                            ),
                            LatLng(
                                destination.latitude.toDouble(),
                                destination.longitude.toDouble()
                            ),
                            route.secondaryPoints.first
                        ),
                        originColor = getPrimaryColor(),
                        destinationColor = getSecondaryColor()
                    )
                }
            }
        }
        // The main route is drawn here only for non-driver trips.
        if (!viewModel.isDriverTrip()) {
            route.mainRoute.geometry.decodePoly()?.let {
                map.drawRoute(
                    route = it,
                    tag = route.mainRoute.hash,
                    color = getSecondaryColor(),
                    snippet = "${(route.mainRoute.duration / DURATION_DIVISOR).toInt()} $MINUTES (${
                        String.format(
                            DISTANCE_FORMAT_PATTERN,
                            route.mainRoute.distance / DISTANCE_DIVISOR
                        )
                    })"
                )
                // Every route drawn re-centres the camera, so when a secondary route exists, the
                // last centring below decides the view.
                map.centerCameraOnRoute(it, (root.height - binding.backButton.height) / TWO)
            }
        }
        // The alternative route is drawn in dot_gray as a "#" hex string with the alpha byte
        // masked off, so an ARGB value of 0xFF9E9E9E becomes "#9e9e9e"; without a context the
        // secondary color is used.
        route.secondaryRoute?.geometry.decodePoly()?.let {
            map.drawRoute(
                route = it,
                tag = route.secondaryRoute?.hash ?: emptyString(),
                color = context?.let { context ->
                    "#${
                        Integer.toHexString(
                            ContextCompat.getColor(
                                context,
                                R.color.dot_gray
                            ) and 0x00ffffff
                        )
                    }"
                } ?: getSecondaryColor(),
                snippet = "${
                    route.secondaryRoute?.let { (it.duration / DURATION_DIVISOR).toInt() }
                } $MINUTES (${
                    String.format(
                        DISTANCE_FORMAT_PATTERN,
                        route.secondaryRoute?.distance?.div(DISTANCE_DIVISOR)
                    )
                })",
                routeType = RouteType.ALTERNATIVE_ROUTE
            )
            map.centerCameraOnRoute(it, (root.height - binding.backButton.height) / TWO)
        }
    }

    private fun loadMapFromTripHistory(history: TripHistoryDataHolder) = binding.apply {
        history.let { data ->
            val trip = if (data.isDriver == true) data.tripDriver else data.tripPassenger
            trip?.run {
                val origin: AddressHolder = origin
                val waypoints: List<Waypoints>? = (this as? TripDriver)?.waypoints
                val destination: AddressHolder = trip.destination
                val pickupAndDropOff: MutableList<Triple<LatLng, LatLng, String>> = mutableListOf()
                // Passenger markers are built only when a driver trip exists; for other trips an
                // empty list is used.
                val passengers = if (data.tripDriver != null) data.passengersList else emptyList()
                passengers?.forEach { passenger ->
                    passenger.let {
                        // Unlike the live trip path, the passenger's origin, destination and
                        // avatar may each be null, and a passenger missing any of them is skipped.
                        if (
                            it.origin?.latitude != null &&
                            it.origin.longitude != null &&
                            it.destination?.latitude != null &&
                            it.destination.longitude != null &&
                            !it.avatarUrl.isNullOrBlank()
                        ) {
                            pickupAndDropOff.add(
                                Triple(
                                    LatLng(
                                        it.origin.latitude.toDouble(),
                                        it.origin.longitude.toDouble()
                                    ),
                                    LatLng(
                                        it.destination.latitude.toDouble(),
                                        it.destination.longitude.toDouble()
                                    ),
                                    it.avatarUrl
                                )
                            )
                        }
                    }
                }
                val waypointsLatLng = mutableListOf<LatLng>()
                waypoints?.forEach {
                    waypointsLatLng.add(LatLng(it.latitude.toDouble(), it.longitude.toDouble()))
                }
                val originLatLng =
                    if (origin.latitude != null && origin.longitude != null) LatLng(
                        origin.latitude.toDouble(),
                        origin.longitude.toDouble()
                    ) else null
                val destinationLatLng =
                    if (destination.latitude != null && destination.longitude != null) LatLng(
                        destination.latitude.toDouble(),
                        destination.longitude.toDouble()
                    ) else null
                map.drawPoints(
                    origin = originLatLng?.let { Pair(it, origin.getDrawableId()) },
                    destination = destinationLatLng?.let { Pair(it, destination.getDrawableId()) },
                    stops = waypointsLatLng,
                    passengers = pickupAndDropOff,
                    originColor = getPrimaryColor(),
                    destinationColor = getSecondaryColor()
                )
                // The route comes from the history's routeHolder rather than from the trip, and it
                // is flagged as a driver route only when isDriver is true.
                data.routeHolder?.geometry?.decodePoly()?.let {
                    map.drawRoute(
                        route = it,
                        tag = data.routeHolder!!.hash,
                        color = getSecondaryColor(),
                        snippet = "${(data.routeHolder!!.duration / DURATION_DIVISOR).toInt()} $MINUTES (${
                            String.format(
                                DISTANCE_FORMAT_PATTERN,
                                data.routeHolder!!.distance / DISTANCE_DIVISOR
                            )
                        })",
                        isDriverTrip = data.isDriver == true
                    )
                    map.centerCameraOnRoute(it, (root.height - binding.backButton.height) / TWO)
                }?: run {
                    if (originLatLng != null && destinationLatLng != null) {
                        map.centerCameraOnRoute(listOf(originLatLng, destinationLatLng), (root.height - binding.backButton.height) / TWO)
                    }
                }
            }
        }
    }

    private fun clearMapSuggestion() {
        // The tracked markers and polylines are passed to the map, then each one is removed and
        // both lists are emptied, so the next suggestion starts with empty lists.
        binding.map.clearPointsAndRoute(
            markersToClear = suggestionMarkers,
            routesToClear = suggestionRoutePolylines
        )
        suggestionMarkers.forEach { it.remove() }
        suggestionRoutePolylines.forEach { it.remove() }
        suggestionMarkers.clear()
        suggestionRoutePolylines.clear()
    }

    internal fun tryToBack() {
        // While a suggestion is visible, going back returns to trip info and removes the
        // suggestion overlays; only from trip info does it leave the screen.
        if (suggestionInfoFragment.isVisible) {
            suggestionInfoFragment.clearCurrentSuggestion()
            clearMapSuggestion()
            loadFragment(tripInfoFragment)
        } else {
            findNavController().navigateUp()
        }
    }

    /**
     * The uid must be numeric, because it is also passed on as the Int hoopUserId.
     */
    private fun goToChat(partnerUser: User) = partnerUser.let {
        // The chat is opened with the type fixed to "user"; the same uid is passed as a string
        // and, converted, as the numeric user id.
        navigateToDirection(
            TripDetailsFragmentDirections.actionTripDetailsFragmentToChatConversationFragment(
                avatar = it.avatar,
                name = it.name,
                uid = it.uid,
                type = "user",
                status = it.status,
                hoopUserId = it.uid.toInt()
            )
        )
    }

    internal fun navigateToDirection(direction: NavDirections) {
        // Navigation happens only when the current destination has this action; before navigating,
        // the back stack is popped inclusively using the action's id.
        if (findNavController().currentDestination?.getAction(direction.actionId) != null) {
            findNavController().popBackStack(direction.actionId, true)
            findNavController().navigate(direction)
        }
        // The view model's UI actions are cleared whether or not navigation happened.
        viewModel.clearUIActions()
    }
}
