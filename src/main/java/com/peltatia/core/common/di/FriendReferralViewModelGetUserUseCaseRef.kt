/*
 * Captures the GetUserUseCase type as a Kodein type reference, so the generic argument survives
 * erasure for lookup.
 */
package com.peltatia.core.common.di

import com.peltatia.core.common.domain.usecases.GetUserUseCase

import org.kodein.di.TypeReference

class FriendReferralViewModelGetUserUseCaseRef : TypeReference<GetUserUseCase>()
