/*
 * Hosts the screen where a user builds or edits a routine trip, with a map filling the screen and
 * a bottom sheet holding one step fragment at a time. The activity-scoped view model drives it
 * through one LiveData of CreateRoutineUIModel. The observer turns each emission into loading
 * changes, map edit mode, drawn points and routes, a new sheet step or navigation. Map events come
 * back through mapListener as addresses or selected route hashes. Every lifecycle callback is
 * forwarded to the map view, and isEditing tracks whether the current step was opened to change
 * one field.
 */
package com.peltatia.features.routine.create

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.peltatia.core.R
import com.peltatia.core.base.BaseFragmentNoBottomBar
import com.peltatia.core.common.extensions.todayAsDayOfWeek
import com.peltatia.core.common.utils.secondaryColor
import com.peltatia.core.databinding.FragmentCreateRoutineBinding
import com.peltatia.core.extensions.activityScopedFragmentViewModel
import com.peltatia.core.features.routine.pickers.amount.BottomAmountPicker
import com.peltatia.core.network.data.Route
import com.peltatia.features.commons.CustomAlertDialog
import com.peltatia.features.routine.create.add_point.AddPointFragment
import com.peltatia.features.routine.pickers.resume.TripResumePicker
import com.peltatia.features.routine.pickers.time.ui.fragments.BottomTimePicker
import com.peltatia.mappicker.CustomAddress
import com.peltatia.mappicker.HoopMapListener
import com.peltatia.mappicker.MapFABPosition
import com.peltatia.mappicker.RouteType
import java.io.Serializable
import kotlin.math.roundToInt
import kotlinx.coroutines.Job

class CreateRoutineFragment : BaseFragmentNoBottomBar() {
    private val viewModel: CreateRoutineViewModel by activityScopedFragmentViewModel()
    /**
     * True while a step was opened from the resume to change a single field; it is set from the
     * third element of continueTo and cleared when back returns to the resume.
     */
    private var isEditing = false
    private val args: CreateRoutineFragmentArgs by navArgs()
    /**
     * Inflated on first access and kept for the whole fragment instance, so onCreateView returns
     * the same view each time it runs.
     */
    private val binding by lazy { FragmentCreateRoutineBinding.inflate(layoutInflater) }
    /**
     * BottomSheetBehavior.from throws unless fragmentContainer is a CoordinatorLayout child
     * carrying a bottom-sheet behaviour.
     */
    private val bottomSheetBehavior by lazy { BottomSheetBehavior.from(binding.fragmentContainer) }

    /**
     * Each non-null field is handled in the order written, so one emission can stop loading, draw
     * and navigate together.
     */
    private val createRoutineObserver = Observer<CreateRoutineUIModel> {
        it.showLoading?.let { showLoading ->
            if (showLoading) loading() else cancelLoading()
        }
        it.showMapEditMode?.let { addressMapEditMode ->
            binding.map.editMode(addressMapEditMode, MapFABPosition.ALTERNATIVE)
        }
        // The triple holds origin, intermediate stops and destination, each a LatLng paired with
        // an Int; points are drawn first, then only the coordinates are sent to getRoutes.
        it.showPointsOnMap?.let { points ->
            val currentLocation = points.first.first
            drawPointsOnMap(points)
            viewModel.getRoutes(
                currentLocation,
                points.second.map { pointsPair -> pointsPair.first },
                points.third.first,
            )
        }
        // The first element maps each Route to its polyline; the second is the route to highlight
        // once all are drawn.
        it.showRoutesOnMap?.let { routesData ->
            drawRoutesOnMap(routesData.first)
            selectBestRoute(routesData.second)
        }
        it.showSuccessfulRoutinePublication?.let {
            // An edit shows a snackbar and closes the screen; a new routine opens the animation
            // screen, passing the role under the key tripType.
            if (viewModel.isEditing()) {
                onSuccess(getString(R.string.routine_snackbar_update_trip))
                findNavController().navigateUp()
            } else {
                findNavController().navigate(
                    CreateRoutineFragmentDirections.actionCreateRoutineFragmentToDoubleRoutineAnimationsFragment().actionId,
                    Bundle().apply { putSerializable("tripType", viewModel.getRole() as Serializable?) }
                )
            }
        }
        // continueTo holds the next step fragment, its title resource and whether that step is a
        // single-field edit. If an edit is in progress and the new step is not one, the step is
        // redirected: after the time picker a driver or double routine goes to the price picker,
        // any other case returns to the resume. Example: isEditing true, continueTo =
        // (BottomTimePicker, title, false), role DRIVER loads BottomAmountPicker.
        it.continueTo?.let { continueTo ->
            val isPriceEdit = !continueTo.third && isEditing
            if (isPriceEdit) {
                if (continueTo.first is BottomTimePicker && (viewModel.getRole() == TripType.DRIVER || viewModel.getRole() == TripType.DOUBLE_ROUTINE))
                    loadFragment(BottomAmountPicker.newInstance(), R.string.select_price_title)
                else
                    loadFragment(TripResumePicker.newInstance(), R.string.detail_trip_title)
            } else {
                loadFragment(continueTo.first, continueTo.second)
            }
            // Assigned after the routing so the check above reads the flag from before this step.
            isEditing = continueTo.third
        }
        it.showError?.let { errorMessage ->
            onError(errorMessage, errorMessage, this)
        }
    }

    private val mapListener = object : HoopMapListener {
        override fun onStatusChanged(
            status: HoopMapListener.Status,
            address: CustomAddress?,
            error: Exception?,
        ) {
            // Any earlier loading indicator is dismissed first; LOADING shows it again right away.
            cancelLoading()
            when (status) {
                HoopMapListener.Status.LOADING -> {
                    loading()
                }

                // A null address can reach analyzeAddress here; nothing is sent while the fragment
                // has no context.
                HoopMapListener.Status.SUCCESS,
                HoopMapListener.Status.EMPTY,
                -> context?.let {
                    viewModel.analyzeAddress(it, address)
                }

                HoopMapListener.Status.FAILED -> {
                    onError(error?.localizedMessage.orEmpty(), error, this@CreateRoutineFragment)
                }

                else -> {}
            }
        }

        override fun onRouteSelected(routeHash: String) {
            super.onRouteSelected(routeHash)
            // Keeps the view model's selected route in step with the route tapped on the map.
            viewModel.selectRoute(routeHash)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The map view must get the saved state at creation to restore itself.
        binding.map.onCreate(savedInstanceState)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpMap()
        setUpObservers()
        // Registered with this fragment as lifecycle owner, so system back reaches onBackPressed
        // only while the fragment is started.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            onBackPressed()
        }

        // Three entry paths: a trip in the arguments is loaded directly, a non-negative tripId is
        // fetched with its type, otherwise a new routine starts. Only the new path loads
        // AddPointFragment here.
        args.trip?.let {
            viewModel.setDataToEdit(it)
        } ?: run {
            if (args.tripId >= 0) {
                viewModel.getTripDataToEdit(args.tripId, args.tripType)
            } else {
                viewModel.setRole(args.tripType)
                args.run {
                    // A one-off routine applies to today; a recurrent one uses selectedDay from
                    // the arguments.
                    if (!args.isRecurrent) {
                        viewModel.setDayToApply(todayAsDayOfWeek)
                    } else {
                        viewModel.setDayToApply(
                            selectedDay
                        )

                    }
                    viewModel.setIsRecurrent(args.isRecurrent)
                }
                loadFragment(
                    AddPointFragment.newInstance(),
                    R.string.header_select_origin_destination
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        binding.map.onResume()
    }

    override fun onStart() {
        super.onStart()
        binding.map.onStart()
    }

    override fun onPause() {
        super.onPause()
        binding.map.onPause()
    }

    override fun onStop() {
        super.onStop()
        binding.map.onStop()
    }

    override fun onDestroy() {
        // The view model outlives this fragment because it is activity-scoped, so its data is
        // cleared here to keep a later instance from starting with it.
        viewModel.clearData()
        super.onDestroy()
        binding.map.onDestroy()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        binding.map.onLowMemory()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding.map.onSaveInstanceState(outState)
    }


    private fun setUpMap() {
        // An empty AppBarConfiguration makes only the graph's start destination top level; the
        // listener below then routes the toolbar arrow to onBackPressed instead of plain up
        // navigation.
        NavigationUI.setupWithNavController(
            binding.map.getToolbar(),
            findNavController(),
            AppBarConfiguration.Builder().build()
        )
        binding.map.getToolbar().setNavigationOnClickListener {
            onBackPressed()
        }
        binding.map.initialize("YOUR_MAPS_API_KEY")
        binding.map.centerInLocation()
        binding.map.listener = mapListener
        // The map starts outside edit mode; showMapEditMode later switches it.
        binding.map.editMode(false)
    }

    private fun setUpObservers() {
        viewModel.createRoutineLiveData.observe(viewLifecycleOwner, createRoutineObserver)
    }

    private fun loadFragment(fragment: Fragment, title: Int?) {
        // Extra route polylines survive only into the point-adding step; every other step clears
        // them.
        if (fragment !is AddPointFragment) {
            binding.map.clearAdditionalRoutes()
        }
        with(childFragmentManager.beginTransaction()) {
            // Only the trip resume can be dragged and keeps a peek height when collapsed; other
            // steps get zero, so collapsing hides them fully.
            bottomSheetBehavior.isDraggable = fragment is TripResumePicker
            bottomSheetBehavior.peekHeight =
                if (fragment is TripResumePicker) resources.getDimensionPixelSize(R.dimen.default_dp_5_7) else ZERO
            
            // The sheet stays collapsed during the swap and is expanded by the delayed task below.
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            replace(binding.fragmentContainer.id, fragment)
            // A null title blanks the toolbar rather than leaving the previous step's title.
            title?.let { binding.map.getToolbar().setTitle(title) } ?: binding.map.getToolbar().setTitle("")
            // Expand the sheet after a short delay, then fit the camera above it
            Handler(Looper.myLooper() ?: Looper.getMainLooper()).postDelayed({
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                binding.map.accommodateCamera(y = binding.fragmentContainer.height)
            }, DEFAULT_DELAY)
            commit()
        }
    }

    private fun drawPointsOnMap(
        routine: Triple<Pair<LatLng, Int>, List<Pair<LatLng, Int>>, Pair<LatLng, Int>>,
        pointsColor: String = secondaryColor,
    ) {
        binding.map.drawPoints(routine.first, routine.second, routine.third, pointsColor)
    }

    private fun drawRoutesOnMap(
        routes: Map<Route, List<LatLng>>,
    ) {
        // Every route is drawn as optional, tagged by its hash. Example: duration 754 and distance
        // 12345 give "13 min (12.35 km)", as 754/60 rounds to 13 and 12.345 is formatted to two
        // decimals with the default locale's separator.
        routes.forEach {
            binding.map.drawRoute(
                route = it.value,
                tag = it.key.hash,
                color = secondaryColor,
                snippet = "${
                    (it.key.duration / SECONDS_IN_MINUTE).roundToInt()
                } min (${
                    String.format(
                        "%.2f",
                        it.key.distance / METERS_IN_KILOMETER
                    )
                } km)",
                routeType = RouteType.OPTIONAL_ROUTE,
            )
        }
    }

    /**
     * Highlights the route on the map and stores it in the view model; the returned Job is the one
     * from viewModel.selectRoute, the last expression in run.
     */
    private fun selectBestRoute(bestRoute: Route): Job =
        binding.map.run {
            selectRoute(bestRoute.hash)
            viewModel.selectRoute(bestRoute)
        }

    private fun onBackPressed() = context?.let {
        // Back first leaves map edit mode when the point-adding step is showing, then returns a
        // single-field edit to the resume, and only otherwise asks before leaving.
        if (childFragmentManager.fragments.firstOrNull() is AddPointFragment && binding.map.editMode) {
            viewModel.addressMapEditMode(false)
        } else {
            if (isEditing) {
                loadFragment(
                    TripResumePicker.newInstance(),
                    R.string.detail_trip_title
                )
                isEditing = false
            } else {
                CustomAlertDialog(it)
                    .setTitle(
                        if (viewModel.isEditing()) getString(R.string.back_alert_edition_title)
                        else getString(R.string.back_alert_creation_progress_title)
                    )
                    .setTextBody(
                        if (viewModel.isEditing()) getString(R.string.back_alert_edition_body)
                        else getString(R.string.back_alert_creation_progress_body)
                    )
                    .setPositive(
                        getString(R.string.back_alert_button_yes_cancel)
                    ) {
                        // A double routine is left with two up navigations instead of one.
                        if (viewModel.getRole() == TripType.DOUBLE_ROUTINE) {
                            findNavController().navigateUp()
                        }
                        findNavController().navigateUp()
                    }
                    .setNegative(
                        if (viewModel.isEditing())
                            getString(R.string.back_alert_button_keep_editing)
                        else
                            getString(R.string.common_no)
                    ) {}
                    .show()
            }
        }
    }

    private companion object {
        /**
         * DEFAULT_DELAY is in milliseconds; the two divisors turn a Route's duration and distance
         * into the minutes and kilometres of the route snippet.
         */
        private const val DEFAULT_DELAY = 500L
        private const val ZERO = 0
        private const val SECONDS_IN_MINUTE = 60
        private const val METERS_IN_KILOMETER = 1000
    }

}
