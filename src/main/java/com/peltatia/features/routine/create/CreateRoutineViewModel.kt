/*
 * Holds the draft of a commute routine while the user steps through creation or editing screens,
 * and turns each step's input into UI states on a LiveData. Setters write into one shared
 * CreateRoutineDataHolder, and publishRoutine or updateRoutine hand that whole holder to their use
 * cases. The address and route steps parse coordinates, fetch waypoints and post map markers and
 * routes. Every UI update goes through emitUIModel, which builds a complete CreateRoutineUIModel
 * on the main thread, so any field a call does not pass is null in that state. Editing begins with
 * getTripDataToEdit or setDataToEdit, which set tripId and fill the holder from a Trip; isEditing
 * and updateRoutine rely on that tripId.
 */
package com.peltatia.features.routine.create

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import com.peltatia.core.common.domain.usecases.GetUserUseCase
import com.peltatia.core.common.extensions.calendarToString
import com.peltatia.core.common.extensions.emptyString
import com.peltatia.core.common.extensions.getCorrectTimeAsCalendar
import com.peltatia.core.domain.commutes.LeaveAtType
import com.peltatia.core.domain.commutes.Trip
import com.peltatia.core.domain.commutes.TripDriver
import com.peltatia.core.domain.commutes.TripPassenger
import com.peltatia.core.domain.userdata.AddressHolder
import com.peltatia.core.extensions.LocationUtils
import com.peltatia.core.network.data.Route
import com.peltatia.features.routine.create.domain.usecases.GetWaypointsUseCase
import com.peltatia.features.routine.create.domain.usecases.PublishRoutineUseCase
import com.peltatia.features.routine.create.domain.usecases.UpdateRoutineUseCase
import com.peltatia.features.routine.create.domain.usecases.WaypointsMapper
import com.peltatia.features.routine.pickers.resume.TripResumePicker
import com.peltatia.features.routine.pickers.time.entities.DaysOfWeek
import com.peltatia.features.trip_details.domain.usecases.GetTripDetailsUseCase
import com.peltatia.features.trip_details.ui.viewmodels.UserType
import com.peltatia.mappicker.CustomAddress
import com.peltatia.tracking.event.CreationCommuteEventData
import com.peltatia.tracking.event.CreationCommuteEventType
import com.segment.analytics.Analytics
import com.segment.analytics.Properties
import java.time.LocalTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

internal class CreateRoutineViewModel(
    private val context: Context,
    private val getWaypointsUseCase: GetWaypointsUseCase,
    private val publishRoutineUseCase: PublishRoutineUseCase,
    private val updateRoutineUseCase: UpdateRoutineUseCase,
    private val getTripDetailsUseCase: GetTripDetailsUseCase,
    private val analytics: Analytics,
    private val getUserUseCase: GetUserUseCase,
    private val locationUtils: LocationUtils,
    private val waypointMapper: WaypointsMapper
) : ViewModel() {

    companion object {
        /**
         * isRecurrent is stored as an Int, so the boolean from setIsRecurrent maps to 1 or 0.
         */
        private const val BINARY_TRUE = 1
        private const val BINARY_FALSE = 0
        private const val ZERO = 0
        private const val ONE = 1
        private const val TWO = 2
        private const val THOUSAND = 1000
        private const val HUNDRED = 100
        /**
         * Default window of one hour used for rangeTimeToSearchDrivers until a passenger trip
         * being edited replaces it.
         */
        private val MIN_RANGE_TIME = LocalTime.of(1, 0)
        /**
         * Used in setDataToEdit when the trip's origin or destination coordinate is missing or not
         * a number.
         */
        private const val DEFAULT_LATLNG = 0.0
        private const val NULL_STRING = "null"
    }

    private val _createRoutineLiveData = MutableLiveData<CreateRoutineUIModel>()
    val createRoutineLiveData = _createRoutineLiveData

    /**
     * Mutable draft shared by every setter and getter here; setters run both on the caller's
     * thread and inside IO coroutines, and the publish and update use cases receive this same
     * object.
     */
    internal val createRoutineDataHolder = CreateRoutineDataHolder()

    /**
     * All routes from the last successful getRoutes call, kept so selectRoute(routeHash) can look
     * a route up by its hash; null until the first fetch.
     */
    private var routesToSelect: List<Route>? = null

    /**
     * Set once to the time of construction and not reassigned anywhere in this class.
     */
    private var minusTimePassenger: DateTime = DateTime()

    private var rangeTimeToSearchDrivers = MIN_RANGE_TIME

    /**
     * A non-null value marks edit mode: isEditing returns true and updateRoutine sends this id.
     */
    private var tripId: Int? = null

    fun setRole(tripRole: TripType) {
        createRoutineDataHolder.tripType = tripRole
    }

    fun getRole(): TripType? {
        return createRoutineDataHolder.tripType
    }

    fun addressMapEditMode(enabled: Boolean) = viewModelScope.launch(Dispatchers.IO) {
        emitUIModel(showMapEditMode = enabled)
    }

    fun analyzeAddress(
        context: Context,
        address: CustomAddress?
    ) = viewModelScope.launch(Dispatchers.IO) {
        // The arguments are in the reverse order, so this resolves to the analyzeAddress overload
        // that takes the address first, and it runs on the IO dispatcher.
        analyzeAddress(
            address,
            context
        )
    }

    fun continueTo(screen: Fragment, title: Int? = null, isEditing: Boolean = false) =
        viewModelScope.launch(Dispatchers.IO) {
            emitUIModel(continueTo = Triple(screen, title, isEditing))
        }

    fun setRoutineAddresses(
        origin: AddressHolder,
        stop: List<AddressHolder>,
        destination: AddressHolder
    ) = viewModelScope.launch(Dispatchers.IO) {
        // The addresses are stored before validation, so they stay in the holder even when the
        // error branch is taken.
        createRoutineDataHolder.origin = origin
        createRoutineDataHolder.stop = stop
        createRoutineDataHolder.destination = destination
        if (!origin.latitude.isNullOrBlank() && !origin.longitude.isNullOrBlank() && !destination.latitude.isNullOrBlank() && !destination.longitude.isNullOrBlank()) {
            val latLngMarkersOrigin = Pair(
                LatLng(
                    origin.latitude!!.toDouble(),
                    origin.longitude!!.toDouble()
                ),
                origin.getDrawableId()
            )
            // Stops without valid coordinates are left off the map
            val latLngMarkersStop = arrayListOf<Pair<LatLng, Int>>()
            stop.forEach { stopAddress ->
                if (!stopAddress.latitude.isNullOrBlank() && !stopAddress.longitude.isNullOrBlank()) {
                    latLngMarkersStop.add(
                        Pair(
                            LatLng(
                                stopAddress.latitude!!.toDouble(),
                                stopAddress.longitude!!.toDouble()
                            ), stopAddress.getDrawableId()
                        )
                    )
                }

            }
            val latLngMarkersDestination = Pair(
                LatLng(
                    destination.latitude!!.toDouble(),
                    destination.longitude!!.toDouble()
                ),
                destination.getDrawableId()
            )
            val triple =
                Triple(latLngMarkersOrigin, latLngMarkersStop, latLngMarkersDestination)
            // The triple holds origin, visible stops and destination, each paired with the
            // drawable id returned by getDrawableId for its marker.
            emitUIModel(showPointsOnMap = triple)
        } else {
            // A missing origin or destination coordinate is reported as an error whose message is
            // the empty string.
            emitUIModel(showError = emptyString())
        }
    }

    fun getRoutineAddresses(): Triple<AddressHolder?, List<AddressHolder>?, AddressHolder?> {
        return Triple(
            createRoutineDataHolder.origin,
            createRoutineDataHolder.stop,
            createRoutineDataHolder.destination
        )
    }

    fun getRoutes(
        origin: LatLng,
        stop: List<LatLng>,
        destination: LatLng
    ): Job = viewModelScope.launch(Dispatchers.IO) {
        // Returns a response whose body maps each candidate Route to the points that draw it.
        val response =
            getWaypointsUseCase.invoke(origin, stop, destination)
        if (response.isSuccessful && response.body() != null) {
            val getWayPoints = response.body()!!
            // Every candidate is kept for hash lookup, even when a passenger is shown only one of
            // them.
            routesToSelect = getWayPoints.keys.toList()
            // Preselect the fastest route
            val key = getWayPoints.entries.minByOrNull { it.key.duration }?.key
                ?: getWayPoints.keys.firstOrNull()
            if (key != null) {
                // Passengers see just the preselected route, while drivers and double routines see
                // all candidates with the preselected one marked.
                val routeToShow = if (createRoutineDataHolder.tripType == TripType.PASSENGER) {
                    val filteredMap = mapOf(key to getWayPoints[key]!!)
                    Pair(filteredMap, key)
                } else {
                    Pair(getWayPoints, key)
                }
                // Preselection only affects what the map shows; the holder's route is written only
                // by a later selectRoute call.
                emitUIModel(showRoutesOnMap = routeToShow)
            } else {
                // The empty-map case reaches here and is shown as an error with an empty message.
                emitUIModel(showError = emptyString())
            }
        } else {
            emitUIModel(showError = response.message())
        }
    }

    fun selectRoute(route: Route): Job = viewModelScope.launch(Dispatchers.IO) {
        createRoutineDataHolder.route = route
    }

    fun selectRoute(routeHash: String): Job = viewModelScope.launch(Dispatchers.IO) {
        // If routes were never fetched or no route has this hash, the holder keeps its current
        // route.
        routesToSelect?.firstOrNull { it.hash == routeHash }?.let { route ->
            createRoutineDataHolder.route = route
        }
    }

    fun setRoutineTime(time: DateTime) {
        createRoutineDataHolder.time = time
    }

    fun getRoutineTime(): DateTime? {
        return createRoutineDataHolder.time
    }

    fun setAvailableSeats(seats: Int) {
        createRoutineDataHolder.seats = seats
    }

    fun getAvailableSeats(): Int? {
        return createRoutineDataHolder.seats
    }

    fun getRoutineRoute(): Route? {
        return createRoutineDataHolder.route
    }

    fun setAmount(amount: Float) {
        createRoutineDataHolder.amount = amount
    }

    fun getAmount(): Float? {
        return createRoutineDataHolder.amount
    }

    /**
     * Keys are the localized short day names from the DaysOfWeek string resources, so the map must
     * be built with the same resources. The result always runs Monday to Sunday, whatever order
     * the map has, and days that are missing or false are left out. For example, Monday and
     * Thursday set to true give the list [MONDAY.id, THURSDAY.id].
     */
    fun setDaysToApply(days: HashMap<String, Boolean>) {
        val appropriateList = ArrayList<Int>()
        if (days[context.getString(DaysOfWeek.MONDAY.shortName)] == true) {
            appropriateList.add(DaysOfWeek.MONDAY.id)
        }
        if (days[context.getString(DaysOfWeek.TUESDAY.shortName)] == true) {
            appropriateList.add(DaysOfWeek.TUESDAY.id)
        }
        if (days[context.getString(DaysOfWeek.WEDNESDAY.shortName)] == true) {
            appropriateList.add(DaysOfWeek.WEDNESDAY.id)
        }
        if (days[context.getString(DaysOfWeek.THURSDAY.shortName)] == true) {
            appropriateList.add(DaysOfWeek.THURSDAY.id)
        }
        if (days[context.getString(DaysOfWeek.FRIDAY.shortName)] == true) {
            appropriateList.add(DaysOfWeek.FRIDAY.id)
        }
        if (days[context.getString(DaysOfWeek.SATURDAY.shortName)] == true) {
            appropriateList.add(DaysOfWeek.SATURDAY.id)
        }
        if (days[context.getString(DaysOfWeek.SUNDAY.shortName)] == true) {
            appropriateList.add(DaysOfWeek.SUNDAY.id)
        }
        createRoutineDataHolder.daysToApply = appropriateList
    }

    /**
     * Replaces any earlier selection with a list holding this single day id.
     */
    fun setDayToApply(day: Int) {
        createRoutineDataHolder.daysToApply = listOf(day)
    }

    fun setIsRecurrent(isRecurrent: Boolean) {
        createRoutineDataHolder.isRecurrent = if (isRecurrent) BINARY_TRUE else BINARY_FALSE
    }

    fun getIsRecurrent(): Int {
        return createRoutineDataHolder.isRecurrent
    }

    fun getDaysToApply(): List<Int>? {
        return createRoutineDataHolder.daysToApply
    }

    fun publishRoutine() = viewModelScope.launch(Dispatchers.IO) {
        emitUIModel(showLoading = true)
        // collectLatest cancels the handler for an earlier emission if the flow emits again before
        // it finishes; each value goes to the one-argument publishRoutine overload.
        publishRoutineUseCase.invoke(createRoutineDataHolder).collectLatest {
            publishRoutine(it)
        }
    }

    /**
     * Builds one analytics event from the draft passed in, but takes the role from this view
     * model's holder. Drivers and double routines get a single LEAVES_AT, seats, price and the
     * stored isRecurrent flag, and the event name follows the role. All other roles, including a
     * null role, take the passenger branch: LEAVES_AT_START and LEAVES_AT_END, with IS_RECURRENT
     * always true.
     */
    internal suspend fun addPropertiesAndSendAnalyticsEvent(
        createRoutineDataHolder: CreateRoutineDataHolder
    ) {
        val properties = Properties()
        val userId = getUserUseCase.getId()
        if (getRole() == TripType.DRIVER || getRole() == TripType.DOUBLE_ROUTINE) {
            properties.putValue(CreationCommuteEventData.USER_ID.key, userId)
            properties.putValue(CreationCommuteEventData.TYPE.key, getRole())
            properties.putValue(
                CreationCommuteEventData.ORIGIN_NAME.key,
                createRoutineDataHolder.origin?.name
            )
            properties.putValue(
                CreationCommuteEventData.DESTINATION_NAME.key,
                createRoutineDataHolder.destination?.name
            )
            properties.putValue(
                CreationCommuteEventData.LEAVES_AT.key,
                getLeavesAt(createRoutineDataHolder.time, null)
            )
            properties.putValue(
                CreationCommuteEventData.AVALAIBLE_SEATS.key,
                createRoutineDataHolder.seats
            )
            properties.putValue(
                CreationCommuteEventData.PRICE.key,
                createRoutineDataHolder.amount
            )
            properties.putValue(
                CreationCommuteEventData.IS_RECURRENT.key,
                createRoutineDataHolder.isRecurrent
            )
            properties.putValue(CreationCommuteEventData.IS_ACTIVE.key, true)
            if (getRole() == TripType.DRIVER) {
                analytics.track(
                    CreationCommuteEventType.DRIVER_COMMUTE_CREATION_FAILED.key,
                    properties
                )
            } else {
                analytics.track(
                    CreationCommuteEventType.DOUBLE_ROUTINE_CREATION_FAILED.key,
                    properties
                )
            }
        } else {
            properties.putValue(CreationCommuteEventData.USER_ID.key, userId)
            properties.putValue(CreationCommuteEventData.TYPE.key, getRole())
            properties.putValue(
                CreationCommuteEventData.ORIGIN_NAME.key,
                createRoutineDataHolder.origin?.name
            )
            properties.putValue(
                CreationCommuteEventData.DESTINATION_NAME.key,
                createRoutineDataHolder.destination?.name
            )
            properties.putValue(
                CreationCommuteEventData.LEAVES_AT_START.key,
                getLeavesAt(createRoutineDataHolder.time, LeaveAtType.START)
            )
            properties.putValue(
                CreationCommuteEventData.LEAVES_AT_END.key,
                getLeavesAt(createRoutineDataHolder.time, LeaveAtType.END)
            )
            // This branch sends true here instead of the stored value.
            properties.putValue(CreationCommuteEventData.IS_RECURRENT.key, true)
            properties.putValue(CreationCommuteEventData.IS_ACTIVE.key, true)
            analytics.track(
                CreationCommuteEventType.PASSENGER_COMMUTE_CREATION_FAILED.key,
                properties
            )
        }
    }

    /**
     * Builds one formatted departure string in the time zone of the origin's coordinates. The
     * origin and both of its coordinates must be non-null, and time must be non-null whenever
     * daysToApply has entries, or the !! operators throw. A null or empty day list returns the
     * empty string.
     */
    private fun getLeavesAt(time: DateTime?, leavesAtType: LeaveAtType?): String {
        var leavesAt = emptyString()
        val zoneIdString = locationUtils.getTimeZoneId(
            createRoutineDataHolder.origin!!.latitude!!.toDouble(),
            createRoutineDataHolder.origin!!.longitude!!.toDouble()
        )
        // A non-null type with a null day list also lands in the else branch, which does nothing
        // in that case because the list is null.
        if (leavesAtType != null && createRoutineDataHolder.daysToApply != null) {
            // Each pass overwrites leavesAt, so only the last day counts; for example, days [0, 4]
            // produce the string for day 4 alone.
            createRoutineDataHolder.daysToApply?.forEach { dayToApply ->
                leavesAt = calendarToString(
                    getCorrectTimeAsCalendar(
                        time!!,
                        dayToApply,
                        leavesAtType
                    ), zoneIdString
                )
            }
        } else {
            createRoutineDataHolder.daysToApply?.forEach { dayToApply ->
                leavesAt =
                    calendarToString(getCorrectTimeAsCalendar(time!!, dayToApply), zoneIdString)
            }
        }
        return leavesAt
    }

    fun updateRoutine() = viewModelScope.launch(Dispatchers.IO) {
        emitUIModel(showLoading = true)
        // tripId is null when the draft did not come from getTripDataToEdit or setDataToEdit.
        updateRoutineUseCase.invoke(tripId, createRoutineDataHolder).collectLatest {
            updateRoutine(it)
        }
    }

    fun getTripDataToEdit(
        tripId: Int,
        tripType: TripType
    ) = viewModelScope.launch(Dispatchers.IO) {
        emitUIModel(showLoading = true)
        // Only DRIVER is requested as a driver trip; PASSENGER and DOUBLE_ROUTINE are both
        // requested as passenger trips.
        val response = getTripDetailsUseCase.invoke(
            tripId,
            if (tripType == TripType.DRIVER) UserType.DRIVER else UserType.PASSENGER
        )
        if (response.isSuccessful && response.body() != null) {
            // setDataToEdit starts its own coroutine, and the loading state stays on until that
            // coroutine posts showLoading false.
            setDataToEdit(response.body()!!)
        } else {
            emitUIModel(showError = response.message())
        }
    }

    fun setDataToEdit(
        trip: Trip
    ) = viewModelScope.launch(Dispatchers.IO) {
        emitUIModel(showLoading = true)
        this@CreateRoutineViewModel.tripId = trip.id
        val tripStops = waypointMapper.getTripStops(trip)
        // Each stop with a missing or non-numeric coordinate gets the fixed fallback position, so
        // the stop list keeps the same length as tripStops.
        val stops = tripStops.map {
            val latitude = it.latitude?.toDoubleOrNull()
            val longitude = it.longitude?.toDoubleOrNull()
            if (latitude != null && longitude != null) {
                LatLng(latitude, longitude)
            } else {
                // Fallback position for stops without valid coordinates
                LatLng(40.416853, -3.703548)
            }
        }.toMutableList()
        // Like getRoutes below, this starts a separate coroutine that is not joined. The screen
        // change posted at the end of this method can therefore arrive before, or be replaced by,
        // the marker or route states these coroutines emit.
        setRoutineAddresses(
            origin = trip.origin,
            stop = tripStops,
            destination = trip.destination
        )
        getRoutes(
            origin = LatLng(
                trip.origin.latitude?.toDoubleOrNull() ?: DEFAULT_LATLNG,
                trip.origin.longitude?.toDoubleOrNull() ?: DEFAULT_LATLNG
            ),
            stop = stops,
            destination = LatLng(
                trip.destination.latitude?.toDoubleOrNull() ?: DEFAULT_LATLNG,
                trip.destination.longitude?.toDoubleOrNull() ?: DEFAULT_LATLNG
            )
        )
        when (trip) {
            is TripDriver -> {
                val leavesAt = trip.leavesAt
                // The trip's calendar becomes a Joda DateTime for the same instant in the same
                // zone id.
                val timeZone = DateTimeZone.forID(leavesAt.timeZone.id)
                val leavesAtTime = DateTime(leavesAt.timeInMillis, timeZone)
                setRoutineTime(leavesAtTime)
                // The stored price is divided by 100; for example, 250 becomes 2.5.
                setAmount(trip.price.toFloat().div(HUNDRED))
                setAvailableSeats(trip.availableSeats)
                setRole(TripType.DRIVER)
            }

            is TripPassenger -> {
                setRole(TripType.PASSENGER)
                processTripPassenger(trip)
            }

            null -> emitUIModel(
                showLoading = false,
                showError = emptyString()
            )
        }
        // dayOfWeek is shifted down by one before it is stored; for example, 3 becomes 2.
        setDayToApply(trip.dayOfWeek - ONE)
        // This state turns loading off and moves to the resume picker with the trip detail title,
        // not in editing mode.
        emitUIModel(
            showLoading = false,
            continueTo = Triple(
                TripResumePicker.newInstance(),
                com.peltatia.core.R.string.detail_trip_title,
                false
            )
        )
        // This runs after the navigation state has been posted.
        setIsRecurrent(trip.isRecurrent)
    }

    /**
     * Derives the passenger's routine time and search window from the departure window. For
     * example, 08:00 to 09:00 gives a diff of 3,600,000 ms, a routine time of 08:30 with seconds
     * and millis at zero, and a search range of 01:00.
     */
    private fun processTripPassenger(
        tripPassenger: TripPassenger
    ) {
        val leavesStart = tripPassenger.leavesStart
        val leavesEnd = tripPassenger.leavesEnd
        val leavesStartTime =
            DateTime(leavesStart.timeInMillis, DateTimeZone.forID(leavesStart.timeZone.id))
        val leavesEndTime =
            DateTime(leavesEnd.timeInMillis, DateTimeZone.forID(leavesEnd.timeZone.id))
        val diffTime = leavesEndTime.millis - leavesStartTime.millis
        // Routine time is the middle of the passenger's departure window
        val medTime = DateTime(leavesStartTime.plus(diffTime / TWO))
            .withSecondOfMinute(ZERO).withMillisOfSecond(ZERO)
        setRoutineTime(medTime)
        setLeavesAtEndPlusRange(leavesEndTime)
        setLeavesAtStartMinusRange(leavesStartTime)
        // LocalTime.ofSecondOfDay throws if the window is negative or reaches 24 hours.
        setRangeTimeToSearchDrivers(LocalTime.ofSecondOfDay((diffTime / THOUSAND).toLong()))
    }

    fun setLeavesAtStartMinusRange(time: DateTime) {
        createRoutineDataHolder.timeRangeStart = time
    }

    fun setLeavesAtEndPlusRange(time: DateTime) {
        createRoutineDataHolder.timeRangeEnd = time
    }

    fun getTimeRangeStart(): DateTime? {
        return createRoutineDataHolder.timeRangeStart
    }

    fun getTimeRangeEnd(): DateTime? {
        return createRoutineDataHolder.timeRangeEnd
    }

    /**
     * The UI reset is launched on viewModelScope's main dispatcher, while the fields below are
     * cleared at once on the calling thread. isRecurrent and the time range fields are not reset
     * here.
     */
    fun clearData() {
        viewModelScope.launch {
            emitUIModel()
        }
        tripId = null
        createRoutineDataHolder.tripType = null
        createRoutineDataHolder.origin = null
        createRoutineDataHolder.stop = null
        createRoutineDataHolder.destination = null
        createRoutineDataHolder.route = null
        createRoutineDataHolder.time = null
        createRoutineDataHolder.amount = null
        createRoutineDataHolder.seats = null
        createRoutineDataHolder.daysToApply = null
    }

    /**
     * LiveData.value may only be set on the main thread, so this switches there even when called
     * from IO coroutines. Each call replaces the entire state, so a call that passes only
     * showLoading clears any map, navigation or error data the previous state held.
     */
    internal suspend fun emitUIModel(
        showLoading: Boolean? = null,
        showMapEditMode: Boolean? = null,
        showAddressInfo: CustomAddress? = null,
        showAddressErrorInfo: Boolean? = null,
        showPointsOnMap: Triple<Pair<LatLng, Int>, List<Pair<LatLng, Int>>, Pair<LatLng, Int>>? = null,
        showRoutesOnMap: Pair<Map<Route, List<LatLng>>, Route>? = null,
        showSuccessfulRoutinePublication: Boolean? = null,
        continueTo: Triple<Fragment, Int?, Boolean>? = null,
        showError: String? = null
    ) = withContext(Dispatchers.Main) {
        _createRoutineLiveData.value = CreateRoutineUIModel(
            showLoading = showLoading,
            showMapEditMode = showMapEditMode,
            showAddressInfo = showAddressInfo,
            showAddressErrorInfo = showAddressErrorInfo,
            showPointsOnMap = showPointsOnMap,
            showRoutesOnMap = showRoutesOnMap,
            showSuccessfulRoutinePublication = showSuccessfulRoutinePublication,
            continueTo = continueTo,
            showError = showError
        )
    }

    fun isEditing(): Boolean {
        return tripId != null
    }

    fun getMinusTimeAsPassenger(): DateTime {
        return minusTimePassenger
    }

    fun getRangeTimeToSearchDrivers(): LocalTime {
        return rangeTimeToSearchDrivers
    }

    fun setRangeTimeToSearchDrivers(time: LocalTime) {
        rangeTimeToSearchDrivers = time
    }

}
