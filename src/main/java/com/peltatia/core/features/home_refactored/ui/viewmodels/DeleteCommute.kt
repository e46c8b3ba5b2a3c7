/*
 * Deletes a commute through the view model's use case and returns its Result.
 */
package com.peltatia.core.features.home_refactored.ui.viewmodels

import com.peltatia.features.home_refactored.entities.Commute

suspend fun HomeViewModel.deleteCommute(commute: Commute): Result<Commute> =
    deleteCommuteUseCase(commute)
