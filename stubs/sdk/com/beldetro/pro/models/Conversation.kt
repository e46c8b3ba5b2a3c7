// Stand-in for the chat SDK, which is not served here: one conversation of the signed-in user,
// with the other user or the group, and the last message exchanged in it. The in-memory chat
// server builds conversations from the messages sent.
package com.beldetro.pro.models

import org.json.JSONException
import org.json.JSONObject

class Conversation(var conversationId: String, var conversationType: String) {

    /** A [User] for a "user" conversation, a [Group] for a "group" one. */
    var conversationWith: Any? = null
    var lastMessage: TextMessage? = null

    /** Seconds since the epoch, the time of the last message. */
    var updatedAt: Long = 0

    fun toJson(): JSONObject = JSONObject()
        .put("conversationId", conversationId)
        .put("conversationType", conversationType)
        .put("conversationWith", when (val with = conversationWith) {
            is User -> with.toJson()
            is Group -> with.toJson()
            else -> null
        })
        .put("lastMessage", lastMessage?.toJson())
        .put("updatedAt", updatedAt)

    companion object {
        /** Reads the conversations in the "data" array of a conversation list response. */
        @JvmStatic
        @Throws(JSONException::class)
        fun listFromJsonArray(response: String?): List<Conversation> {
            val data = JSONObject(response ?: "{}").optJSONArray("data") ?: return emptyList()
            return (0 until data.length()).map { fromJsonObject(data.getJSONObject(it)) }
        }

        @Throws(JSONException::class)
        private fun fromJsonObject(json: JSONObject): Conversation {
            val type = json.getString("conversationType")
            return Conversation(json.getString("conversationId"), type).apply {
                conversationWith = json.optJSONObject("conversationWith")?.let {
                    if (type == "group") Group.fromJsonObject(it) else User.fromJsonObject(it)
                }
                lastMessage = json.optJSONObject("lastMessage")?.let { TextMessage.fromJsonObject(it) }
                updatedAt = json.optLong("updatedAt")
            }
        }
    }
}
