/*
 * Screen names in lowercase through toString; this is not an AnalyticField, so pass the toString()
 * string in params.
 */
package com.peltatia.core.domain.analytics.typeOfEvents

enum class ScreenViewEvent {
    HOME,
    OTHER,

    ;
    override fun toString() = when (this) {
        HOME -> "home"
        OTHER -> "other"
    }

}
