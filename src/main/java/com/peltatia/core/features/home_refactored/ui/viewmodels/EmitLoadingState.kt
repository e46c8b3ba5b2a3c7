/*
 * Tells the home UI to show the user loading state.
 */
package com.peltatia.core.features.home_refactored.ui.viewmodels

internal suspend fun HomeViewModel.emitLoadingState() {
    emitUIModel(showUserLoading = true)
}
