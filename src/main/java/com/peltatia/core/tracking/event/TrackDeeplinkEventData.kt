/*
 * Holds the keys for user id and parameters in tracked-link event data.
 */
package com.peltatia.core.tracking.event

enum class TrackDeeplinkEventData(val key: String) {
    USER_ID("userId"),
    PARAMS_LIST("parameters")
}
