// Stand-in for the Intercom SDK, which is not served here: only the members the app calls.
// There is no support chat here, so presenting records the request and logs it; the user that
// was logged in and the attributes that were sent are kept on the client until logout.
package io.intercom.android.sdk

import android.util.Log
import io.intercom.android.sdk.identity.Registration

class Intercom private constructor() {

    /** The user given to [loginIdentifiedUser], or null when no one is logged in. */
    var registration: Registration? = null
        private set

    /** The attributes given to [updateUser] since the last login. */
    var userAttributes: UserAttributes? = null
        private set

    private val presented = mutableListOf<IntercomSpace?>()

    /** Every space that was asked for, in order; null stands for the messenger itself. */
    val presentedSpaces: List<IntercomSpace?>
        get() = presented.toList()

    fun present() {
        presented.add(null)
        Log.i(TAG, "present messenger (no messenger in this build)")
    }

    fun present(space: IntercomSpace) {
        presented.add(space)
        Log.i(TAG, "present $space (no messenger in this build)")
    }

    fun loginIdentifiedUser(registration: Registration) {
        this.registration = registration
        userAttributes = null
    }

    fun updateUser(userAttributes: UserAttributes) {
        this.userAttributes = userAttributes
    }

    fun logout() {
        registration = null
        userAttributes = null
    }

    companion object {
        private const val TAG = "Intercom"
        private val client by lazy { Intercom() }

        /** The one shared client of the process. */
        @JvmStatic
        fun client(): Intercom = client
    }
}
