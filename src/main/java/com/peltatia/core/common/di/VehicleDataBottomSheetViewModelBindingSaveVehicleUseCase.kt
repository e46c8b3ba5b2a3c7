/*
 * Captures the SaveVehicleUseCase type so Kodein can resolve it at runtime.
 */
package com.peltatia.core.common.di

import com.peltatia.core.domain.usecases.SaveVehicleUseCase
import org.kodein.di.TypeReference

internal class VehicleDataBottomSheetViewModelBindingSaveVehicleUseCase :
    TypeReference<SaveVehicleUseCase>()
