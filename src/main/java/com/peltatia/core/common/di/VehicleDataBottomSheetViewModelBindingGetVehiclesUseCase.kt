/*
 * Captures the GetVehiclesUseCase type so Kodein can resolve it at runtime.
 */
package com.peltatia.core.common.di

import com.peltatia.core.domain.usecases.GetVehiclesUseCase
import org.kodein.di.TypeReference

internal class VehicleDataBottomSheetViewModelBindingGetVehiclesUseCase :
    TypeReference<GetVehiclesUseCase>()
