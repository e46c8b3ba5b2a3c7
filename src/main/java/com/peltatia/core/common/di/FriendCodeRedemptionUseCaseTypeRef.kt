/*
 * Keeps the FriendCodeRedemptionUseCase type argument available at runtime so Kodein can resolve
 * it.
 */
package com.peltatia.core.common.di

import com.peltatia.core.features.onboarding.steps.friendReferral.domain.usecases.FriendCodeRedemptionUseCase

import org.kodein.di.TypeReference

class FriendCodeRedemptionUseCaseTypeRef : TypeReference<FriendCodeRedemptionUseCase>()
