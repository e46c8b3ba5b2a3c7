/*
 * Creates SendUserTimeZoneUseCase from GetUserUseCase and UsersApi, both resolved from the Kodein
 * container.
 */
package com.peltatia.core.common.di

import com.peltatia.core.common.domain.usecases.GetUserUseCase
import com.peltatia.core.common.network.apis.UsersApi
import com.peltatia.features.main.domain.usecases.SendUserTimeZoneUseCase
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgBindingKodein

internal object SendUserTimeZoneUseCaseProvider :
    Function1<NoArgBindingKodein<*>, SendUserTimeZoneUseCase> {
    override fun invoke(bind: NoArgBindingKodein<*>): SendUserTimeZoneUseCase {
        val kodein = bind.dkodein
        // GetUserUseCase goes first and UsersApi second, matching this constructor. Both are
        // untagged lookups of types that other providers here also resolve.
        return SendUserTimeZoneUseCase(
            kodein.Instance(TT(object : TypeReference<GetUserUseCase>() {}), null),
            kodein.Instance(TT(object : TypeReference<UsersApi>() {}), null)
        )
    }
}
