package com.peltatia.features.trip_details.ui.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.peltatia.core.base.BaseViewModel
import com.peltatia.core.common.domain.usecases.GetUserUseCase
import com.peltatia.core.common.extensions.emptyString
import com.peltatia.core.domain.commutes.Trip
import com.peltatia.core.domain.commutes.TripDriver
import com.peltatia.core.domain.wallet.WalletStore
import com.peltatia.core.features.chat.BeldeTro
import com.peltatia.core.network.ErrorResponse
import com.peltatia.core.network.apis.CommutesApi
import com.peltatia.core.network.apis.RequestApi
import com.peltatia.core.network.apis.VerificationsApi
import com.peltatia.core.network.data.Route
import com.peltatia.features.tripHistory.entities.TripHistoryDataHolder
import com.peltatia.features.trip_details.domain.usecases.GetMatchesUseCase
import com.peltatia.features.trip_details.domain.usecases.GetRequestsUseCase
import com.peltatia.features.trip_details.domain.usecases.GetRouteDetailsUseCase
import com.peltatia.features.trip_details.domain.usecases.GetTripDetailsUseCase
import com.peltatia.features.trip_details.domain.usecases.GetVerificationsUseCase
import com.peltatia.features.trip_details.entities.Suggestion
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class TripDetailsViewModel(
    private val requestApi: RequestApi,
    private val commutesApi: CommutesApi,
    private val beldeTro: BeldeTro,
    walletStore: WalletStore,
    private val verificationsApi: VerificationsApi,
    private val getUserUseCase: GetUserUseCase,
    private val getMatchesUseCase: GetMatchesUseCase,
    private val getRequestsUseCase: GetRequestsUseCase,
    private val getVerificationsUseCase: GetVerificationsUseCase,
    private val getRouteDetailsUseCase: GetRouteDetailsUseCase,
    private val getTripDetailsUseCase: GetTripDetailsUseCase
) : BaseViewModel() {

    private val walletStore: WalletStore = walletStore

    private var isTripHistory: Boolean = false
    private var trip: Trip? = null
    private var tripHistoryDataHolder: TripHistoryDataHolder? = null
    private var currentDriverTripRoute: Route? = null
    private var editedTrip: Boolean = false
    private var payTransferStatus: String = emptyString()

    private val _tripDetailLiveData: MutableLiveData<TripDetailUIModel> = MutableLiveData()
    val tripDetailLiveData: MutableLiveData<TripDetailUIModel> = _tripDetailLiveData

    /**
     * False while no trip has been loaded.
     */
    fun isDriverTrip(): Boolean = trip is TripDriver

    var currentSuggestions: List<Suggestion> = emptyList()
    private val currentSuggestionsFiltered: MutableList<Suggestion> = ArrayList()

    /**
     * Runs on the IO dispatcher, so the fields below are written off the main thread.
     */
    fun setTripHistoryDataHolder(tripHistoryData: TripHistoryDataHolder): Job = viewModelScope.launch(Dispatchers.IO) {
        tripHistoryDataHolder = tripHistoryData
        // A null routeInfo still yields a string id here, so the route request is made either way.
        val routeResult = getRouteDetailsUseCase(tripHistoryData.routeInfo?.id.toString())
        when (routeResult.isSuccessful) {
            false -> {
                emitUIModel(
                    mShowFullScreenLoader = false,
                    mErrorResponse = ErrorResponse()
                )
                // Returning here skips the suggestion update below, so a failed route load keeps
                // the previous suggestions.
                return@launch
            }
            true -> {
                // A successful response with no body also leaves without emitting or touching
                // suggestions.
                val route = routeResult.body() ?: return@launch
                tripHistoryDataHolder?.setRouteHolder(route)
                emitUIModel(
                    mShowFullScreenLoader = false,
                    mTripHistoryDataHolder = tripHistoryData
                )
            }
        }
        // Suggestions are only refreshed after the route has been stored on the holder.
        currentSuggestions = getPassengerMatchListFromHistoryData(tripHistoryData)
        // A passenger's trip only suggests its driver
        if (tripHistoryData.isDriver == false) {
            val driverTrip = getDriverMatchFromHistoryData(tripHistoryData)
            // With no driver match, the passenger match list from the line above is kept.
            if (driverTrip != null) {
                currentSuggestions = listOf(driverTrip)
            }
        }
    }

    fun getTripInfo(tripId: Int,userType: UserType, isHistoryTrip:Boolean = false): Job = viewModelScope.launch(Dispatchers.IO) {
        emitUIModel(
            mShowFullScreenLoader = true
        )
        // Set before the request so the flag is already in place when the loaded trip is handled.
        setIsTripHistory(isHistoryTrip)
            val result = getTripDetailsUseCase(tripId,userType)
            when(result.isSuccessful){
                true -> {
                    // A successful response without a body emits nothing further, so the loader
                    // shown above stays as it was.
                    result.body()?.let {
                        getTripInfo(it,isHistoryTrip)
                    }
                }
                false -> {
                    // When there is no error body, Gson returns null for a null string, so the
                    // emitted error can be null.
                    val errorResponse = Gson().fromJson(result.errorBody()?.string(),ErrorResponse::class.java)
                    emitUIModel(
                        mShowFullScreenLoader = false,
                        mErrorResponse = errorResponse
                    )
                }
            }
    }
    companion object{
        private const val BINARY_TRUE = 1
        private const val BINARY_FALSE = 0
        private const val HUNDRED = 100
        private const val THOUSAND= 1000
        private const val ONE = 1
        private const val ZERO = 0
        private const val MATCHES_POSITION = 0
        private const val REQUESTS_POSITION = 1
        private const val VERIFICATIONS_POSITION = 2
        private const val ROUTE_POSITION = 3
    }
}
