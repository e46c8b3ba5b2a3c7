/*
 * Sign-out callback for the MSAL single-account client that only logs the result through Timber at
 * info level.
 */
package com.peltatia.core.features.profile

import com.microsoft.identity.client.ISingleAccountPublicClientApplication
import com.microsoft.identity.client.exception.MsalException
import timber.log.Timber

internal class SignOutLogger : ISingleAccountPublicClientApplication.SignOutCallback {

    override fun onSignOut() {
        Timber.i("microsoft onSignOut")
    }

    /**
     * The error is logged only, not rethrown or shown to the user.
     */
    override fun onError(exception: MsalException) {
        Timber.i("microsoft exception: $exception")
    }
}
