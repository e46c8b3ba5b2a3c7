/*
 * Serves as a plain (User?) -> Unit callback, so callers need no coroutine; each call launches the
 * suspending chat emission in the view model's scope.
 */
package com.peltatia.features.trip_details.ui.viewmodels

import androidx.lifecycle.viewModelScope
import com.beldetro.pro.models.User
import kotlinx.coroutines.launch

class GoToChatHandler(
    private val viewModel: TripDetailsViewModel,
) : (User?) -> Unit {
    override fun invoke(user: User?) {
        // The work is cancelled with viewModelScope when the view model is cleared.
        viewModel.viewModelScope.launch {
            GoToChatEmission(
                viewModel = viewModel,
                user = user,
            ).run()
        }
    }
}
