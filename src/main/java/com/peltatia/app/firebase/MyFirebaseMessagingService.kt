/*
 * Handles incoming FCM messages and token refreshes. Every message and every new token is first
 * passed to CustomerIOFirebaseMessagingService. A message that carries both a data map and a
 * notification part is then posted as a local notification on the default channel, with a
 * deep-link tap action. If its chat payload has a conversation id, the notification also gets a
 * sender avatar and the message category. Both channels are created in onCreate, so they exist
 * before onMessageReceived posts anything.
 */
package com.peltatia.app.firebase

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.ContentResolver
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.peltatia.R
import com.peltatia.core.common.domain.userdata.RequestUpdateFirebaseToken
import com.peltatia.core.common.extensions.getBitmapFromURL
import com.peltatia.core.init.HoopInitializers
import io.customer.messagingpush.CustomerIOFirebaseMessagingService
import org.json.JSONObject

class MyFirebaseMessagingService : FirebaseMessagingService() {
    /**
     * The post-increment in sendNotification gives each notification from this service instance
     * its own id, starting at 0, so later posts don't replace earlier ones. The counter restarts
     * at 0 whenever the service object is recreated.
     */
    private var notificationID = 0;

    override fun onCreate() {
        super.onCreate()
        createNotificationChannel()
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        // pass the message onto the library
        CustomerIOFirebaseMessagingService.onMessageReceived(applicationContext ?: baseContext, remoteMessage)

        // Data-only messages and notification-only messages are not posted here. They reach only
        // the library call above.
        if (remoteMessage.data.isNotEmpty()) {
            // The receiver of run is not used. The block only serves as a null check, and that
            // check lets sendNotification use notification!! without failing.
            remoteMessage.notification?.run {
                sendNotification(remoteMessage)
            }
        }
    }

    override fun onNewToken(token: String) {
        CustomerIOFirebaseMessagingService.onNewToken(applicationContext ?: baseContext, token)
        // Both calls are skipped when HoopInitializers has no instance yet.
        HoopInitializers.instance?.dispatcher?.dispatch(RequestUpdateFirebaseToken())
        HoopInitializers.instance?.setPushToken(token)
    }

    /**
     * On API 26 and above, creates a high-importance default channel and a default-importance
     * fallback channel. Both use the same raw sound and a green light. Any exception is printed
     * and swallowed, so the service keeps running.
     */
    private fun createNotificationChannel() {
        try {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                val defaultUri =
                    Uri.parse(
                        ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + applicationContext.packageName + "/" + R.raw.notif_sound_1,
                    )

                val audioAttributes = AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build()

                // Adding default channel
                val channel =
                    NotificationChannel(
                        DEFAULT_CHANNEL_ID,
                        DEFAULT_CHANNEL_NAME,
                        NotificationManager.IMPORTANCE_HIGH,
                    )

                channel.lightColor = Color.GREEN
                channel.enableLights(true)
                channel.setSound(defaultUri, audioAttributes)

                // Adding misc channel
                val channelMicro =
                    NotificationChannel(
                        FCM_CHANNEL_ID,
                        MISC_CHANNEL_NAME,
                        NotificationManager.IMPORTANCE_DEFAULT,
                    )

                channelMicro.lightColor = Color.GREEN
                channelMicro.enableLights(true)
                channelMicro.setSound(defaultUri, audioAttributes)

                val notificationManager =
                    (getSystemService(NOTIFICATION_SERVICE)) as NotificationManager
                notificationManager.createNotificationChannel(channel)
                // The system keeps a channel's sound and importance once it has been created, so
                // changing them above has no effect on devices that already have these channel
                // ids.
                notificationManager.createNotificationChannel(channelMicro)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds and posts one notification from the message's title and body. Any failure is printed
     * and swallowed, and then nothing is posted.
     */
    private fun sendNotification(message: RemoteMessage) {
        try {
            // This is null when the data has no "link" entry or when building the intent throws.
            // The notification then has no tap action.
            val deepLinkStr = createNotificationIntent(message.data[LINK_KEY])

            val notificationBuilder =
                NotificationCompat.Builder(this, DEFAULT_CHANNEL_ID)
                    .setContentTitle(message.notification!!.title)
                    .setContentText(message.notification!!.body)
                    .setSmallIcon(R.mipmap.ic_notification_icon)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setContentIntent(deepLinkStr)
                    .setAutoCancel(true)
                    .setGroup(GROUP_ID)
                    .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)



            // A non-blank conversation id is what marks a chat message. Without one, the
            // notification has no large icon and no category.
            val conversationId = getConversationId(message)
            if (conversationId != null) {
                // getSenderAvatar throws if any nested key is missing. The notification is then
                // posted without a large icon.
                notificationBuilder.setLargeIcon(runCatching { getSenderAvatar(message) }.getOrNull())
                notificationBuilder.setCategory(NotificationCompat.CATEGORY_MESSAGE)
            }


            val notificationManager = NotificationManagerCompat.from(this)
            // The id used is the current value of the counter, which is then incremented. The
            // first post uses 0, the next uses 1, and so on.
            notificationManager.notify(notificationID++, notificationBuilder.build())

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Wraps an ACTION_VIEW intent for the link, with the link also copied into the "link" extra,
     * in a TaskStackBuilder PendingIntent. Request code 0 is combined with FLAG_UPDATE_CURRENT.
     * Two notifications with the same link therefore share one PendingIntent, and its extras are
     * refreshed. Links that differ give different intent data, so each gets its own PendingIntent.
     */
    private fun createNotificationIntent(deepLinkUrl: String?): PendingIntent? {
        if (deepLinkUrl != null) {
            try {
                val deepLinkIntent =
                    Intent(Intent.ACTION_VIEW, Uri.parse(deepLinkUrl))
                        .putExtra(LINK_KEY, deepLinkUrl)

                // API 31 and above requires every PendingIntent to declare its mutability. Below
                // that level, only FLAG_UPDATE_CURRENT is passed.
                val flags = if (Build.VERSION.SDK_INT >= 31) {
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                } else {
                    PendingIntent.FLAG_UPDATE_CURRENT
                }
                val stackBuilder = TaskStackBuilder.create(this)
                stackBuilder.addNextIntent(deepLinkIntent)
                return stackBuilder.getPendingIntent(INTENT_REQUEST, flags)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        return null
    }

    private fun getSenderAvatar(message: RemoteMessage): Bitmap? {
        // Reads message.data.entities.sender.entity.avatar, "message" being the chat message as a
        // JSON string in the data. A missing level throws JSONException to the caller.
        return message.data[MESSAGE_KEY].let { messageData ->
            // Parse the chat message as JSON
            val messageDataBody = JSONObject(messageData)

            val imageUrl = messageDataBody
                .getJSONObject(DATA_KEY)
                .getJSONObject(ENTITIES_KEY)
                .getJSONObject(SENDER_KEY)
                .getJSONObject(ENTITY_KEY)
                .getString(AVATAR_KEY)

            // return@let makes the bitmap the value of let, and so the value of the function.
            return@let getBitmapFromURL(imageUrl)
        }

    }

    /**
     * Reads "conversationId" from the JSON string under "message". It returns null when that entry
     * is absent, not valid JSON, missing the key, or blank. For example, {"conversationId":" "}
     * gives null, while {"conversationId":"c1"} gives "c1".
     */
    private fun getConversationId(message: RemoteMessage): String? {
        return try {
            val messageData = message.data[MESSAGE_KEY]
            val messageDataBody = JSONObject(messageData)

            val conversationId = messageDataBody
                .getString(CONVERSATION_ID_KEY)

            if (conversationId.isBlank()) null else conversationId
        }catch (e: Exception){
            null
        }

    }

    companion object {
        private const val INTENT_REQUEST = 0
        /**
         * Every notification is posted to this channel id.
         */
        private const val DEFAULT_CHANNEL_ID = "1"
        private const val DEFAULT_CHANNEL_NAME = "General"
        private const val MISC_CHANNEL_NAME = "Miscellaneous"
        private const val LINK_KEY = "link"
        /**
         * This channel is created in createNotificationChannel, but this class never posts to it.
         */
        private const val FCM_CHANNEL_ID = "fcm_fallback_notification_channel"
        private const val TAG = "MyFirebaseMessagingService"
        /**
         * All notifications from this service share one group key.
         */
        private const val GROUP_ID = "group_id_1"
        private const val AVATAR_KEY = "avatar"
        private const val CONVERSATION_ID_KEY = "conversationId"
        private const val DATA_KEY = "data"
        private const val ENTITIES_KEY = "entities"
        private const val ENTITY_KEY = "entity"
        private const val MESSAGE_KEY = "message"
        private const val SENDER_KEY = "sender"
    }
}
