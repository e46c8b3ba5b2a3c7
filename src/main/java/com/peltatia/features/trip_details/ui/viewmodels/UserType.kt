/*
 * Three participant role values, with NONE as the third option.
 */
package com.peltatia.features.trip_details.ui.viewmodels

enum class UserType {
    PASSENGER, DRIVER, NONE
}
