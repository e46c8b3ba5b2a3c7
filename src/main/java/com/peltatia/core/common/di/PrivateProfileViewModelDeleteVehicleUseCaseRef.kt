/*
 * Captures the DeleteVehicleUseCase type as a Kodein type reference, so the generic argument
 * survives erasure for lookup.
 */
package com.peltatia.core.common.di

import com.peltatia.features.profile.domain.usecases.DeleteVehicleUseCase

import org.kodein.di.TypeReference

class PrivateProfileViewModelDeleteVehicleUseCaseRef : TypeReference<DeleteVehicleUseCase>()
