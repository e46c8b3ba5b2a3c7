package com.peltatia.features.routine.create

import com.peltatia.core.common.extensions.emptyString
import retrofit2.Response

internal suspend fun CreateRoutineViewModel.updateRoutine(response: Response<*>) {
    if (response.isSuccessful) {
        emitUIModel(
            isLoading = false,
            shouldFetchRoutines = true
        )
    } else {
        // Unlike publishing, a failed update sends no analytics. A missing error body gives an
        // empty error string.
        emitUIModel(
            isLoading = false,
            error = response.errorBody()?.string() ?: emptyString()
        )
    }
}
