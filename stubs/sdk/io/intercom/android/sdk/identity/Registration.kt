// Stand-in for the Intercom SDK, which is not served here: only the members the app calls.
package io.intercom.android.sdk.identity

/** Who is logged in to the messenger; keeps the user id that was set. */
class Registration private constructor() {
    var userId: String? = null
        private set

    fun withUserId(userId: String): Registration = apply { this.userId = userId }

    companion object {
        @JvmStatic
        fun create(): Registration = Registration()
    }
}
