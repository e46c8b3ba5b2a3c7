/*
 * Supplies a RegistrationDataViewModel for a Kodein no-argument binding, resolving the media API,
 * dispatcher, session store and permissions store from the container each time it is invoked.
 */
package com.peltatia.core.common.di

import com.peltatia.core.domain.permissions.PermissionsStore
import com.peltatia.core.domain.session.SessionStore
import com.peltatia.core.features.onboarding.steps.profileData.RegistrationDataViewModel
import com.peltatia.core.network.apis.MediaApi
import com.peltatia.fluxy.Dispatcher
import org.kodein.di.DKodeinAware
import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

internal object RegistrationDataViewModelBinding : (NoArgBindingKodein<*>) -> RegistrationDataViewModel {
    override fun invoke(bindViewModel: NoArgBindingKodein<*>): RegistrationDataViewModel {
        // The smart cast exposes dkodein; a receiver that is not DKodeinAware throws
        // ClassCastException.
        bindViewModel as DKodeinAware
        // Arguments are positional, so their order must follow the constructor's parameters.
        return RegistrationDataViewModel(
            bindViewModel.dkodein.instance<MediaApi>(),
            bindViewModel.dkodein.instance<Dispatcher>(),
            bindViewModel.dkodein.instance<SessionStore>(),
            bindViewModel.dkodein.instance<PermissionsStore>())
    }
}
