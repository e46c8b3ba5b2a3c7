/*
 * Serializable status aggregate; its MoneyDto and FeatureDto fields are Serializable too, which
 * Java serialization of this class needs when they are set.
 */
package com.peltatia.core.common.network.data

import com.peltatia.core.network.data.Customization
import java.io.Serializable

data class Status(
    val hasPendingPayments: Boolean?,
    val latestRequiredVersionAndroid: String?,
    val customization: Customization?,
    val money: MoneyDto?,
    val features: FeatureDto?,
): Serializable
