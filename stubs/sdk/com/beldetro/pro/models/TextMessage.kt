// Stand-in for the chat SDK, which is not served here: a text message to a user or a group. The
// in-memory chat server sets its id, sender and sending time when it is sent.
package com.beldetro.pro.models

import org.json.JSONException
import org.json.JSONObject

class TextMessage(var receiverUid: String, var text: String, var receiverType: String) {

    var id: Long = 0
    var sender: User? = null

    /** Seconds since the epoch. */
    var sentAt: Long = 0

    fun toJson(): JSONObject = JSONObject()
        .put("id", id)
        .put("receiver", receiverUid)
        .put("receiverType", receiverType)
        .put("text", text)
        .put("sender", sender?.toJson())
        .put("sentAt", sentAt)

    companion object {
        @Throws(JSONException::class)
        internal fun fromJsonObject(json: JSONObject): TextMessage =
            TextMessage(json.getString("receiver"), json.getString("text"), json.getString("receiverType")).apply {
                id = json.getLong("id")
                sender = json.optJSONObject("sender")?.let { User.fromJsonObject(it) }
                sentAt = json.getLong("sentAt")
            }
    }
}
