// Stand-in for the chat SDK, which is not served here: the base of the real-time events (such as
// the typing event), with the routing fields every event carries in its JSON.
package com.beldetro.pro.core

import org.json.JSONException
import org.json.JSONObject

abstract class BeldeTroEvent protected constructor(
    private val appId: String?,
    private val receiver: String?,
    private val receiverType: String?,
    private val deviceId: String?,
    private val sender: String?,
) {
    private var eventType: String? = null

    protected fun setType(type: String?) {
        eventType = type
    }

    /** The routing fields and the type; absent values are left out. */
    @Throws(JSONException::class)
    protected fun getBeldeTroEventJSON(): JSONObject = JSONObject()
        .put("appId", appId)
        .put("receiver", receiver)
        .put("receiverType", receiverType)
        .put("deviceId", deviceId)
        .put("sender", sender)
        .put("type", eventType)

    @Throws(JSONException::class)
    protected abstract fun getAsJSONObject(): JSONObject

    @Throws(JSONException::class)
    protected abstract fun getAsString(): String
}
