package com.peltatia.features.routine.create

import android.content.Context
import com.peltatia.core.R
import com.peltatia.mappicker.CustomAddress

internal suspend fun CreateRoutineViewModel.analyzeAddress(
    address: CustomAddress?,
    context: Context
) {
    // An address is rejected only when its street is unusable and it has no name to fall back on
    val validAddress = address?.takeUnless {
        (it.street.isBlank() ||
            it.street.startsWith("null", ignoreCase = true) ||
            it.street.contains(context.getString(R.string.common_invalid_street_google_maps_message))) &&
            it.name.isNullOrBlank()
    }
    // Covers both a null input and a rejected address. Either way only the invalid flag is
    // emitted, and no address is passed on.
    if (validAddress == null) {
        emitUIModel(
            showAddressErrorInfo = true
        )
    } else {
        emitUIModel(
            showAddressInfo = validAddress
        )
    }
}
