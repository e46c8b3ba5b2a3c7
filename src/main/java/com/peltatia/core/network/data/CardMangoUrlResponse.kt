/*
 * Wraps a single non-null string under the field name data.
 */
package com.peltatia.core.network.data

data class CardMangoUrlResponse (
    val data: String
)
