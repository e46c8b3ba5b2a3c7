/*
 * Base interaction event: its name, with spaces removed, follows an interaction_ prefix, and the
 * name is also sent as interactionName.
 */
package com.peltatia.core.domain.analytics.typeOfEvents

open class InteractionEvent(val name: InteractionEventName) : Event {
    override val params: Map<String, Any?> get() = emptyMap()

    override val analyticsEvent: AnalyticsEvent
        get() = AnalyticsEvent(
            eventName = "interaction_${this.name.toString().replace(" ", "")}",
            params = mapOf("interactionName" to name) + this.params
        )
}
