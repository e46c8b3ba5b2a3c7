/*
 * Holds the event name used when a tracked link opens.
 */
package com.peltatia.core.tracking.event

enum class TrackDeeplinkEvenType(val key: String) {
    TRACKED_LINK_KEY("Tracked Link Opened")
}
