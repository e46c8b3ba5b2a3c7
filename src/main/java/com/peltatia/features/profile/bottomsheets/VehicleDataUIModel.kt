/*
 * One state snapshot per emission; null fields carry no update.
 */
package com.peltatia.features.profile.bottomsheets

import com.peltatia.core.network.data.Vehicle

data class VehicleDataUIModel(
    val showVehicleData: Vehicle?,
    val showIsVehicleOwnerData: Boolean?,
    val showVehicleSaved: Boolean?,
    val showError: String?,
)
