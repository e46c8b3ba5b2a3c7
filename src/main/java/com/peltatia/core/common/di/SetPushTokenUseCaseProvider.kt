/*
 * Creates a SetPushTokenUseCase from a GetUserUseCase, a UserRepository and a BeldeTro, all
 * resolved from the Kodein container when the binding calls this factory.
 */
package com.peltatia.core.common.di

import com.peltatia.core.common.domain.repository.UserRepository
import com.peltatia.core.common.domain.usecases.GetUserUseCase
import com.peltatia.core.common.domain.usecases.SetPushTokenUseCase
import com.peltatia.core.features.chat.BeldeTro

import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgSimpleBindingKodein

/**
 * Resolution order is GetUserUseCase, UserRepository, then BeldeTro. Kotlin accepts the trailing
 * comma after the last argument.
 */
internal object SetPushTokenUseCaseProvider : (NoArgSimpleBindingKodein<*>) -> SetPushTokenUseCase {
    /**
     * Like SdkLoginUseCaseProvider it receives a NoArgSimpleBindingKodein, and only its dkodein is
     * used to resolve the dependencies.
     */
    override fun invoke(it: NoArgSimpleBindingKodein<*>) = SetPushTokenUseCase(
        it.dkodein.Instance(TT(object : TypeReference<GetUserUseCase>() {}), null),
        it.dkodein.Instance(TT(object : TypeReference<UserRepository>() {}), null),
        it.dkodein.Instance(TT(object : TypeReference<BeldeTro>() {}), null),
    )
}
