/*
 * Builds FriendCodeRedemptionUseCase for a Kodein binding by resolving its two collaborators from
 * the same container each time it is invoked.
 */
package com.peltatia.core.common.di

import com.peltatia.core.common.domain.usecases.GetUserUseCase
import com.peltatia.core.features.onboarding.steps.friendReferral.domain.remote.InvitationsRepository
import com.peltatia.core.features.onboarding.steps.friendReferral.domain.usecases.FriendCodeRedemptionUseCase
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgBindingKodein

internal object FriendCodeRedemptionUseCaseProvider :
    Function1<NoArgBindingKodein<*>, FriendCodeRedemptionUseCase> {
    override fun invoke(bind: NoArgBindingKodein<*>): FriendCodeRedemptionUseCase {
        val kodein = bind.dkodein
        // Arguments are positional, so InvitationsRepository comes first and GetUserUseCase second
        // to match the constructor. Each lookup is untagged (null) and needs a binding for that
        // exact type.
        return FriendCodeRedemptionUseCase(
            kodein.Instance(TT(object : TypeReference<InvitationsRepository>() {}), null),
            kodein.Instance(TT(object : TypeReference<GetUserUseCase>() {}), null)
        )
    }
}
