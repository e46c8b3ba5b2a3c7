/*
 * Bundles browser and screen properties into one immutable value object with generated equality
 * and copy.
 */
package com.peltatia.core.network.data

data class BrowserInfoRequest(
    val AcceptHeader: String,
    val JavaEnabled: Boolean,
    val Language: String,
    val ColorDepth: Int,
    val ScreenHeight: Int,
    val ScreenWidth: Int,
    val TimeZoneOffset: Int,
    val UserAgent: String,
    val JavascriptEnabled: Boolean
)
