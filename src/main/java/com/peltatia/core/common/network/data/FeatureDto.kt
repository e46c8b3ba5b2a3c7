/*
 * Serializable holder of nullable feature values; cae defaults to null when it is omitted.
 */
package com.peltatia.core.common.network.data

import java.io.Serializable

data class FeatureDto(
    val CountryId: Int?,
    val payments: Int?,
    val kyc: Int?,
    val cae: Boolean? = null,
): Serializable
