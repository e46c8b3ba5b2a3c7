/*
 * Part of the host, not of the app: the device's WebView. Robolectric's WebView only records what it is
 * asked to load; this one also passes each page's request through the app's WebViewClient with the headers
 * a browser sends, and tells the client when the page has started and finished loading, as a browser does.
 * It draws nothing.
 */
package com.peltatia.host

import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.webkit.WebResourceRequest
import android.webkit.WebView
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowWebView

@Implements(WebView::class)
class DeviceWebView : ShadowWebView() {

    @RealObject
    private lateinit var view: WebView

    @Implementation
    override fun loadUrl(url: String, additionalHttpHeaders: Map<String, String>?) {
        super.loadUrl(url, additionalHttpHeaders)
        val headers = linkedMapOf(
            "Accept" to "text/html,application/xhtml+xml,application/xml;q=0.9,*/*;q=0.8",
            "Upgrade-Insecure-Requests" to "1",
            "User-Agent" to view.settings.userAgentString,
        ) + additionalHttpHeaders.orEmpty()
        val request = object : WebResourceRequest {
            override fun getUrl(): Uri = Uri.parse(url)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = headers
        }
        Handler(Looper.getMainLooper()).post {
            val client = webViewClient ?: return@post
            client.shouldInterceptRequest(view, request)
            client.onPageStarted(view, url, null)
            client.onPageFinished(view, url)
        }
    }
}
