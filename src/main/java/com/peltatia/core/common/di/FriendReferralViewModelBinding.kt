/*
 * Builds a FriendReferralViewModel from the Kodein container by resolving four untagged
 * dependencies through their type references and passing them to the constructor.
 */
package com.peltatia.core.common.di

import com.peltatia.features.referral_system.FriendReferralViewModel

import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

internal object FriendReferralViewModelBinding : (NoArgBindingKodein<*>) -> FriendReferralViewModel {
    override fun invoke(p1: NoArgBindingKodein<*>): FriendReferralViewModel {
        // Arguments are positional, so their order must match the constructor's parameters; a null
        // tag asks for the untagged binding, and Kodein fails the call if none exists for that
        // type.
        return FriendReferralViewModel(
            p1.dkodein.Instance(TT(FriendReferralViewModelInvitationsApiRef()), null),
            p1.dkodein.Instance(TT(FriendReferralViewModelSessionStoreRef()), null),
            p1.dkodein.Instance(TT(FriendReferralViewModelGetUserUseCaseRef()), null),
            p1.dkodein.Instance(TT(FriendReferralViewModelAnalyticsRef()), null)
        )
    }
}
