// Stand-in for the chat SDK, which is not served here: a group chat, created by the in-memory chat
// server when the first message is sent to its guid.
package com.beldetro.pro.models

import org.json.JSONException
import org.json.JSONObject

class Group(var guid: String, var name: String?) {

    var icon: String? = null

    fun toJson(): JSONObject = JSONObject()
        .put("guid", guid)
        .put("name", name)
        .put("icon", icon)

    companion object {
        @Throws(JSONException::class)
        internal fun fromJsonObject(json: JSONObject): Group =
            Group(json.getString("guid"), json.stringOrNull("name")).apply {
                icon = json.stringOrNull("icon")
            }
    }
}
