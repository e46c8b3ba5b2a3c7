/*
 * Passes the context and commute to the status-update use case and returns its Result.
 */
package com.peltatia.core.features.home_refactored.ui.viewmodels

import android.content.Context
import com.peltatia.features.home_refactored.entities.Commute

suspend fun HomeViewModel.enableDisableCommute(context: Context, commute: Commute): Result<Commute> =
    updateCommuteStatusUseCase(context, commute)
