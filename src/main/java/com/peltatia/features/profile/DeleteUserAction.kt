/*
 * Callback that, on invoke, passes its stored context and fragment to the view model's deleteUser.
 */
package com.peltatia.features.profile

import android.content.Context

internal class DeleteUserAction(
    private val fragment: PrivateProfileFragment,
    private val contextNotNull: Context
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.deleteUser(contextNotNull, fragment)
    }
}
