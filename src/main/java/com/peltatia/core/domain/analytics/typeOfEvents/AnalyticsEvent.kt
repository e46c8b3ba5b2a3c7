package com.peltatia.core.domain.analytics.typeOfEvents

import android.os.Bundle

/**
 * AnalyticsEvent class, a pojo that represents exactly
 * what we want to send up as an event to our analytics implementation.
 */
open class AnalyticsEvent(val eventName: String, val params: Map<String, Any?>) {
    // Null values are skipped; booleans are stored as 1 or 0.
    val bundle: Bundle by lazy {
        Bundle().apply {
            params.forEach { (key, value) ->
                when (value) {
                    // Order matters: String is checked before CharSequence. Any unlisted type
                    // throws, and it does so on first bundle access, not at construction.
                    null -> Unit
                    is String -> putString(key, value)
                    is Char -> putChar(key, value)
                    is CharSequence -> putCharSequence(key, value)
                    is Float -> putFloat(key, value)
                    is Int -> putInt(key, value)
                    is Long -> putLong(key, value)
                    is Double -> putDouble(key, value)
                    is Boolean -> putInt(key, if (value) 1 else 0)
                    is AnalyticField -> putString(key, value.toString())
                    else -> throw IllegalArgumentException("$value is of a type that is not currently supported for analytics")
                }
            }
        }
    }

    /**
     * Example: params a=1, b=x give "name -> a=1 & b=x " with a trailing space.
     */
    override fun toString(): String = "$eventName -> ${params.map { "${it.key}=${it.value} " }.joinToString("& ")}"
}
