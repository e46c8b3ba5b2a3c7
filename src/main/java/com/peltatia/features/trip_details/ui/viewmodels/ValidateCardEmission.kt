package com.peltatia.features.trip_details.ui.viewmodels

import com.peltatia.core.domain.wallet.SessionState

class ValidateCardEmission(
    private val viewModel: TripDetailsViewModel,
    private val walletState: SessionState,
) {
    suspend fun run() {
        // Only showRequestedCardVerification is passed, taken from needToVerify on each wallet state.
        viewModel.emitUIModel(
            showRequestedCardVerification = walletState.needToVerify,
        )
    }
}
