/*
 * Lists the two promotion categories, each carrying its lowercase string value.
 */
package com.peltatia.features.promotions.entities

enum class PromotionType(val value: String) {
    PASSENGER("passenger"),
    DRIVER("driver")
}
