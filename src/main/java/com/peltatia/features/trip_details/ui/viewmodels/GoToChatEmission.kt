/*
 * Turns a possibly null chat partner into one UI model emission: the user as the chat target when
 * present, otherwise a default ErrorResponse, with false as the first argument either way.
 */
package com.peltatia.features.trip_details.ui.viewmodels

import com.beldetro.pro.models.User
import com.peltatia.core.network.ErrorResponse

class GoToChatEmission(
    private val viewModel: TripDetailsViewModel,
    private val user: User?,
) {
    suspend fun run() {
        if (user != null) {
            viewModel.emitUIModel(
                false,
                goToChat = user,
            )
        } else {
            viewModel.emitUIModel(
                false,
                showError = ErrorResponse(),
            )
        }
    }
}
