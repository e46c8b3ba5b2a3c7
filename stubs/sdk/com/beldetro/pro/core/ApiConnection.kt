// Stand-in for the chat SDK, which is not served here: the connection to the chat server. The
// server is the in-memory one of this process; calls run on one background thread, as network
// calls would, and answer with the JSON the SDK's requests read.
package com.beldetro.pro.core

import com.beldetro.pro.exceptions.BeldeTroException
import org.json.JSONArray
import org.json.JSONObject
import java.util.concurrent.Executors

class ApiConnection private constructor() {

    interface APIConnectionListener {
        fun onResponse(response: String?, e: BeldeTroException?)
    }

    private val executor = Executors.newSingleThreadExecutor { runnable ->
        Thread(runnable, "chat-api").apply { isDaemon = true }
    }

    internal fun execute(work: Runnable) {
        executor.execute(work)
    }

    /**
     * One page of the logged-in user's conversations, newest first, as {"data": [...], "meta":
     * {"pagination": {...}}}. A page below 1 means the first one. This server keeps no tags, so
     * the tag options do not filter anything.
     */
    fun getConversations(
        limit: Int,
        conversationType: String?,
        withUserAndGroupTags: Boolean,
        tags: List<String>?,
        withTags: Boolean,
        page: Int,
        userTags: List<String>?,
        groupTags: List<String>?,
        listener: APIConnectionListener,
    ) {
        execute(Runnable {
            val user = BeldeTro.getLoggedInUser()
            if (user == null) {
                listener.onResponse(null, BeldeTroException(BeldeTroException.ERR_NOT_LOGGED_IN, "No user is logged in"))
                return@Runnable
            }
            val conversations = ChatServer.conversationsOf(user.uid, conversationType)
            val currentPage = if (page < 1) 1 else page
            val pageItems = conversations.drop((currentPage - 1) * limit).take(limit)
            val data = JSONArray()
            pageItems.forEach { data.put(it.toJson()) }
            val pagination = JSONObject()
                .put("total", conversations.size)
                .put("count", pageItems.size)
                .put("per_page", limit)
                .put("current_page", currentPage)
                .put("total_pages", (conversations.size + limit - 1) / limit)
            val response = JSONObject()
                .put("data", data)
                .put("meta", JSONObject().put("pagination", pagination))
            listener.onResponse(response.toString(), null)
        })
    }

    companion object {
        private val instance = ApiConnection()

        @JvmStatic
        fun getInstance(): ApiConnection = instance
    }
}
