/*
 * Supplies a VerifyDomainViewModel for a Kodein no-argument binding from the bound Context,
 * session store, users API and status API; no dispatcher is passed to it.
 */
package com.peltatia.core.common.di

import android.content.Context
import com.peltatia.core.common.network.apis.StatusApi
import com.peltatia.core.common.network.apis.UsersApi
import com.peltatia.core.domain.session.SessionStore
import com.peltatia.core.features.onboarding.domain.VerifyDomainViewModel
import org.kodein.di.DKodeinAware
import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

internal object VerifyDomainViewModelBinding : (NoArgBindingKodein<*>) -> VerifyDomainViewModel {
    override fun invoke(bindViewModel: NoArgBindingKodein<*>): VerifyDomainViewModel {
        // The smart cast exposes dkodein; a non-DKodeinAware receiver throws ClassCastException.
        bindViewModel as DKodeinAware
        // The order of arguments must follow the constructor's parameters.
        return VerifyDomainViewModel(
            bindViewModel.dkodein.instance<Context>(),
            bindViewModel.dkodein.instance<SessionStore>(),
            bindViewModel.dkodein.instance<UsersApi>(),
            bindViewModel.dkodein.instance<StatusApi>())
    }
}
