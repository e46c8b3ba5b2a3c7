package com.peltatia.core.features.home_refactored.ui.fragments

/**
 * Sends the selected commutes to be enabled or disabled and leaves the selection mode.
 */
internal class StatusEditConfirm(private val fragment: HomeFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.enableDisableCommutes(
            fragment.context,
            fragment.commutesRecyclerAdapter.getItemsToDeleteOrEnableDisable()
        )
        fragment.showButtonsLayout(false)
        fragment.commutesRecyclerAdapter.finishEditListMode()
    }
}
