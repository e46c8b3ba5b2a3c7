/*
 * Toggles a batch of commutes concurrently and reports the outcome to the home view model as UI
 * updates. invoke raises a loading flag, starts one async toggle per commute in the caller's
 * scope, waits for all of them, then emits the commutes that succeeded and at most one error.
 */
package com.peltatia.core.features.home_refactored.ui.viewmodels

import android.content.Context
import com.peltatia.core.common.extensions.emptyString
import com.peltatia.features.home_refactored.entities.Commute
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

internal class HomeViewModelEnableDisableCommutesBlock(private val commutes: List<Commute>, private val context: Context, private val model: HomeViewModel) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // An empty list returns before any emission, so the loading flag is never raised for it.
        if (commutes.isEmpty()) return
        model.emitUIModel(showCommutesActionLoading = true)

        val results =
                commutes
                        .map { commute ->
                            scope.async { runCatching { model.enableDisableCommute(context, commute).getOrThrow() } }
                        }
                        .awaitAll()

        val newCommutes = results.mapNotNull { it.getOrNull() }
        // Only the first failure in list order is shown: with three commutes where the second and
        // third fail, newCommutes holds one entry and the second commute's error is emitted.
        val error = results.mapNotNull { it.exceptionOrNull() }.firstOrNull()

        // When every toggle fails, the error emission below is what clears showCommutesActionLoading.
        if (newCommutes.isNotEmpty()) {
            model.emitUIModel(
                showCommutesActionLoading = false,
                showUpdatedCommutes = newCommutes,
            )
        }

        error?.let {
            model.emitUIModel(
                showCommutesActionLoading = false,
                showError = if (!it.localizedMessage.isNullOrBlank()) it.localizedMessage else it.message ?: emptyString(),
            )
        }
    }
}
