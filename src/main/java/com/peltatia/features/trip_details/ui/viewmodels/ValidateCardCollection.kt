/*
 * Collects the wallet store's flow, suspending for as long as it emits, and hands each state to a
 * WalletStateCollector built with the given scope.
 */
package com.peltatia.features.trip_details.ui.viewmodels

import kotlinx.coroutines.CoroutineScope

class ValidateCardCollection(
    private val viewModel: TripDetailsViewModel,
) {
    suspend fun run(scope: CoroutineScope) {
        viewModel.walletStore.flow(true).collect(
            WalletStateCollector(
                scope = scope,
                viewModel = viewModel,
            )
        )
    }
}
