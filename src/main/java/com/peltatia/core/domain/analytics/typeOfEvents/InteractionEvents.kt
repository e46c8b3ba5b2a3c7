package com.peltatia.core.domain.analytics.typeOfEvents

import kotlin.reflect.full.declaredMemberProperties
import kotlin.reflect.jvm.isAccessible

/**
 * Reads only properties declared on the static type T; inherited ones are left out, and so are
 * the Event members T overrides (params and analyticsEvent), which are built from this map.
 */
inline fun <reified T : Any> T.getParamsToMap(): Map<String, Any?> {
    return T::class.declaredMemberProperties.filter { property ->
        Event::class.members.none { it.name == property.name }
    }.map {
        it.isAccessible = true

        it.name to it.getter.call(this)
    }.toMap()
}
