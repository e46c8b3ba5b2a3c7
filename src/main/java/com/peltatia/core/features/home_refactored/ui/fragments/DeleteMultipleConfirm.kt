package com.peltatia.core.features.home_refactored.ui.fragments

/**
 * Sends the selected commutes to be deleted and leaves the selection mode.
 */
internal class DeleteMultipleConfirm(private val fragment: HomeFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.deleteCommutes(fragment.commutesRecyclerAdapter.getItemsToDeleteOrEnableDisable())
        fragment.showButtonsLayout(false)
        fragment.commutesRecyclerAdapter.finishEditListMode()
    }
}
