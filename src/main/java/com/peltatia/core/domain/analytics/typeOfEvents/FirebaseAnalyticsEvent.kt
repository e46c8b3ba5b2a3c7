/*
 * Base for named events: subclasses override params, and analyticsEvent pairs the enum's toString
 * name with them.
 */
package com.peltatia.core.domain.analytics.typeOfEvents

open class FirebaseAnalyticsEvent(
    val name: FirebaseAnalyticsEventName
) : Event {
    override val params: Map<String, Any?> get() = emptyMap()

    /**
     * Each read builds a new AnalyticsEvent, so its lazy bundle is built again for each instance.
     */
    override val analyticsEvent: AnalyticsEvent
        get() = AnalyticsEvent(
            this.name.toString(),
            this.params
        )
}
