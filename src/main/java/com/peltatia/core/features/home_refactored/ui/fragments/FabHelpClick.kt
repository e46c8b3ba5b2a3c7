package com.peltatia.core.features.home_refactored.ui.fragments

import android.view.View
import io.intercom.android.sdk.Intercom

/**
 * The help button opens the Intercom messenger.
 */
internal object FabHelpClick : (View) -> Unit {
    override fun invoke(view: View) {
        Intercom.client().present()
    }
}
