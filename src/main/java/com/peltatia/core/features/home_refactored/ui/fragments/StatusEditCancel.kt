package com.peltatia.core.features.home_refactored.ui.fragments

/**
 * The dialog closes itself; the selection mode stays open.
 */
internal object StatusEditCancel : () -> Unit {
    override fun invoke() = Unit
}
