// Stand-in for the chat SDK, which is not served here: a chat user, kept by the in-memory chat
// server and carried in its JSON as {"uid", "name", "avatar", "status"}.
package com.beldetro.pro.models

import org.json.JSONException
import org.json.JSONObject

class User(var uid: String, var name: String?) {

    var avatar: String? = null

    /** "online" while the user is logged in on a device, "offline" otherwise. */
    var status: String? = null

    fun toJson(): JSONObject = JSONObject()
        .put("uid", uid)
        .put("name", name)
        .put("avatar", avatar)
        .put("status", status)

    companion object {
        /** The uid is required; a missing one throws a JSONException. */
        @JvmStatic
        @Throws(JSONException::class)
        fun fromJson(json: String): User = fromJsonObject(JSONObject(json))

        @Throws(JSONException::class)
        internal fun fromJsonObject(json: JSONObject): User =
            User(json.getString("uid"), json.stringOrNull("name")).apply {
                avatar = json.stringOrNull("avatar")
                status = json.stringOrNull("status")
            }
    }
}

internal fun JSONObject.stringOrNull(key: String): String? = if (has(key) && !isNull(key)) getString(key) else null
