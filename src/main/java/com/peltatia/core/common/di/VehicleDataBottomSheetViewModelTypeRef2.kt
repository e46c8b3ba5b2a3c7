/*
 * Second Kodein type token for VehicleDataBottomSheetViewModel, identical in shape to the first.
 */
package com.peltatia.core.common.di

import com.peltatia.features.profile.bottomsheets.VehicleDataBottomSheetViewModel

import org.kodein.di.TypeReference

class VehicleDataBottomSheetViewModelTypeRef2 : TypeReference<VehicleDataBottomSheetViewModel>()
