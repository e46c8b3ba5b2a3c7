package com.peltatia.features.trip_details.ui.viewmodels

import androidx.lifecycle.viewModelScope
import com.peltatia.core.base.BaseViewModel
import com.peltatia.core.common.extensions.emptyString
import com.peltatia.core.domain.commutes.Trip
import com.peltatia.core.domain.wallet.WalletStore
import com.peltatia.core.network.ErrorResponse
import com.peltatia.features.tripHistory.entities.DriverInfoMatchHolder
import com.peltatia.features.tripHistory.entities.PassengerInfoMatchHolder
import com.peltatia.features.tripHistory.entities.PaymentTransfer
import com.peltatia.features.tripHistory.entities.TripHistoryDataHolder
import com.peltatia.features.tripHistory.entities.TripHistoryPassengerInfo
import com.peltatia.features.trip_details.entities.TripPoints
import com.peltatia.fluxy.Result
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@HiltViewModel
class TripDetailsViewModel @Inject constructor(
    private val cardsRepository: CardsRepository,
    internal val walletStore: WalletStore,
) : BaseViewModel<TripDetailsViewState, TripDetailsUIModel, TripDetailsAction, TripDetailsActionHandler>() {
    private var payTransferStatus: String? = null
    private var trip: Trip? = null

    /**
     * Returns true only when the stored cards check passes; every other path reports its outcome
     * through emitted UI models instead.
     */
    private suspend fun validateCard(): Boolean {
        val cards = walletStore.state.cardsResult
        if (cards !is Result.Success) {
            emitUIModel(showCancelTripModal = false, errorResponse = ErrorResponse())
            return false
        }
        if (cards.value.isNotEmpty()) {
            // Only the first stored card is examined. True is returned only when its status is
            // true; otherwise the app is told to close.
            val hasActiveCard = cards.value.first().status.not()
            return if (hasActiveCard.not()) {
                true
            } else {
                emitUIModel(closeApp = true)
                false
            }
        }
        // No card stored yet: the payment method is checked in the background
        emitUIModel(validateTripModal = true)
        // The function returns false straight away, so the validation result reaches the screen
        // only through the UI models emitted here.
        viewModelScope.launch(Dispatchers.IO) {
            val paymentValidation = cardsRepository.validatePaymentMethod()
            if (paymentValidation !is Result.Success) {
                emitUIModel(closeApp = true)
                return@launch
            }
            // A null or false value hides the validation modal; only an explicit true closes the
            // app.
            if (paymentValidation.value?.asBoolean == true)
                emitUIModel(closeApp = true)
            else
                emitUIModel(validateTripModal = false)
        }
        return false
    }

    fun getDriverMatchFromHistoryData(tripHistoryData: TripHistoryDataHolder): DriverInfoMatchHolder? =
        tripHistoryData.tripHistoryDriver?.let {
            // Driver points are used only when both origin and destination are present; otherwise
            // tripInfo is null.
            DriverInfoMatchHolder(
                id = it.id,
                name = tripHistoryData.tripHistoryDriver.name ?: emptyString(),
                url = tripHistoryData.tripHistoryDriver.avatarUrl,
                domainUrl = tripHistoryData.tripHistoryDriver.domainAvatarUrl,
                amount = tripHistoryData.paymentTransfer?.amount?.toInt(),
                discount = tripHistoryData.paymentTransfer?.discount?.toInt(),
                tripInfo = if (tripHistoryData.tripHistoryDriver.origin != null && tripHistoryData.tripHistoryDriver.destination != null) {
                    TripPoints(
                        tripHistoryData.tripHistoryDriver.origin,
                        tripHistoryData.tripHistoryDriver.destination,
                    )
                } else null,
                trip = tripHistoryData.tripDriver ?: tripHistoryData.tripPassenger,
                routeInfo = tripHistoryData.routeHolder,
                tripDate = tripHistoryData.leavesAtAsDateHolder,
                tripPaymentStatus = tripHistoryData.payTransferStatus,
            )
        }

    /**
     * The returned Job lets callers wait for or cancel the single combined emission.
     */
    fun getMatchesFromTripHistory(tripHistoryData: TripHistoryDataHolder): Job =
        viewModelScope.launch(Dispatchers.IO) {
            val passengerList = getPassengerMatchListFromHistoryData(tripHistoryData)
            val driverInfo = getDriverMatchFromHistoryData(tripHistoryData)
            emitUIModel(
                matchUserInfo = passengerList,
                matchTripDriver = driverInfo,
            )
        }

    internal suspend fun getPassengerMatchListFromHistoryData(tripHistoryData: TripHistoryDataHolder): List<PassengerInfoMatchHolder> {
        val result = mutableListOf<PassengerInfoMatchHolder>()
        var tripInfo: TripPoints? = null
        tripHistoryData.tripDriver?.let {
            tripInfo = TripPoints(start = it.origin, destination = it.destination)
        }
        // When both trips exist, the passenger trip's points replace the driver trip's points.
        tripHistoryData.tripPassenger?.let {
            tripInfo = TripPoints(start = it.origin, destination = it.destination)
        }
        tripHistoryData.passengersList?.forEach {
            result.add(
                PassengerInfoMatchHolder(
                    id = it.id,
                    name = it.name ?: "",
                    availableSeats = it.paymentTransfer ?: PaymentTransfer(
                        amount = it.paymentTransfer?.amount ?: 0.0f,
                        currency = it.paymentTransfer?.currency ?: "",
                        discount = it.paymentTransfer?.discount ?: 0.0f,
                        currencySymbol = it.paymentTransfer?.currencySymbol ?: "",
                        state = it.paymentTransfer?.state ?: "",
                    ),
                    url = it.avatarUrl,
                    domainUrl = it.domainAvatarUrl,
                    amount = it.paymentTransfer?.amount?.toInt(),
                    discount = it.paymentTransfer?.discount?.toInt() ?: 0,
                    tripInfo = tripInfo,
                    trip = tripHistoryData.tripPassenger ?: tripHistoryData.tripDriver,
                )
            )
        }

        return result
    }

    /**
     * This overload sets neither tripInfo nor trip, and amount falls back to 0 instead of null.
     */
    fun getPassengerMatchListFromHistoryData(passengerListFiltered: List<TripHistoryPassengerInfo>?): List<PassengerInfoMatchHolder> {
        val result = mutableListOf<PassengerInfoMatchHolder>()
        passengerListFiltered?.forEach {
            result.add(
                PassengerInfoMatchHolder(
                    id = it.id,
                    name = it.name ?: emptyString(),
                    availableSeats = it.paymentTransfer,
                    url = it.avatarUrl,
                    domainUrl = it.domainAvatarUrl,
                    amount = it.paymentTransfer?.amount?.toInt() ?: 0,
                    discount = it.paymentTransfer?.discount?.toInt() ?: 0,
                )
            )
        }
        return result
    }
}
