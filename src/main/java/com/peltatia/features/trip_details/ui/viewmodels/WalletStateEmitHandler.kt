/*
 * Casts the received value to SessionState and launches a coroutine in the given scope that emits
 * the card-verification flag to the view model.
 */
package com.peltatia.features.trip_details.ui.viewmodels

import com.peltatia.core.domain.wallet.SessionState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class WalletStateEmitHandler(
    private val scope: CoroutineScope,
    private val viewModel: TripDetailsViewModel,
    private val value: Any?,
) {
    fun run() {
        // Null or any non-SessionState value makes this cast throw before anything is launched.
        val state = (value as SessionState)
        scope.launch {
            ValidateCardEmission(
                viewModel = viewModel,
                walletState = state,
            ).run()
        }
    }
}
