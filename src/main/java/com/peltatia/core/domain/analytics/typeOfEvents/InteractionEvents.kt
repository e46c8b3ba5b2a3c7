package com.peltatia.core.domain.analytics.typeOfEvents

import kotlin.reflect.full.declaredMemberProperties
import kotlin.reflect.jvm.isAccessible

/**
 * Reads only properties declared on the static type T; inherited ones are left out.
 */
inline fun <reified T : Any> T.getParamsToMap(): Map<String, Any?> {
    return T::class.declaredMemberProperties.map {
        it.isAccessible = true

        it.name to it.getter.call(this)
    }.toMap()
}
