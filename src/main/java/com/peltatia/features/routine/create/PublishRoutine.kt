/*
 * Maps a routine publication's HTTP response to UI state, hiding the loader and showing either the
 * success confirmation or the server's error body.
 */
package com.peltatia.features.routine.create

import com.peltatia.core.common.extensions.emptyString
import retrofit2.Response

internal suspend fun CreateRoutineViewModel.publishRoutine(response: Response<*>) {
    if (response.isSuccessful) {
        emitUIModel(
            showLoading = false,
            showSuccessfulRoutinePublication = true
        )
    } else {
        // Only failed publications send this analytics event, built from the collected routine
        // data.
        addPropertiesAndSendAnalyticsEvent(createRoutineDataHolder)
        emitUIModel(
            showLoading = false,
            showError = response.errorBody()?.string() ?: emptyString()
        )
    }
}
