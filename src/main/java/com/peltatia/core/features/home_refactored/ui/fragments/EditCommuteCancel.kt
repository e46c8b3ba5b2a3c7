package com.peltatia.core.features.home_refactored.ui.fragments

/**
 * The dialog closes itself; nothing else changes.
 */
internal object EditCommuteCancel : () -> Unit {
    override fun invoke() = Unit
}
