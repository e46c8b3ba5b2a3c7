package com.peltatia.features.trip_details.ui.viewmodels

import com.peltatia.features.tripHistory.entities.TripHistoryDataHolder
import com.peltatia.features.tripHistory.entities.TripHistoryPassengerInfo
import kotlin.collections.emptyList

/**
 * Coordinates calls for retrieving match details from the trip history data.
 */
class TripHistoryMatchesCoroutine(
    private val holder: TripHistoryDataHolder,
    private val viewModel: TripDetailsViewModel
) {
    suspend operator fun invoke() {
        /**
         * If they're the driver, retrieve the passengers on their trip;
         * If they're a passenger, retrieve the driver's match details.
         */
        val driverMatchHolder = if(holder.isDriver == true) {
            viewModel.getPassengerMatchListFromHistoryData(holder)
        } else if(holder.tripHistoryDriver != null) {
            viewModel.getDriverMatchFromHistoryData(holder)
        } else null

        /**
         * If they're a passenger, retrieve matches for the other passengers on their trip.
         */
        val passengerMatchHolders = if(holder.isDriver != true) {
            // A null isDriver counts as passenger, consistent with the == true check above. The
            // current user is removed by id so they are not listed as their own match.
            val otherPassengers: List<TripHistoryPassengerInfo>? =
                holder.passengersList?.filter { it.id != holder.myUserId }

            viewModel.getPassengerMatchListFromHistoryData(otherPassengers)
        } else emptyList()

        // Triple fields are positional. Keep the order: driver-side matches, other passengers,
        // driver flag.
        val uiModel = Triple(
            driverMatchHolder,
            passengerMatchHolders,
            holder.isDriver == true
        )

        viewModel.emitUIModel(showSuggestionsTripHistory = uiModel)
    }
}
