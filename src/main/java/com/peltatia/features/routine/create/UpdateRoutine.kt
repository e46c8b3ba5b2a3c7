/*
 * Maps a routine update's HTTP response to UI state, reusing the publication success flag and
 * sending no analytics event on failure.
 */
package com.peltatia.features.routine.create

import com.peltatia.core.common.extensions.emptyString
import retrofit2.Response

internal suspend fun CreateRoutineViewModel.updateRoutine(response: Response<*>) {
    if (response.isSuccessful) {
        emitUIModel(
            showLoading = false,
            showSuccessfulRoutinePublication = true
        )
    } else {
        // A missing error body falls back to emptyString().
        emitUIModel(
            showLoading = false,
            showError = response.errorBody()?.string() ?: emptyString()
        )
    }
}
