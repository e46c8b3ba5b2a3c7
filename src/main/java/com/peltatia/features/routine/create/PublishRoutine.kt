package com.peltatia.features.routine.create

import com.peltatia.core.common.extensions.emptyString
import retrofit2.Response

internal suspend fun CreateRoutineViewModel.publishRoutine(response: Response<*>) {
    if (response.isSuccessful) {
        emitUIModel(
            isLoading = false,
            shouldFetchRoutines = true
        )
    } else {
        // Analytics go out only when publishing fails. A missing error body yields an empty error
        // string.
        createRoutineDataHolder.addPropertiesAndSendAnalyticsEvent()
        emitUIModel(
            isLoading = false,
            error = response.errorBody()?.string() ?: emptyString()
        )
    }
}
