/*
 * Sends the user id and friend code straight to InvitationsApi and hands back its raw Retrofit
 * response, so callers judge success themselves.
 */
package com.peltatia.core.features.onboarding.steps.friendReferral.domain.remote

import com.peltatia.core.common.network.apis.InvitationsApi
import retrofit2.Response

class InvitationsRepository(
    private val invitationsApi: InvitationsApi,
) {
    suspend fun invitationRedemption(
        userId: Int,
        friendCode: String,
    ): Response<Any?> = invitationsApi.invitationRedemption(userId, friendCode)
}
