package com.peltatia.core.common.utils

import android.content.Context
import android.os.Handler
import android.os.Looper

import com.peltatia.core.R
import java.io.IOException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Credentials
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONObject

/**
 * Files user reports as issues through the Jira REST API (v2). The defaults are placeholders to be
 * replaced with the real site, project and account; the site is a setting when the client is made
 * with a Context.
 */
class JiraClient(
    private val baseUrl: String = JIRA_BASE_URL,
    private val projectKey: String = JIRA_PROJECT_KEY,
    private val userEmail: String = JIRA_USER_EMAIL,
    private val apiToken: String = JIRA_API_TOKEN,
    private val httpClient: OkHttpClient = OkHttpClient()
) {

    /** Files in the issue tracker at [BASE_URL_PROPERTY] if set, else at the jira_base_url setting. */
    constructor(context: Context) : this(System.getProperty(BASE_URL_PROPERTY) ?: context.getString(R.string.jira_base_url))

    /**
     * Creates an issue whose description is the given text and whose summary is its first line.
     * The callback runs on the main thread with the new issue's key (a String), or with the failure.
     */
    fun createIssue(text: String, callback: (Result<Any?>) -> Unit) {
        val fields = JSONObject()
            .put("project", JSONObject().put("key", projectKey))
            .put("summary", text.lineSequence().first().take(SUMMARY_MAX_LENGTH).ifBlank { DEFAULT_SUMMARY })
            .put("description", text)
            .put("issuetype", JSONObject().put("name", ISSUE_TYPE))
        val request = Request.Builder()
            .url("${baseUrl.trimEnd('/')}/rest/api/2/issue")
            .header("Authorization", Credentials.basic(userEmail, apiToken))
            .post(JSONObject().put("fields", fields).toString().toRequestBody(JSON_MEDIA_TYPE))
            .build()

        val mainHandler = Handler(Looper.getMainLooper())
        httpClient.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                mainHandler.post { callback(Result.failure(e)) }
            }

            override fun onResponse(call: Call, response: Response) {
                val result: Result<Any?> = response.use {
                    runCatching {
                        val body = it.body?.string().orEmpty()
                        if (!it.isSuccessful) throw IOException("Jira answered ${it.code}: $body")
                        JSONObject(body).getString("key")
                    }
                }
                mainHandler.post { callback(result) }
            }
        })
    }

    companion object {
        /**
         * The issue tracker's site is the jira_base_url setting, unless this system property names
         * another one (the local backend stand-in, for the tests and the start command).
         */
        const val BASE_URL_PROPERTY = "peltatia.jira.url"
        private const val JIRA_BASE_URL = "https://YOUR_DOMAIN.atlassian.net"
        private const val JIRA_PROJECT_KEY = "YOUR_PROJECT_KEY"
        private const val JIRA_USER_EMAIL = "YOUR_JIRA_EMAIL"
        private const val JIRA_API_TOKEN = "YOUR_JIRA_API_TOKEN"
        private const val ISSUE_TYPE = "Bug"
        private const val DEFAULT_SUMMARY = "User report"
        private const val SUMMARY_MAX_LENGTH = 100
        private val JSON_MEDIA_TYPE = "application/json; charset=utf-8".toMediaType()
    }
}
