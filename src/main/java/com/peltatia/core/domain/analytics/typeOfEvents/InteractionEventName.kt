/*
 * Interaction names as AnalyticField values; toString gives the string used in event names and
 * params.
 */
package com.peltatia.core.domain.analytics.typeOfEvents

enum class InteractionEventName: AnalyticField {
    TEST,

    ;

    override fun toString() = when(this) {
        TEST -> "test"

    }
}
