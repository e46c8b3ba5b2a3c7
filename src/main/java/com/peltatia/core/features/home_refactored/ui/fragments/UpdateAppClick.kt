package com.peltatia.core.features.home_refactored.ui.fragments

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens the app's Play Store page so the user can install the required version.
 */
internal class UpdateAppClick(private val fragment: HomeFragment, private val context: Context) : (AlertDialog) -> Unit {
    override fun invoke(dialog: AlertDialog) {
        fragment.startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse(HomeFragment.GOOGLE_PLAY_URL + context.packageName))
        )
    }
}
