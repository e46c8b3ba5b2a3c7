// Stand-in for the Customer.io SDK, which is not served here: only the members the app calls.
// Nothing is sent to Customer.io; the client keeps who is identified and the push token it was given.
package io.customer.sdk

class CustomerIO private constructor() {

    /** The identifier given to [identify], or null after [clearIdentify]. */
    var identifier: String? = null
        private set

    /** The last push token handed over by the messaging service. */
    var deviceToken: String? = null
        internal set

    fun identify(identifier: String) {
        this.identifier = identifier
    }

    fun clearIdentify() {
        identifier = null
    }

    companion object {
        private val instance by lazy { CustomerIO() }

        /** The one shared instance of the process. */
        @JvmStatic
        fun instance(): CustomerIO = instance
    }
}
