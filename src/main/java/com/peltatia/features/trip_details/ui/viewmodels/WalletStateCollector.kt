/*
 * Receives each wallet state from the flow and hands it to an emit handler on the main dispatcher;
 * the handler launches the UI update in the supplied scope.
 */
package com.peltatia.features.trip_details.ui.viewmodels

import com.peltatia.core.domain.wallet.SessionState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class WalletStateCollector(
    private val scope: CoroutineScope,
    private val viewModel: TripDetailsViewModel,
) : FlowCollector<SessionState> {
    override suspend fun emit(value: SessionState) {
        // emit suspends until this block returns, so the next state waits for it.
        withContext(Dispatchers.Main) {
            WalletStateEmitHandler(
                scope = scope,
                viewModel = viewModel,
                value = value,
            ).run()
        }
    }
}
