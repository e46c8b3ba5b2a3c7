/*
 * Builds SendCurrentDeviceInfoUseCase from UserRepository, GetUserUseCase and a
 * FirebaseInstallations instance, all resolved untagged from Kodein when this provider runs.
 */
package com.peltatia.core.common.di

import com.google.firebase.installations.FirebaseInstallations
import com.peltatia.core.common.domain.repository.UserRepository
import com.peltatia.core.common.domain.usecases.GetUserUseCase
import com.peltatia.core.features.main.domain.usecases.SendCurrentDeviceInfoUseCase
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgBindingKodein

internal object SendCurrentDeviceInfoUseCaseProvider :
    Function1<NoArgBindingKodein<*>, SendCurrentDeviceInfoUseCase> {
    override fun invoke(bind: NoArgBindingKodein<*>): SendCurrentDeviceInfoUseCase {
        val kodein = bind.dkodein
        // FirebaseInstallations comes from the container rather than its static getInstance, so it
        // needs its own binding. The argument order mirrors the constructor.
        return SendCurrentDeviceInfoUseCase(
            kodein.Instance(TT(object : TypeReference<UserRepository>() {}), null),
            kodein.Instance(TT(object : TypeReference<GetUserUseCase>() {}), null),
            kodein.Instance(TT(object : TypeReference<FirebaseInstallations>() {}), null)
        )
    }
}
