/*
 * Kodein type token that captures VehicleDataBottomSheetViewModel as a runtime generic type
 * through subclassing.
 */
package com.peltatia.core.common.di

import com.peltatia.features.profile.bottomsheets.VehicleDataBottomSheetViewModel

import org.kodein.di.TypeReference

class VehicleDataBottomSheetViewModelTypeRef1 :
    TypeReference<VehicleDataBottomSheetViewModel>()
