package com.peltatia.core.features.home_refactored.ui.fragments

/**
 * The dialog closes itself; the selection mode stays open.
 */
internal object DeleteMultipleCancel : () -> Unit {
    override fun invoke() = Unit
}
