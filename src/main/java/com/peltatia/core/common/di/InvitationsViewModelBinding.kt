/*
 * Builds an InvitationsViewModel by resolving a SessionStore and an InvitationsApi, both untagged,
 * from the Kodein container and passing them in constructor order.
 */
package com.peltatia.core.common.di

import com.peltatia.features.onboarding.steps.friendReferral.InvitationsViewModel

import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

internal object InvitationsViewModelBinding : (NoArgBindingKodein<*>) -> InvitationsViewModel {
    override fun invoke(p1: NoArgBindingKodein<*>): InvitationsViewModel {
        // Session store comes first and the API second; swapping these lines would not match the
        // constructor.
        return InvitationsViewModel(
            p1.dkodein.Instance(TT(InvitationsViewModelSessionStoreRef()), null),
            p1.dkodein.Instance(TT(InvitationsViewModelInvitationsApiRef()), null)
        )
    }
}
