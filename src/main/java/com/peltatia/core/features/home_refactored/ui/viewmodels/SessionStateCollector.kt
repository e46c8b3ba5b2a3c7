package com.peltatia.core.features.home_refactored.ui.viewmodels

import com.peltatia.core.domain.session.SessionState
import com.peltatia.fluxy.Result
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

// Shows the loading state while there is no authenticated session with a refresh token, and logs
// the user out when the session they had ends (the backend rejected it or it was deleted).
internal class SessionStateCollector(
    private val launchScope: CoroutineScope, private val viewModel: HomeViewModel
) : FlowCollector<SessionState> {
    private var hadSession = false

    /**
     * Runs on Main, but the emission is launched in launchScope, so emit returns without waiting.
     */
    override suspend fun emit(value: SessionState) = withContext(Dispatchers.Main) {
        // A success with a blank refresh token counts as no session; valid sessions emit nothing.
        if (value.auth !is Result.Success || value.auth.value.refreshToken.isBlank()) {
            val sessionEnded = hadSession
            launchScope.launch { if (sessionEnded) viewModel.emitUIModel(logout = true) else viewModel.emitLoadingState() }
            hadSession = false
        } else {
            hadSession = true
        }
    }
}
