// Stand-in for the Customer.io push module, which is not served here: only the members the app calls.
// Customer.io shows no pushes here: a message is only logged (the app's own service shows it),
// and a new token is kept on the CustomerIO instance.
package io.customer.messagingpush

import android.content.Context
import android.util.Log
import com.google.firebase.messaging.RemoteMessage
import io.customer.sdk.CustomerIO

object CustomerIOFirebaseMessagingService {
    private const val TAG = "CustomerIOPush"

    @JvmStatic
    fun onMessageReceived(context: Context, remoteMessage: RemoteMessage) {
        Log.d(TAG, "message ${remoteMessage.messageId} not shown by Customer.io in this build")
    }

    @JvmStatic
    fun onNewToken(context: Context, token: String) {
        CustomerIO.instance().deviceToken = token
    }
}
