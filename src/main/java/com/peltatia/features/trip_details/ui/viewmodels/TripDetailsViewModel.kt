/*
 * Drives a trip-details screen: it loads one passenger or driver trip, or a trip-history record,
 * gathers that trip's matches, requests, verifications and route, and publishes the result as
 * TripDetailUIModel values on a single LiveData. Each public action launches a coroutine on
 * Dispatchers.IO in viewModelScope and reports back only through emitUIModel, which switches to
 * the main thread and replaces the whole model, so each emission carries just the fields set in
 * that call. The current trip, the history holder, the driver route and the two suggestion lists
 * are shared mutable state. getTripInfo or setTripHistoryDataHolder must run before the actions
 * that need a trip, and getSuggestionsToShowInfo must fill the filtered list before
 * loadSuggestionMap indexes into it. Sending, accepting, cancelling or declining a request swaps
 * the entry in currentSuggestions between its match form and its request form.
 */
package com.peltatia.features.trip_details.ui.viewmodels

import android.content.Context
import android.location.Location
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.beldetro.pro.models.User
import com.google.gson.Gson
import com.peltatia.core.base.BaseViewModel
import com.peltatia.core.common.domain.usecases.GetUserUseCase
import com.peltatia.core.common.extensions.emptyString
import com.peltatia.core.common.extensions.isPaymentsFeatureEnabled
import com.peltatia.core.common.network.data.CommutePassenger
import com.peltatia.core.domain.commutes.Trip
import com.peltatia.core.domain.commutes.TripDriver
import com.peltatia.core.domain.commutes.TripPassenger
import com.peltatia.core.domain.commutes.VerificationStatus
import com.peltatia.core.domain.userdata.AddressHolder
import com.peltatia.core.domain.wallet.WalletStore
import com.peltatia.core.features.chat.BeldeTro
import com.peltatia.core.network.ErrorResponse
import com.peltatia.core.network.apis.CommutesApi
import com.peltatia.core.network.apis.CoordinatesDto
import com.peltatia.core.network.apis.RequestApi
import com.peltatia.core.network.apis.TripVerificationRequest
import com.peltatia.core.network.apis.VerificationsApi
import com.peltatia.core.network.data.AddressType
import com.peltatia.core.network.data.CommuteDriver
import com.peltatia.core.network.data.RequestResponse
import com.peltatia.core.network.data.Route
import com.peltatia.core.network.data.VerificationDto
import com.peltatia.features.tripHistory.entities.DriverInfoMatchHolder
import com.peltatia.features.tripHistory.entities.PassengerInfoMatchHolder
import com.peltatia.features.tripHistory.entities.PaymentTransfer
import com.peltatia.features.tripHistory.entities.TripHistoryDataHolder
import com.peltatia.features.tripHistory.entities.TripHistoryPassengerInfo
import com.peltatia.features.trip_details.domain.usecases.GetMatchesUseCase
import com.peltatia.features.trip_details.domain.usecases.GetRequestsUseCase
import com.peltatia.features.trip_details.domain.usecases.GetRouteDetailsUseCase
import com.peltatia.features.trip_details.domain.usecases.GetTripDetailsUseCase
import com.peltatia.features.trip_details.domain.usecases.GetVerificationsUseCase
import com.peltatia.features.trip_details.entities.DriverMatchHolder
import com.peltatia.features.trip_details.entities.DriverRequestHolder
import com.peltatia.features.trip_details.entities.DriverTripDetailHolder
import com.peltatia.features.trip_details.entities.MatchHolder
import com.peltatia.features.trip_details.entities.PassengerMatchHolder
import com.peltatia.features.trip_details.entities.PassengerRequestHolder
import com.peltatia.features.trip_details.entities.PassengerTripDetailHolder
import com.peltatia.features.trip_details.entities.RequestHolder
import com.peltatia.features.trip_details.entities.RouteHolder
import com.peltatia.features.trip_details.entities.Suggestion
import com.peltatia.features.trip_details.entities.TripDetailHolder
import com.peltatia.features.trip_details.entities.TripPoints
import com.peltatia.features.trip_details.entities.TripVerificationHolder
import com.peltatia.fluxy.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Response

/**
 * The view model talks to the request, commute and verification APIs directly and reads trips,
 * matches, requests, verifications and routes through use cases. The use cases declared internal,
 * and walletStore, are reachable from the rest of the module. The private ones are reachable only
 * here.
 */
class TripDetailsViewModel(
    private val requestApi: RequestApi,
    private val commutesApi: CommutesApi,
    private val beldeTro: BeldeTro,
    walletStore: WalletStore,
    private val verificationsApi: VerificationsApi,
    private val getUserUseCase: GetUserUseCase,
    internal val getMatchesUseCase: GetMatchesUseCase,
    internal val getRequestsUseCase: GetRequestsUseCase,
    internal val getVerificationsUseCase: GetVerificationsUseCase,
    internal val getRouteDetailsUseCase: GetRouteDetailsUseCase,
    private val getTripDetailsUseCase: GetTripDetailsUseCase
) : BaseViewModel() {

    /**
     * The wallet store passed to the constructor is kept as an internal property. validateCard
     * reads its state here to check the stored payment cards before a paid request is sent or
     * accepted.
     */
    internal val walletStore: WalletStore = walletStore

    /**
     * When this is true, loadSuggestionMap accepts a suggestion that has only its own route and
     * points, with no second route or traveller data. That is how history entries without a
     * counterpart route can still be drawn.
     */
    private var isTripHistory: Boolean = false
    /**
     * This is the trip currently shown. It stays null until getTripInfo(trip) runs, and it is
     * replaced after an edit refresh, a role switch or an enable/disable call. The actions that
     * need it emit a generic error while it is null.
     */
    private var trip: Trip? = null
    /**
     * Only setTripHistoryDataHolder assigns this holder, and the route it fetches is written into
     * its routeHolder.
     */
    var tripHistoryDataHolder: TripHistoryDataHolder? = null
        private set
    /**
     * This is the route of the driver trip from the last successful getDriverTripInfo route call.
     * loadSuggestionMap uses it as the own route for a PassengerMatchHolder, so it stays null
     * until a driver trip's route has loaded.
     */
    private var currentDriverTripRoute: Route? = null
    /**
     * goToEditTrip sets this flag. The next getTripInfo(trip) then fetches the trip again from the
     * server before loading its lists, and clears the flag first.
     */
    private var editedTrip: Boolean = false
    var payTransferStatus: String = emptyString()

    /**
     * Each value is a complete snapshot built by emitUIModel, and every field that was not passed
     * in that emission is null.
     */
    private val _tripDetailLiveData: MutableLiveData<TripDetailUIModel> = MutableLiveData()
    val tripDetailLiveData: MutableLiveData<TripDetailUIModel> = _tripDetailLiveData

    /**
     * This is false both for a passenger trip and while no trip has been loaded. The actions below
     * therefore take the passenger endpoints when the trip is null, unless they check for null
     * first.
     */
    fun isDriverTrip(): Boolean = trip is TripDriver

    /**
     * This holds the active requests and the remaining matches of the loaded trip, or the
     * passenger and driver entries of a history record. The load methods rebuild it, and the
     * request actions swap single entries in it by id.
     */
    var currentSuggestions: List<Suggestion> = emptyList()
    /**
     * This subset of currentSuggestions is refilled by getSuggestionsToShowInfo for the list the
     * user opened. loadSuggestionMap looks up entries in it by position, so those indexes refer to
     * this list and not to currentSuggestions.
     */
    private val currentSuggestionsFiltered: MutableList<Suggestion> = ArrayList()

    /**
     * Started at creation: every wallet state's needToVerify flag is emitted as
     * showRequestedCardVerification.
     */
    init {
        // ValidateCardCollection runs in the launched coroutine's scope, so its collection lasts
        // as long as viewModelScope.
        viewModelScope.launch { ValidateCardCollection(this@TripDetailsViewModel).run(this) }
    }

    /**
     * The route request settles three cases through the when below. Without a route id, the
     * details are shown unchanged. A failed request shows a generic error and builds no
     * suggestions. A success stores the route in the holder, shows the details and then builds the
     * suggestions. The holder is stored before the request, so tripHistoryDataHolder is set even
     * when the request fails.
     */
    fun setTripHistoryDataHolder(tripHistoryData: TripHistoryDataHolder): Job = viewModelScope.launch(Dispatchers.IO) {
        tripHistoryDataHolder = tripHistoryData
        // A null routeInfo skips the route request, and the details are shown without a route.
        val routeResult = tripHistoryData.routeInfo?.id?.let { getRouteDetailsUseCase(it.toString()) }
        // The subject is a Boolean?, so null stands for "no route requested", which is different
        // from a failed request.
        when (routeResult?.isSuccessful) {
            null -> {
                emitUIModel(
                    showLoading = false,
                    showTripHistoryDetails = tripHistoryData
                )
            }
            false -> {
                emitUIModel(
                    showLoading = false,
                    showError = ErrorResponse()
                )
                // Returning here leaves currentSuggestions as it was before this call.
                return@launch
            }
            true -> {
                // A successful response without a body ends the coroutine without any emission and
                // without building suggestions.
                val route = routeResult?.body() ?: return@launch
                // The route has to be stored before getDriverMatchFromHistoryData runs below,
                // because that method copies routeHolder into the driver entry's suggestionRoute.
                tripHistoryDataHolder?.routeHolder = route
                emitUIModel(
                    showLoading = false,
                    showTripHistoryDetails = tripHistoryData
                )
            }
        }
        // By default the suggestions are the history's passengers. This list stays in place when
        // isDriver is true or null.
        currentSuggestions = getPassengerMatchListFromHistoryData(tripHistoryData)
        // A passenger's trip only suggests its driver
        if (tripHistoryData.isDriver == false) {
            // When the history has no driver, this returns null and the passenger list is kept.
            val driverTrip = getDriverMatchFromHistoryData(tripHistoryData)
            if (driverTrip != null) {
                currentSuggestions = listOf(driverTrip)
            }
        }
    }

    /**
     * The trip is loaded by id for the given role. On success the body is handed to the Trip
     * overload, which starts its own coroutine, so this job can finish before the lists have
     * loaded. A successful response with a null body emits nothing more, and the loading state
     * shown at the start remains the last model.
     */
    fun getTripInfo(tripId: Int,userType: UserType, isHistoryTrip:Boolean = false): Job = viewModelScope.launch(Dispatchers.IO) {
        emitUIModel(
            showLoading = true
        )
        // The history flag is stored before the request, so it applies even when the request
        // fails. The overload stores it again.
        setIsTripHistory(isHistoryTrip)
            val result = getTripDetailsUseCase(tripId,userType)
            when(result.isSuccessful){
                true -> {
                    result.body()?.let {
                        // The first argument is the body's Trip, which picks the overload by its
                        // type. The recursive-looking call therefore does not fetch by id again.
                        getTripInfo(it,isHistoryTrip)
                    }
                }
                false -> {
                    // When there is no error body, the emitted error is null.
                    emitUIModel(
                        showLoading = false,
                        showError = errorOf(result)
                    )
                }
            }
    }

    /**
     * The trip and the history flag are recorded, the trip is refetched when an edit just
     * happened, and then the work goes to the passenger or driver loader. A trip that is neither
     * TripPassenger nor TripDriver loads nothing.
     */
    fun getTripInfo(trip: Trip, isHistoryTrip: Boolean = false): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            isTripHistory = isHistoryTrip
            this@TripDetailsViewModel.trip = trip
            // When we return from a modification it's possible to fetch the new information from the server to update our data.
            var newestTrip: Trip? = null
            // The flag is cleared before the request, so a failed refetch is not repeated on the
            // next call. That next call uses the trip it is given.
            if (editedTrip) {
                editedTrip = false
                // The role is taken from the trip's class: TripPassenger maps to PASSENGER and
                // anything else maps to DRIVER.
                val type = if (trip is TripPassenger) UserType.PASSENGER else UserType.DRIVER
                val serviceResponse = getTripDetailsUseCase(trip.id, type)
                if (!serviceResponse.isSuccessful) {
                    // The first positional argument is showLoading, so this hides the spinner and
                    // shows the server error.
                    emitUIModel(false, showError = errorOf(serviceResponse))
                    return@launch
                }
                newestTrip = serviceResponse.body()
                // Fail-safe: if the request is successful but the body is null, continue normally (use the information
                // we already have instead of retrying the fetch until we get it ...)
                if (newestTrip != null) {
                    this@TripDetailsViewModel.trip = newestTrip
                }
            }
            // The freshly fetched trip is preferred. When there was no refetch, or its body was
            // null, the trip that was passed in is loaded. In both cases the loaders receive the
            // trip the field now holds.
            if (newestTrip != null && newestTrip is TripPassenger) {
                getPassengerTripInfo(newestTrip)
            } else if (newestTrip != null && newestTrip is TripDriver) {
                getDriverTripInfo(newestTrip)
            } else {
                if (trip is TripPassenger) {
                    getPassengerTripInfo(trip)
                } else if (trip is TripDriver) {
                    getDriverTripInfo(trip)
                }
            }

        }
    }

    /**
     * The filtered list is built from the tapped suggestion's kind, and that list is then shown.
     * For example, tapping a received request that is not yet accepted lists every received
     * request that is still pending, while tapping an accepted one lists all accepted requests,
     * whether sent or received.
     */
    fun getSuggestionsToShowInfo(suggestion: Suggestion): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            // The first positional argument is showLoading, so the spinner shows while the list is
            // filtered.
            emitUIModel(true)
            // The same list instance is reused on every call, so it is emptied before it is
            // filled. Without this, entries from the previous selection would remain.
            currentSuggestionsFiltered.clear()
            // A suggestion of any other kind matches no branch, so an empty list is emitted.
            when (suggestion) {
                is MatchHolder -> {
                    currentSuggestionsFiltered.addAll(currentSuggestions.filterIsInstance<MatchHolder>())
                }
                is RequestHolder -> {
                    // If is accepted, then show all accepted.
                    if (suggestion.isAccepted) {
                        // An accepted request leads to every accepted request, whether this user
                        // sent or received it.
                        currentSuggestionsFiltered.addAll(
                            currentSuggestions.filter { element -> element is RequestHolder && element.isAccepted }
                        )
                        // If is request received, show the received ones not yet accepted.
                    } else if (suggestion.isReceivedRequest) {
                        // This branch keeps received requests that are still awaiting an answer.
                        currentSuggestionsFiltered.addAll(currentSuggestions.filterIsInstance<RequestHolder>()
                            .filter { element -> element.isReceivedRequest && !element.isAccepted }
                        )
                        // If is request sent, show only sent requests not yet accepted.
                    } else {
                        // This branch keeps requests this user sent that have not been accepted.
                        currentSuggestionsFiltered.addAll(currentSuggestions.filterIsInstance<RequestHolder>()
                            .filter { element ->
                                !element.isReceivedRequest && !element.isAccepted
                            })
                    }
                }

                is PassengerInfoMatchHolder -> {
                    // History entries are grouped by holder class only. Each class has no further
                    // state to split it.
                    currentSuggestionsFiltered.addAll(currentSuggestions.filterIsInstance<PassengerInfoMatchHolder>())
                }
                is DriverInfoMatchHolder -> {
                    currentSuggestionsFiltered.addAll(currentSuggestions.filterIsInstance<DriverInfoMatchHolder>())
                }
            }
            // The first positional argument hides the spinner while the filtered list is shown.
            emitUIModel(false, showSuggestionsInfo = currentSuggestionsFiltered)
        }
    }

    /**
     * Sends a request for a match suggestion or accepts a received request,
     * checking the payment card first when there is a fare to pay.
     */
    fun positiveAction(context: Context, suggestion: Suggestion, isRecurrent: Boolean) =
        viewModelScope.launch(Dispatchers.IO) {
            // Without a loaded trip there is no own trip id for the request calls. The launch
            // returns the Unit that emitUIModel yields, after a generic error has been shown.
            if (trip == null)
                return@launch emitUIModel(showError = ErrorResponse())

            emitUIModel(showLoading = true)

            // The spinner stays shown until one of the branches emits a result or an error.
            when (suggestion) {
                is MatchHolder -> {

                    // A match whose commute has no id cannot be requested, so a generic error is
                    // shown instead.
                    val commuteId = suggestion.commute?.id ?: run {
                        emitUIModel(showLoading = false, showError = ErrorResponse())
                        return@launch
                    }

                    // The card is checked only when the match carries a discount, payments are
                    // enabled in the context and the other commute is a driver's. A passenger
                    // offering a seat to a driver pays nothing here.
                    if (suggestion.discount != null && context.isPaymentsFeatureEnabled() && suggestion.commute is CommuteDriver) {
                        // The fare is price minus discount. For example, price 500 and discount
                        // 200 give 300, which needs a valid card, while price 500 and discount 500
                        // give 0 and skip the check.
                        var fare = suggestion.price?.minus(suggestion.discount!!)!!
                        if (fare > 0) {
                            // validateCard emits its own error, dialog or verification prompt, so
                            // a false result only has to stop this action.
                            val validationSuccessful = validateCard()
                            if (!validationSuccessful) {
                                return@launch
                            }
                        }
                    }

                    // On a passenger trip the request goes to a driver's commute, and on a driver
                    // trip it goes to a passenger's commute. In both cases the other traveller's
                    // commute id comes first, then this user's trip id.
                    val response = if (!isDriverTrip()) {
                        requestApi.createDriverRequest(
                            commuteId,
                            trip!!.id,
                            isRecurrent
                        )
                    } else {
                        requestApi.createPassengerRequest(
                            commuteId,
                            trip!!.id,
                            isRecurrent
                        )
                    }

                    // When this yields null, requestOrShowError has already emitted the error and
                    // hidden the spinner.
                    val requestResponse = requestOrShowError(response) ?: return@launch

                    // The holder joins the match's display data with the server's request state
                    // and route. isReceivedRequest is false because this user sent the request.
                    // matchId keeps the match's id, so a later cancel can turn it back into the
                    // same match.
                    val canceledRequest =
                        if (suggestion is DriverMatchHolder)
                            // A driver match gives a driver request whose suggestionRoute is the
                            // route the server returned for the request.
                            DriverRequestHolder(
                                id = requestResponse.id,
                                matchId = suggestion.id,
                                name = suggestion.name,
                                photoUrl = suggestion.photoUrl,
                                companyUrl = suggestion.companyUrl,
                                isFavorite = suggestion.isFavorite,
                                isAccepted = requestResponse.isAccepted,
                                isCanceled = requestResponse.isCanceled,
                                isRejected = requestResponse.isRejected,
                                isReceivedRequest = false,
                                diffTime = requestResponse.extraTime,
                                price = requestResponse.price,
                                discount = requestResponse.discount,
                                request = requestResponse,
                                points = suggestion.points,
                                myTrip = suggestion.myTrip,
                                suggestionRoute = requestResponse.route,
                                commute = suggestion.commute,
                                isRecurrent = requestResponse.isRecurrent,
                                ratings = suggestion.ratings
                            )
                        else
                            PassengerRequestHolder(
                                id = requestResponse.id,
                                matchId = suggestion.id,
                                name = suggestion.name,
                                photoUrl = suggestion.photoUrl ?: emptyString(),
                                companyUrl = suggestion.companyUrl ?: emptyString(),
                                isFavorite = suggestion.isFavorite ?: false,
                                isAccepted = requestResponse.isAccepted,
                                isCanceled = requestResponse.isCanceled,
                                isRejected = requestResponse.isRejected,
                                isReceivedRequest = false,
                                diffTime = requestResponse.extraTime,
                                price = requestResponse.price,
                                discount = requestResponse.discount,
                                request = requestResponse,
                                points = suggestion.points!!,
                                myTrip = suggestion.myTrip!!,
                                suggestionRoute = suggestion.suggestionRoute!!,
                                commute = suggestion.commute!!,
                                requestRoute = requestResponse.route,
                                isRecurrent = requestResponse.isRecurrent,
                                ratings = suggestion.ratings
                            )

                    // The role passed along follows the match's class, so the screen knows which
                    // request list gained the entry.
                    showRequestSentOrAccepted(suggestion, canceledRequest,
                        if (suggestion is DriverMatchHolder) UserType.DRIVER else UserType.PASSENGER)
                }
                is RequestHolder -> {
                    // A request is answered on this user's own commute; suggestion.commute is the
                    // other traveller's.
                    val commuteId = suggestion.myTrip.id

                    // The same fare rule as for matches applies, but here both price and discount
                    // are read as non-null. For example, price 300 and discount 100 give 200,
                    // which triggers the card check.
                    if (context.isPaymentsFeatureEnabled() && suggestion.commute is CommuteDriver) {
                        var fare = suggestion.price!! - suggestion.discount!!
                        if (fare > 0) {
                            val validationSuccessful = validateCard()
                            if (!validationSuccessful) {
                                return@launch
                            }
                        }
                    }

                    // The request is answered on this user's commute, using the request's id and
                    // true as the acceptance flag.
                    val response =
                        if (suggestion is DriverRequestHolder) {
                            requestApi.acceptDriverRequest(
                                commuteId,
                                suggestion.id,
                                true,
                                isRecurrent
                            )
                        } else {
                            requestApi.acceptPassengerRequest(
                                commuteId,
                                suggestion.id,
                                true,
                                isRecurrent
                            )
                        }

                    // When this yields null, the error has already been emitted with the spinner
                    // hidden.
                    val requestResponse = requestOrShowError(response) ?: return@launch

                    // The accepted holder keeps the original matchId and isReceivedRequest and
                    // takes state, price and route from the response. A later cancel can then
                    // still map it back to its match.
                    val canceledRequest =
                        if (suggestion is DriverRequestHolder)
                            DriverRequestHolder(
                                id = requestResponse.id,
                                matchId = suggestion.matchId,
                                name = suggestion.name,
                                photoUrl = suggestion.photoUrl,
                                companyUrl = suggestion.companyUrl,
                                isFavorite = suggestion.isFavorite,
                                isAccepted = requestResponse.isAccepted,
                                isCanceled = requestResponse.isCanceled,
                                isRejected = requestResponse.isRejected,
                                isReceivedRequest = suggestion.isReceivedRequest,
                                diffTime = requestResponse.extraTime,
                                price = requestResponse.price,
                                discount = requestResponse.discount,
                                request = requestResponse,
                                points = suggestion.points,
                                myTrip = suggestion.myTrip,
                                suggestionRoute = requestResponse.route,
                                commute = suggestion.commute,
                                isRecurrent = requestResponse.isRecurrent,
                                ratings = suggestion.ratings
                            )
                        else
                            PassengerRequestHolder(
                                id = requestResponse.id,
                                matchId = suggestion.matchId,
                                name = suggestion.name,
                                photoUrl = suggestion.photoUrl,
                                companyUrl = suggestion.companyUrl,
                                isFavorite = suggestion.isFavorite ?: false,
                                isAccepted = requestResponse.isAccepted,
                                isCanceled = requestResponse.isCanceled,
                                isRejected = requestResponse.isRejected,
                                isReceivedRequest = suggestion.isReceivedRequest,
                                diffTime = requestResponse.extraTime,
                                price = requestResponse.price,
                                discount = requestResponse.discount,
                                request = requestResponse,
                                points = suggestion.points,
                                myTrip = suggestion.myTrip,
                                suggestionRoute = suggestion.suggestionRoute,
                                commute = suggestion.commute,
                                requestRoute = requestResponse.route,
                                isRecurrent = requestResponse.isRecurrent,
                                ratings = suggestion.ratings
                            )

                    // The role follows the request's class, just as in the match branch.
                    showRequestSentOrAccepted(suggestion, canceledRequest,
                        if (suggestion is DriverRequestHolder) UserType.DRIVER else UserType.PASSENGER)
                }
            }
        }

    // Cancels or declines the request behind the suggestion and turns it back into a match.
    fun negativeAction(suggestion: Suggestion) = viewModelScope.launch(Dispatchers.IO) {
        // Both branches pick their endpoint the same way. A received request that has not been
        // accepted is declined, and anything else (a request this user sent, or an accepted one)
        // is cancelled. On success the entry turns back into a match.
        emitUIModel(showLoading = true)
        // A suggestion that is neither request class gets no answer after the loading state.
        if (suggestion is DriverRequestHolder) {
            // When this flag ends up false, the generic error below is shown. It stays true on
            // success, and also when the server error was already emitted.
            var moveToPending = true
            val response = when {
                // A commute without an id gives no call at all, and that leads to the generic
                // error.
                suggestion.commute.id != null -> {
                    // Despite the variable's name, this is this user's own trip id, which the
                    // decline and cancel endpoints take first, followed by the request's id.
                    val requestId = suggestion.myTrip.id
                    if (suggestion.isReceivedRequest && !suggestion.isAccepted) {
                        requestApi.declineDriverRequest(requestId, suggestion.id, true)

                    } else {
                        requestApi.cancelDriverRequest(requestId, suggestion.id, true)
                    }
                }
                else -> null
            }
            // This single if/else chain sets the flag: no call made, a successful response (which
            // may still have no body), or a server error.
            if (response == null) moveToPending = false
            else if (response.isSuccessful) {
                // A successful response without a body cannot supply the match's driver route, so
                // the generic error is shown instead.
                if (response.body() != null) {
                    val newSuggestion = suggestion.run {
                        // The match is rebuilt with matchId as its id, so it equals the match that
                        // was originally requested. Its driverRoute comes from the cancel or
                        // decline response.
                        DriverMatchHolder(
                            id = suggestion.matchId,
                            photoUrl = photoUrl,
                            companyUrl = companyUrl,
                            name = suggestion.name,
                            isFavorite = isFavorite,
                            diffTime = diffTime,
                            price = price,
                            discount = discount,
                            points = points,
                            suggestionRoute = suggestionRoute,
                            myTrip = myTrip,
                            commute = commute,
                            ratings = ratings,
                            driverRoute = response.body()!!.route
                        )
                    }
                    // The request entry is swapped for this match and the change is reported with
                    // the DRIVER role.
                    showMatchAgain(suggestion, newSuggestion, UserType.DRIVER)
                }
                else moveToPending = false
            }
            else {
                // The server error is emitted here, and moveToPending stays true, so no second
                // generic error follows.
                emitUIModel(showLoading = false, showError = errorOf(response))
            }
            // This covers a missing commute id and a successful response without a body.
            if (!moveToPending) {
                emitUIModel(
                    showLoading = false,
                    showError = ErrorResponse()
                )
            }
        }
        else if (suggestion is PassengerRequestHolder) {
            // This mirrors the driver branch. When moveToSuggestions is false, the generic error
            // is shown.
            var moveToSuggestions = true
            val response = when {
                // A commute without an id skips the call and leads to the generic error.
                suggestion.commute.id != null -> {
                    val requestId = suggestion.myTrip.id
                    if (suggestion.isReceivedRequest && !suggestion.isAccepted) {
                        // Only a received request that is still pending is declined. Everything
                        // else is cancelled.
                        requestApi.declinePassengerRequest(requestId, suggestion.id, true)
                    } else {
                        requestApi.cancelPassengerRequest(requestId, suggestion.id, true)
                    }
                }
                else -> null
            }
            // Three outcomes are told apart: no call, success, or a server error.
            if (response == null) moveToSuggestions = false
            else if (response.isSuccessful) {
                when {
                    // A success without a body is treated like a missing call.
                    response.body() == null -> moveToSuggestions = false
                    else -> {
                        val newSuggestion = suggestion.run {
                            // The match gets the request's matchId as its id. Unlike the driver
                            // branch, no route is taken from the response.
                            PassengerMatchHolder(
                                id = matchId,
                                photoUrl = photoUrl,
                                companyUrl = companyUrl,
                                name = name,
                                isFavorite = isFavorite,
                                diffTime = diffTime,
                                price = price,
                                discount = discount,
                                points = points,
                                suggestionRoute = suggestionRoute,
                                myTrip = myTrip,
                                commute = commute,
                                ratings = ratings
                            )
                        }
                        // The request entry is swapped for this match and the change is reported
                        // with the PASSENGER role.
                        showMatchAgain(suggestion, newSuggestion, UserType.PASSENGER)
                    }
                }
            }
            else {
                // The server error is shown here, and the flag stays true, so no generic error is
                // added.
                emitUIModel(showLoading = false, showError = errorOf(response))
            }
            // The generic error covers the missing commute id and the empty-body success.
            if (!moveToSuggestions) {
                emitUIModel(
                    showLoading = false,
                    showError = ErrorResponse()
                )
            }
        }
    }

    // The error the server put in the response's body (read once), or null without a body.
    private fun errorOf(response: Response<*>): ErrorResponse? =
        response.errorBody()?.string()?.let { Gson().fromJson(it, ErrorResponse::class.java) }

    // The request the server answered with, or null once the error is shown: the one in a failed
    // response's body, or an empty one for a success without a body, as the holders need the
    // request's id and flags.
    private suspend fun requestOrShowError(response: Response<RequestResponse>): RequestResponse? {
        if (!response.isSuccessful) {
            emitUIModel(showLoading = false, showError = errorOf(response))
            return null
        }
        // A successful response without a body also ends the action. null.also runs the emission
        // of a generic error and still yields null, so the caller returns.
        return response.body() ?: null.also { emitUIModel(showLoading = false, showError = ErrorResponse()) }
    }

    // Swaps the tapped suggestion for the request sent or accepted on it (when no entry has its
    // id, the list stays the same), and shows that request.
    private suspend fun showRequestSentOrAccepted(suggestion: Suggestion, request: Suggestion, userType: UserType) {
        // The tapped match and the new request hold different ids, so here the match's id selects
        // the entry to replace.
        currentSuggestions = currentSuggestions.map { if (it.id == suggestion.id) request else it }
        emitUIModel(showLoading = false, showRequestSentOrAccepted = Pair(userType, request))
    }

    // Swaps the request back for its match (when no entry has its id, the list stays the same).
    // The third value shown is true on the cancel path (a request this user sent, or one already
    // accepted) and false when a received request was declined.
    private suspend fun showMatchAgain(request: RequestHolder, match: Suggestion, userType: UserType) {
        // The request's own id selects the entry. For example, a request with id 42 and matchId 7
        // becomes a match with id 7 in that position.
        currentSuggestions = currentSuggestions.map { if (it.id == request.id) match else it }
        emitUIModel(showLoading = false, showRequestDeclinedOrCanceled = Triple(userType, match,
            !request.isReceivedRequest || request.isAccepted))
    }

    /**
     * The two routes and point sets for one entry of the filtered list are picked and shown on the
     * map. What "mine" and "theirs" mean depends on the holder's class.
     */
    fun loadSuggestionMap(
        indexOfSuggestion: Int
    ): Job = viewModelScope.launch(Dispatchers.IO) {
            // Every path below ends by emitting showLoading = false.
            emitUIModel(showLoading = true)

            // An index outside the filtered list gives null, which falls to the else branch and
            // the generic error.
            val suggestion = currentSuggestionsFiltered.getOrNull(indexOfSuggestion)

            // Each branch assigns all four values, so each one is definitely assigned before the
            // check below.
            val myRoute: Route?
            val tripDirectionalPoints: TripPoints?
            val tripToShowRoute: Route?
            val passengerOfDriverToShowData: Pair<String, TripPoints>?


            when (suggestion) {
                is DriverMatchHolder -> {
                    // For a driver match, the suggestion's own route is the main route and the
                    // driver's route is secondary.
                    myRoute = suggestion.suggestionRoute
                    tripDirectionalPoints = TripPoints(
                        suggestion.myTrip.origin,
                        suggestion.myTrip.destination
                    )
                    tripToShowRoute = suggestion.driverRoute
                    passengerOfDriverToShowData = Pair(suggestion.photoUrl, suggestion.points)
                }

                is PassengerMatchHolder -> {
                    // A passenger match on a driver trip draws the driver trip's loaded route
                    // first. That route is null until getDriverTripInfo has stored one, so before
                    // that this entry leads to the error below.
                    myRoute = currentDriverTripRoute
                    tripDirectionalPoints = TripPoints(
                        suggestion.myTrip.origin,
                        suggestion.myTrip.destination
                    )
                    // The passenger's suggested route is the secondary one, drawn with that
                    // passenger's photo and points.
                    tripToShowRoute = suggestion.suggestionRoute
                    passengerOfDriverToShowData = Pair(suggestion.photoUrl, suggestion.points)
                }

                is DriverRequestHolder -> {
                    // For a driver request, the suggestion route is the main route and the route
                    // the request carries is secondary.
                    myRoute = suggestion.suggestionRoute
                    tripDirectionalPoints = TripPoints(
                        suggestion.myTrip.origin,
                        suggestion.myTrip.destination,
                    )
                    // The secondary route is read from the embedded request, not from the holder.
                    tripToShowRoute = suggestion.request.route
                    passengerOfDriverToShowData = Pair(suggestion.photoUrl, suggestion.points)
                }

                is PassengerRequestHolder -> {
                    // For a passenger request the roles are the other way round: the request's
                    // route is the main route and the suggestion route is secondary.
                    myRoute = suggestion.requestRoute
                    tripDirectionalPoints = TripPoints(
                        suggestion.myTrip.origin,
                        suggestion.myTrip.destination,
                    )
                    // The passenger's suggested route is secondary and is drawn with their photo
                    // and points.
                    tripToShowRoute = suggestion.suggestionRoute
                    passengerOfDriverToShowData = Pair(suggestion.photoUrl, suggestion.points)
                }

                is PassengerInfoMatchHolder -> {
                    // History entries have only their own route and points. Without isTripHistory,
                    // the check below rejects them.
                    myRoute = suggestion.suggestionRoute
                    // Without an own trip there are no points, so the map request fails for this
                    // entry.
                    tripDirectionalPoints =
                        if (null == suggestion.myTrip) {
                            null
                        } else {
                            TripPoints(
                                suggestion.myTrip!!.origin,
                                suggestion.myTrip!!.destination,
                            )
                        }
                    tripToShowRoute = null
                    passengerOfDriverToShowData = null
                }

                is DriverInfoMatchHolder -> {
                    // Driver history entries follow the same rules as passenger history entries.
                    myRoute = suggestion.suggestionRoute
                    tripDirectionalPoints =
                        if (null == suggestion.myTrip) {
                            null
                        } else {
                            TripPoints(
                                suggestion.myTrip!!.origin,
                                suggestion.myTrip!!.destination,
                            )
                        }
                    tripToShowRoute = null
                    passengerOfDriverToShowData = null
                }

                else -> {
                    // An unmatched or missing suggestion leaves all four values null and always
                    // leads to the generic error.
                    myRoute = null
                    tripDirectionalPoints = null
                    tripToShowRoute = null
                    passengerOfDriverToShowData = null
                }
            }

            // Either all four values are present, or the view is a history and the main route and
            // points are present. For example, a PassengerInfoMatchHolder with a route and a trip
            // passes only when isTripHistory is true.
            if ( (myRoute != null
                && tripDirectionalPoints != null
                && tripToShowRoute != null
                && passengerOfDriverToShowData != null
            ) || (isTripHistory
                && myRoute != null
                && tripDirectionalPoints != null)
            ) {
                // In the history case the secondary values passed along may be null.
                emitUIModel(
                    showLoading = false,
                    showSuggestionOnMap = RouteHolder(
                        mainRoute = myRoute,
                        mainPoints = tripDirectionalPoints,
                        secondaryRoute = tripToShowRoute,
                        secondaryPoints = passengerOfDriverToShowData,
                        isDriver = suggestion is DriverMatchHolder
                                || suggestion is DriverRequestHolder
                                || suggestion is PassengerRequestHolder
                    )
                )
            } else {
                emitUIModel(showLoading = false, showError = ErrorResponse())
            }
        }

    /**
     * Only the navigation target is emitted. The loading field stays null.
     */
    fun goToSuggestionInfo(
        suggestion: Suggestion
    ): Job = viewModelScope.launch(Dispatchers.IO) {
        emitUIModel(goToSuggestionInfo = suggestion)
    }

    /**
     * The trip's role is switched on the server. The trip is rebuilt from the returned commute
     * with the same origin and destination, the update is reported, and the trip is loaded again.
     */
    fun switchTripMode() = viewModelScope.launch(Dispatchers.IO) {
        if (null == trip) {
            emitUIModel(showError = ErrorResponse())
            return@launch
        } else {
            this@TripDetailsViewModel.emitUIModel(showLoading = true)
        }

        val tryTripSwitch = when (isDriverTrip()) {
            // The passenger endpoint is used when the trip is currently a passenger trip, and the
            // driver endpoint otherwise.
            false -> commutesApi.switchPassengerTrip(trip!!.id)
            true -> commutesApi.switchDriverTrip(trip!!.id)
        }
        if (!tryTripSwitch.isSuccessful) {
            this@TripDetailsViewModel.emitUIModel(showLoading = false, showError = errorOf(tryTripSwitch))
            return@launch
        }

        // A body of neither commute class leaves the trip unchanged, and the reload below still
        // runs on it.
        val tripDriver = tryTripSwitch.body() as? CommuteDriver
        if (null != tripDriver) {
            trip = TripDriver(tripDriver, trip!!.origin, trip!!.destination)
        }

        val tripPassenger = tryTripSwitch.body() as? CommutePassenger
        if (null != tripPassenger) {
            trip = TripPassenger(tripPassenger, trip!!.origin, trip!!.destination)
        }

        // showTripUpdated carries no loading value. The reload started next emits its own detail
        // model.
        this@TripDetailsViewModel.emitUIModel(showTripUpdated = true)
        // The Trip overload starts its own job. It clears editedTrip before loading if the flag
        // was still set.
        this@TripDetailsViewModel.getTripInfo(trip!!)
    }

    /**
     * The trip's active status is updated with integer flags. For example, disabling a recurrent
     * trip sends the trip id, then 1, then 0. The trip is then rebuilt from the returned commute
     * and loaded again.
     */
    fun enableDisableTrip(enable: Boolean) = viewModelScope.launch(Dispatchers.IO) {
        if (trip == null) {
            emitUIModel(showError = ErrorResponse())
            return@launch
        }
        emitUIModel(showLoading = true)

        // Inside with, this refers to the current trip, so isRecurrent and id are the loaded
        // trip's values.
        val apiResponse = with(trip!!) {
            val isRecurrentInt = if (this.isRecurrent) BINARY_TRUE else BINARY_FALSE
            val isEnabledInt = if (enable) BINARY_TRUE else BINARY_FALSE
            when {
                !isDriverTrip() -> commutesApi.updatePassengerTripActiveStatus(
                    this.id,
                    isRecurrentInt,
                    isEnabledInt
                )
                else -> commutesApi.updateDriverTripActiveStatus(this.id, isRecurrentInt, isEnabledInt)
            }
        }
        if (!apiResponse.isSuccessful) {
            // Null when there is no error body, so a failure may emit a null error.
            emitUIModel(showLoading = false, showError = errorOf(apiResponse))
            return@launch
        }
        // The same class check as in switchTripMode applies: a body of another class keeps the
        // current trip.
        val commuteDriver = (apiResponse.body() as? CommuteDriver)
        if (commuteDriver != null) trip = TripDriver(commuteDriver, trip!!.origin, trip!!.destination)

        val commutePassenger = (apiResponse.body() as? CommutePassenger)
        if (commutePassenger != null) trip = TripPassenger(
            commutePassenger,
            trip!!.origin,
            trip!!.destination
        )

        // The update is reported first, and then the trip is loaded again with its new state.
        emitUIModel(showTripUpdated = true)
        getTripInfo(trip!!)
    }

    /**
     * The endpoint follows the trip's role. Success is reported only as deletedTrip, and the local
     * trip field is left as it is.
     */
    fun deleteTrip() = viewModelScope.launch(Dispatchers.IO) {
        if (trip == null) {
            emitUIModel(showError = ErrorResponse())
            return@launch
        }
        emitUIModel(showLoading = true)
        val apiResponse = when {
            !isDriverTrip() -> commutesApi.deletePassengerTrip(trip!!.id)
            else -> commutesApi.deleteDriverTrip(trip!!.id)
        }
        if (apiResponse.isSuccessful) {
            emitUIModel(showLoading = false, deletedTrip = true)
            return@launch
        }
        emitUIModel(showLoading = false, showError = errorOf(apiResponse))
    }

    /**
     * User info is requested by id as a string, and the answer goes to GoToChatHandler, which
     * receives this view model. This coroutine only starts the call after showing the spinner.
     */
    fun goToChat(userId: Int) = viewModelScope.launch(Dispatchers.IO) {
        emitUIModel(showLoading = true)
        beldeTro.getUserInfo(userId.toString(), GoToChatHandler(this@TripDetailsViewModel))
    }

    fun goToProfile(userId: Int) = viewModelScope.launch(Dispatchers.IO) {
        // Loading is cleared in the same emission that carries the profile id to open.
        emitUIModel(showLoading = false, goToProfile = userId)
        emitUIModel() // reset for next navigation
    }

    /**
     * The current trip is handed to the edit screen. The flag set afterwards makes the next
     * getTripInfo(trip) fetch fresh data from the server.
     */
    fun goToEditTrip() = viewModelScope.launch(Dispatchers.IO) {
        emitUIModel(showLoading = false, goToEditTrip = trip)
        editedTrip = true
    }

    fun verificationRequest(
        traveller: RequestHolder,
        verificationId: Int?,
        location: Location,
        endTrip: Boolean
    ) =
        viewModelScope.launch(Dispatchers.IO) {
            // Every later path emits showLoading = false, so the spinner always clears.
            emitUIModel(showLoading = true)
            // Without a verification id there is nothing to update, so a generic error is shown.
            if (verificationId == null) {
                emitUIModel(showLoading = false, showError = ErrorResponse())
                return@launch
            }
            // The traveller's class picks the driver or passenger endpoint, and the traveller's
            // own trip id and the verification id go to it. The body marks the verification
            // accepted with 1 and sends the device coordinates as strings. Any other RequestHolder
            // class gives null.
            val privateResponse: Response<VerificationDto>? = when (traveller) {
                is DriverRequestHolder -> verificationsApi.putDriverVerification(
                    traveller.myTrip.id, verificationId,
                    TripVerificationRequest(
                        BINARY_TRUE, CoordinatesDto(
                            location.latitude.toString(),
                            location.longitude.toString()
                        )
                    )
                )

                is PassengerRequestHolder -> verificationsApi.putPassengerVerification(
                    traveller.myTrip.id, verificationId,
                    TripVerificationRequest(
                        BINARY_TRUE, CoordinatesDto(
                            location.latitude.toString(),
                            location.longitude.toString()
                        )
                    )
                )

                else -> null
            }

            // Only a traveller of another RequestHolder class leads here.
            if (privateResponse == null) {
                emitUIModel(showLoading = false, showError = ErrorResponse())
                return@launch
            }
            if (privateResponse.isSuccessful) {
                // The result is null when no trip is loaded or the body is missing.
                // showTripFinished still carries endTrip in that case.
                emitUIModel(
                    showLoading = false,
                    showVerificationSuccessful = trip?.let {
                        privateResponse.body()?.let { verification ->
                            TripVerificationHolder(
                                verification,
                                it
                            )
                        }
                    },
                    showTripFinished = endTrip
                )
            } else {
                // If there is no error body, the emitted showError is null.
                emitUIModel(showLoading = false, showError = errorOf(privateResponse))
            }
        }

    /**
     * Unlike verificationRequest, the driver endpoint is always used, with the trip passed in
     * rather than the stored one. The same accepted flag and coordinates are sent.
     */
    fun driverVerificationRequest(
        trip: Trip,
        verificationId: Int?,
        location: Location,
        endTrip: Boolean
    ) = viewModelScope.launch(Dispatchers.IO) {
        // The first positional argument is showLoading.
        emitUIModel(true)
        // A missing verification id ends the launch with a generic error. The return value is the
        // Unit from emitUIModel.
        if (verificationId == null) return@launch emitUIModel(
            false,
            showError = ErrorResponse()
        )

        val verificationRequest = TripVerificationRequest(
            isAccepted = BINARY_TRUE,
            coordinates = CoordinatesDto(
                lat = location.latitude.toString(),
                lng = location.longitude.toString()
            )
        )
        val response = verificationsApi.putDriverVerification(
            commute = trip.id, tripVerificationId = verificationId, request = verificationRequest
        )

        // The result holder pairs the returned verification with the given trip, and it is null
        // when there is no body.
        if (response.isSuccessful) {
            emitUIModel(
                false,
                showVerificationSuccessful = response.body()?.let {
                    TripVerificationHolder(
                        currentVerification = it, trip = trip
                    )
                }, showTripFinished = endTrip
            )
        } else {
            emitUIModel(false, showError = errorOf(response))
        }
    }

    /**
     * Sending a model with every field null clears whatever action the screen last received.
     */
    fun clearUIActions() = viewModelScope.launch(Dispatchers.IO) { emitUIModel() }

    fun shouldStartGeolocation(
        verificationId: Int?,
        requestData: Any,
        isDriverOnlyVerification: Boolean,
        endTrip: Boolean
    ) = viewModelScope.launch(Dispatchers.IO) {
        // The current user's id is needed for the geolocation holder. Without it a generic error
        // is shown.
        val userId = getUserUseCase.getId()
        // With no trip loaded, or a trip of another class, nextTripId is null and the else branch
        // shows the error.
        val nextTripId = trip.let { trip ->
            (trip as? TripDriver)?.nextTripId ?: (trip as? TripPassenger)?.nextTripId
        }
        // Only an explicit true starts geolocation. Null or false take the path without
        // geolocation.
        val nextTripHasGeolocalization = trip?.nextTripHasGeolocalization

        if (userId != null && nextTripId != null) {
            // The role stored in the holder follows the current trip. The caller's verification
            // data is passed through as given.
            val tripGeolocationDataHolder = TripGeolocationDataHolder(
                userId,
                nextTripId,
                if (isDriverTrip()) UserType.DRIVER else UserType.PASSENGER,
                verificationId,
                requestData,
                isDriverOnlyVerification,
                endTrip
            )

            // Start geolocation for the next trip if it uses it, otherwise end the current trip
            if (nextTripHasGeolocalization == true) emitUIModel(
                startTripGeolocation = tripGeolocationDataHolder
            )
            else emitUIModel(startTripWithoutGeolocation = tripGeolocationDataHolder)
        } else emitUIModel(
            showError = ErrorResponse()
        )
    }

    // Loads driver matches, passenger requests and trip verifications in parallel; a failed call
    // emits its error and leaves that list empty.
    private suspend fun getPassengerTripInfo(trip: TripPassenger, onlyLists: Boolean = false): Job =
        viewModelScope.launch(Dispatchers.IO) {
            // Each list starts empty, so a failed call leaves its list empty while the other lists
            // still load.
            var driverMatches: List<DriverMatchHolder> = emptyList()
            var passengerRequests: List<PassengerRequestHolder> = emptyList()
            var tripExtras: List<VerificationDto> = emptyList()
            // Without a user id nothing is fetched, and the run block below shows a generic error.
            getUserUseCase.getId()?.let { id ->
                val results =
                    listOf(
                        async { PassengerTripInfoMatchesCoroutine(this@TripDetailsViewModel, trip)() },
                        async { PassengerTripInfoRequestsCoroutine(this@TripDetailsViewModel, trip, id)() },
                        async { PassengerTripInfoVerificationsRequest(this@TripDetailsViewModel, trip).run() }
                    ).awaitAll()
                // Indexes follow the order of the async list above (0 driver matches, 1 passenger
                // requests, 2 trip verifications), so reordering those calls breaks these casts.
                val driverMatchesResponse = results[MATCHES_POSITION] as Response<*>
                // A successful body of another class also gives an empty list, through as? and
                // orEmpty.
                if (driverMatchesResponse.isSuccessful) {
                    driverMatches = (driverMatchesResponse.body() as? List<DriverMatchHolder>).orEmpty()
                } else {
                    // The error model is followed by the detail emission below, which replaces it
                    // with the failed list empty.
                    emitUIModel(showLoading = false, showError = errorOf(driverMatchesResponse))
                }
                val passengerRequestsResponse = results[REQUESTS_POSITION] as Response<*>
                if (passengerRequestsResponse.isSuccessful) {
                    passengerRequests =
                        (passengerRequestsResponse.body() as? List<PassengerRequestHolder>).orEmpty()
                } else {
                    // The passenger requests fail on their own. The detail is still emitted with
                    // no requests.
                    emitUIModel(showLoading = false, showError = errorOf(passengerRequestsResponse))
                }
                val tripExtrasResponse = results[VERIFICATIONS_POSITION] as Response<*>
                // The verifications are read from the third result.
                if (tripExtrasResponse.isSuccessful) {
                    tripExtras = (tripExtrasResponse.body() as? List<VerificationDto>).orEmpty()
                } else {
                    emitUIModel(showLoading = false, showError = errorOf(tripExtrasResponse))
                }

                // Cancelled and rejected requests are dropped before anything is split or shown.
                val activeRequests = passengerRequests
                    .filter { !it.isCanceled && !it.isRejected }
                // Driver matches that no active request refers to yet
                val suggestedDrivers = driverMatches
                    .filter { match -> activeRequests.none { it.matchId == match.id } }
                // Accepted requests go first and pending requests second. The first accepted
                // request becomes the trip's driver.
                val acceptedAndPending = activeRequests
                    .partition { it.isAccepted }

                // The pending requests are split into received ones (first) and sent ones
                // (second).
                val pendingRequests = acceptedAndPending.second
                    .partition { it.isReceivedRequest }
                // A passenger trip lists only its origin and destination as addresses.
                val suggestions = listOf(trip.origin, trip.destination)
                // The active requests come before the remaining matches. For example, matches with
                // ids 1, 2 and 3 and one active request with matchId 2 give that request followed
                // by matches 1 and 3.
                currentSuggestions = mutableListOf<Suggestion>().apply {
                    addAll(activeRequests)
                    addAll(suggestedDrivers)
                }
                // The other passengers are the next-trip passengers of the accepted driver's
                // commute without the current user. They are null when nothing is accepted or the
                // commute is not a driver's.
                with(PassengerTripDetailHolder(
                    userId = id,
                    trip = trip,
                    matches = suggestedDrivers,
                    requestsReceived = pendingRequests.first,
                    requestsSent = pendingRequests.second,
                    verifications = tripExtras,
                    addresses = suggestions,
                    driver = acceptedAndPending.first.firstOrNull(),
                    otherPassengers = (acceptedAndPending.first.firstOrNull()?.commute as? CommuteDriver)?.nextTripPassengers?.filterNot { passenger -> passenger.id == id }
                )) {
                    // All callers here use the default false, so the detail goes out as
                    // showTripDetail.
                    if (onlyLists) {
                        emitUIModel(
                            showLoading = false,
                            showUpdatedList = this,
                        )
                    } else {
                        // showTripVerification is true whenever verificationStatus differs from
                        // NOT_REQUIRED.value.
                        emitUIModel(
                            showLoading = false,
                            showTripDetail = this,
                            showTripVerification = trip.verificationStatus != VerificationStatus.NOT_REQUIRED.value,
                        )
                    }
                }
            } ?: run {
                emitUIModel(showLoading = false, showError = ErrorResponse())
            }
        }

    /**
     * The trip's matches, requests, verifications and route are loaded in parallel and combined
     * into one driver detail. When the user id or the route is missing, the result is a generic
     * error in place of the detail.
     */
    private suspend fun getDriverTripInfo(trip: TripDriver, onlyLists: Boolean = false): Job = viewModelScope.launch(Dispatchers.IO) {
        val userId = getUserUseCase.getId()
        // Without a user id, none of the four requests are made.
        if (userId == null) {
            emitUIModel(false, showError = ErrorResponse())
            return@launch
        }
        // Each list starts empty, so one failed call leaves only its own list empty.
        var passengerMatches: List<PassengerMatchHolder> = emptyList()
        var driverRequests: List<DriverRequestHolder> = emptyList()
        var matchListResponse: List<VerificationDto> = emptyList()
        var route: Route? = null
        // The four calls run at the same time in this coroutine, and awaitAll keeps their results
        // in list order.
        val jobs = listOf(
            async { DriverTripInfoMatchesCoroutine(this@TripDetailsViewModel, trip)() },
            async { DriverTripInfoRequestsCoroutine(this@TripDetailsViewModel, trip, userId)() },
            async { DriverTripInfoVerificationsCoroutine(this@TripDetailsViewModel, trip)() },
            async { DriverTripInfoRouteCoroutine(this@TripDetailsViewModel, trip)() }
        )
        // Results come back in the order of the jobs list, so indexes 0 to 3 stand for matches,
        // driver requests, verifications and route. Reordering the async calls means changing
        // these branches too.
        jobs.awaitAll().let { results ->
            results.forEachIndexed { index, response ->
                when (index) {
                    // Index 0 holds the passenger matches. A body of another class gives an empty
                    // list.
                    MATCHES_POSITION -> {
                        if (response.isSuccessful)
                            passengerMatches = response.body() as? List<PassengerMatchHolder> ?: emptyList()
                        else
                            emitUIModel(false, showError = errorOf(response))
                    }
                    // Index 1 holds the driver requests, and a failure is only reported.
                    REQUESTS_POSITION -> {
                        if (response.isSuccessful)
                            driverRequests = response.body() as? List<DriverRequestHolder> ?: emptyList()
                        else
                            emitUIModel(false, showError = errorOf(response))
                    }
                    // Index 2 holds the verifications.
                    VERIFICATIONS_POSITION -> {
                        if (response.isSuccessful) {
                            matchListResponse = response.body() as? List<VerificationDto> ?: emptyList()
                        } else
                            emitUIModel(false, showError = errorOf(response))
                    }
                    // Index 3 holds the route. The detail cannot be built without it.
                    ROUTE_POSITION -> {
                        if (response.isSuccessful) {
                            // The route is kept locally for the price and the holder. The field
                            // copy lets loadSuggestionMap draw passenger matches later.
                            route = response.body() as? Route
                            currentDriverTripRoute = response.body() as? Route
                        } else
                            emitUIModel(false, showError = errorOf(response))
                    }
                }
            }
        }
        // Cancelled and rejected requests are dropped first, so they count neither as passengers
        // nor as blocking a match.
        val filteredDriverRequests = driverRequests.filter { !it.isCanceled && !it.isRejected }

        // Passenger matches that don't already have a driver request
        val tripPassengerMatches = passengerMatches.filter { passengerMatch ->
            filteredDriverRequests.all { it.matchId != passengerMatch.id }
        }
        // Accepted requests become the trip's passengers, and the rest are still pending.
        val (acceptedDriverRequests, pendingDriverRequests) = filteredDriverRequests.partition { it.isAccepted }

        // The pending requests are split into those received from passengers and those this driver
        // sent.
        val (receivedDriverRequests, sentDriverRequests) = pendingDriverRequests.partition { it.isReceivedRequest }

        // Origin, intermediate waypoints and destination
        val list = mutableListOf<AddressHolder>()
        // The origin goes first, the intermediate stops follow in waypoint order, and the
        // destination goes last.
        list.add(trip.origin)
        if (trip.hasStops()) {
            // The first and last waypoint are left out, because origin and destination are added
            // separately. For example, 4 waypoints add those at indices 1 and 2.
            trip.waypoints.subList(1, trip.waypoints.size - 1).forEach {
                val address = AddressHolder(
                    name = it.name,
                    latitude = it.latitude.toString(),
                    longitude = it.longitude.toString(),
                    type = AddressType.UNDEFINED
                )
                list.add(address)
            }
        }
        list.add(trip.destination)

        // The route is required because pricePerKm divides by its distance. For example, price
        // 1500 and distance 30000 give 15 / 30 = 0.5.
        if (route == null) {
            emitUIModel(false, showError = ErrorResponse())
            return@launch
        }
        // Price in currency units per kilometre of the route
        val pricePerKm = trip.price.toFloat() / HUNDRED / (route!!.distance / THOUSAND)
        // The requests that are neither cancelled nor rejected come before the matches not yet
        // requested. This order is what getSuggestionsToShowInfo filters from.
        currentSuggestions = filteredDriverRequests + tripPassengerMatches
        // onlyLists sends the holder as showUpdatedList. Otherwise it goes as
        // showTripDetail, together with the showTripVerification flag.
        if (onlyLists) {
            // The same holder goes out as showUpdatedList when only the lists are refreshed. The
            // callers here never ask for that.
            emitUIModel(false, showUpdatedList = DriverTripDetailHolder(
                userId = userId,
                trip = trip,
                matches = tripPassengerMatches,
                requestsReceived = receivedDriverRequests,
                requestsSent = sentDriverRequests,
                verifications = matchListResponse,
                addresses = list,
                passengers = acceptedDriverRequests,
                route = route!!,
                pricePerKm = pricePerKm
            ))
        } else {
            // The verification screen is flagged whenever the trip's status differs from
            // NOT_REQUIRED's value.
            val isVerificationRequired = trip.verificationStatus != VerificationStatus.NOT_REQUIRED.value
            emitUIModel(
                false,
                showTripDetail = DriverTripDetailHolder(
                    userId = userId,
                    trip = trip,
                    matches = tripPassengerMatches,
                    requestsReceived = receivedDriverRequests,
                    requestsSent = sentDriverRequests,
                    verifications = matchListResponse,
                    addresses = list,
                    passengers = acceptedDriverRequests,
                    route = route!!,
                    pricePerKm = pricePerKm
                ),
                showTripVerification = isVerificationRequired
            )
        }
    }

    /**
     * Returns true only when a payment may go ahead. On every false path it has already emitted
     * what the user must do: an error, the add-card dialog or the card-verification prompt.
     */
    private suspend fun validateCard(): Boolean {
        val cards = walletStore.state.cardsResult
        // Cards that have not been loaded, or failed to load, block the action with a generic
        // error.
        if (cards !is Result.Success) {
            emitUIModel(showLoading = false, showError = ErrorResponse())
            return false
        }
        if (cards.value.isNotEmpty()) {
            // Only the first stored card is examined. True is returned only when its status is
            // true; otherwise the card verification is requested.
            val hasActiveCard = cards.value.first().status.not()
            // The branches invert hasActiveCard, so true is returned when the first card's status
            // is true.
            return if (hasActiveCard.not()) {
                true
            } else {
                emitUIModel(showRequestedCardVerification = true)
                false
            }
        }
        // No card stored yet: the add-card dialog is shown; the card check runs through the
        // wallet-store collection started in init
        emitUIModel(showRequestedCardDialog = true)
        // False keeps the pending request unsent until the user has added a card.
        return false
    }

    /**
     * A history driver becomes a single driver entry, or null when the history has no driver. The
     * price and discount are truncated by toInt, so an amount of 12.7 gives 12. myTrip prefers the
     * driver trip.
     */
    fun getDriverMatchFromHistoryData(tripHistoryData: TripHistoryDataHolder): DriverInfoMatchHolder? =
        tripHistoryData.tripHistoryDriver?.let {
            // Driver points are used only when both origin and destination are present; otherwise
            // points is null.
            DriverInfoMatchHolder(
                id = it.id,
                name = tripHistoryData.tripHistoryDriver.name ?: emptyString(),
                photoUrl = tripHistoryData.tripHistoryDriver.avatarUrl,
                companyUrl = tripHistoryData.tripHistoryDriver.domainAvatarUrl,
                price = tripHistoryData.paymentTransfer?.amount?.toInt(),
                discount = tripHistoryData.paymentTransfer?.discount?.toInt(),
                points = if (tripHistoryData.tripHistoryDriver.origin != null && tripHistoryData.tripHistoryDriver.destination != null) {
                    TripPoints(
                        tripHistoryData.tripHistoryDriver.origin,
                        tripHistoryData.tripHistoryDriver.destination,
                    )
                } else null,
                myTrip = tripHistoryData.tripDriver ?: tripHistoryData.tripPassenger,
                suggestionRoute = tripHistoryData.routeHolder,
                leavesAtAsDateHolder = tripHistoryData.leavesAtAsDateHolder,
                paymentTransferStatus = tripHistoryData.payTransferStatus,
            )
        }

    /**
     * The history's matches are loaded by TripHistoryMatchesCoroutine, which receives this view
     * model, inside an IO coroutine.
     */
    fun getMatchesFromTripHistory(tripHistoryData: TripHistoryDataHolder): Job =
        viewModelScope.launch(Dispatchers.IO) {
            TripHistoryMatchesCoroutine(tripHistoryData, this@TripDetailsViewModel)()
        }

    /**
     * Each history passenger becomes a PassengerInfoMatchHolder that shares the trip's points. The
     * passenger trip's points override the driver trip's, because they are assigned later.
     */
    internal suspend fun getPassengerMatchListFromHistoryData(tripHistoryData: TripHistoryDataHolder): List<PassengerInfoMatchHolder> {
        val result = mutableListOf<PassengerInfoMatchHolder>()
        var tripInfo: TripPoints? = null
        // This assignment is overwritten below when the history also has a passenger trip.
        tripHistoryData.tripDriver?.let {
            tripInfo = TripPoints(origin = it.origin, destination = it.destination)
        }
        tripHistoryData.tripPassenger?.let {
            tripInfo = TripPoints(origin = it.origin, destination = it.destination)
        }
        // A null passenger list returns an empty list.
        tripHistoryData.passengersList?.forEach {
            // A missing payment transfer is replaced by one with zero amounts and empty strings.
            // The price stays null in that case while the discount becomes 0. Unlike the driver
            // entry, myTrip prefers the passenger trip.
            result.add(
                PassengerInfoMatchHolder(
                    id = it.id,
                    name = it.name ?: "",
                    paymentTransfer = it.paymentTransfer ?: PaymentTransfer(
                        amount = it.paymentTransfer?.amount ?: 0.0f,
                        currency = it.paymentTransfer?.currency ?: "",
                        discount = it.paymentTransfer?.discount ?: 0.0f,
                        currencySymbol = it.paymentTransfer?.currencySymbol ?: "",
                        state = it.paymentTransfer?.state ?: "",
                    ),
                    photoUrl = it.avatarUrl,
                    companyUrl = it.domainAvatarUrl,
                    price = it.paymentTransfer?.amount?.toInt(),
                    discount = it.paymentTransfer?.discount?.toInt() ?: 0,
                    points = tripInfo,
                    myTrip = tripHistoryData.tripPassenger ?: tripHistoryData.tripDriver,
                )
            )
        }

        return result
    }

    /**
     * This overload sets neither points nor myTrip, and price falls back to 0 instead of null.
     */
    fun getPassengerMatchListFromHistoryData(passengerListFiltered: List<TripHistoryPassengerInfo>?): List<PassengerInfoMatchHolder> {
        // A null list returns an empty list. The payment transfer is passed on as it is, even when
        // it is null.
        val result = mutableListOf<PassengerInfoMatchHolder>()
        passengerListFiltered?.forEach {
            result.add(
                PassengerInfoMatchHolder(
                    id = it.id,
                    name = it.name ?: emptyString(),
                    paymentTransfer = it.paymentTransfer,
                    photoUrl = it.avatarUrl,
                    companyUrl = it.domainAvatarUrl,
                    price = it.paymentTransfer?.amount?.toInt() ?: 0,
                    discount = it.paymentTransfer?.discount?.toInt() ?: 0,
                )
            )
        }
        return result
    }

    /**
     * Assigns the same flag that the getTripInfo overloads assign.
     */
    fun setIsTripHistory(isTripHistory: Boolean) {
        this.isTripHistory = isTripHistory
    }

    fun isTripHistory(): Boolean {
        return this.isTripHistory
    }

    // Publishes the combined UI model on the main thread.
    suspend fun emitUIModel(
        showLoading: Boolean? = null,
        showSuggestionLoading: Boolean? = null,
        showTripDetail: TripDetailHolder? = null,
        showTripHistoryDetails: TripHistoryDataHolder? = null,
        showSuggestionsTripHistory: Triple<Any?, List<PassengerInfoMatchHolder>, Boolean>? = null,
        showUpdatedList: TripDetailHolder? = null,
        showSuggestionsInfo: List<Suggestion>? = null,
        showRequestSentOrAccepted: Pair<UserType, Suggestion>? = null,
        showRequestDeclinedOrCanceled: Triple<UserType, Suggestion, Boolean>? = null,
        showSuggestionOnMap: RouteHolder? = null,
        showRequestedCardDialog: Boolean? = null,
        showRequestedCardVerification: Boolean? = null,
        showTripUpdated: Boolean? = null,
        showVerificationSuccessful: TripVerificationHolder? = null,
        showTripVerification: Boolean? = null,
        showTripFinished: Boolean? = null,
        goToSuggestionInfo: Suggestion? = null,
        goToChat: User? = null,
        goToProfile: Int? = null,
        goToEditTrip: Trip? = null,
        deletedTrip: Boolean? = null,
        startTripGeolocation: TripGeolocationDataHolder? = null,
        startTripWithoutGeolocation: TripGeolocationDataHolder? = null,
        showError: ErrorResponse? = null
    ) = withContext(Dispatchers.Main) {
        // The LiveData value is set on the main thread, as its setter requires. Every field that
        // was not passed is null in the new model, so an emission also clears any earlier flags.
        _tripDetailLiveData.value = TripDetailUIModel(
            showLoading = showLoading,
            showSuggestionLoading = showSuggestionLoading,
            showTripDetail = showTripDetail,
            showTripHistoryDetails = showTripHistoryDetails,
            showSuggestionsTripHistory = showSuggestionsTripHistory,
            showUpdatedList = showUpdatedList,
            showSuggestionsInfo = showSuggestionsInfo,
            showRequestSentOrAccepted = showRequestSentOrAccepted,
            showRequestDeclinedOrCanceled = showRequestDeclinedOrCanceled,
            showSuggestionOnMap = showSuggestionOnMap,
            showRequestedCardDialog = showRequestedCardDialog,
            showRequestedCardVerification = showRequestedCardVerification,
            showTripUpdated = showTripUpdated,
            showVerificationSuccessful = showVerificationSuccessful,
            showTripVerification = showTripVerification,
            showTripFinished = showTripFinished,
            goToSuggestionInfo = goToSuggestionInfo,
            goToChat = goToChat,
            goToProfile = goToProfile,
            goToEditTrip = goToEditTrip,
            deletedTrip = deletedTrip,
            startTripGeolocation = startTripGeolocation,
            startTripWithoutGeolocation = startTripWithoutGeolocation,
            showError = showError
        )
    }

    /**
     * The binary flags are the integer booleans the APIs expect. HUNDRED and THOUSAND scale the
     * price and the distance for pricePerKm.
     */
    companion object{
        private const val BINARY_TRUE = 1
        private const val BINARY_FALSE = 0
        private const val HUNDRED = 100
        private const val THOUSAND= 1000
        private const val ONE = 1
        private const val ZERO = 0
        /**
         * These indexes must follow the order of the async calls in both loaders. Only the driver
         * loader has a route at index 3.
         */
        private const val MATCHES_POSITION = 0
        private const val REQUESTS_POSITION = 1
        private const val VERIFICATIONS_POSITION = 2
        private const val ROUTE_POSITION = 3
    }
}
