/*
 * Builds a TokenRefreshControllerImpl for a Kodein binding. It uses client credentials held by the
 * binding, plus the Dispatcher and AuthenticationApi from the container.
 */
package com.peltatia.core.common.di

import com.peltatia.core.common.domain.session.TokenRefreshControllerImpl
import com.peltatia.core.common.network.apis.AuthenticationApi
import com.peltatia.fluxy.Dispatcher
import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgSimpleBindingKodein

/**
 * Takes the same clientId and clientSecret pair as SessionControllerBinding, but the two instances
 * are independent. Each one must be given the credentials separately.
 */
internal class TokenRefreshControllerBinding(
    private val clientId: Int,
    private val clientSecret: String
) : (NoArgSimpleBindingKodein<*>) -> TokenRefreshControllerImpl {
    override fun invoke(singleton: NoArgSimpleBindingKodein<*>): TokenRefreshControllerImpl {
        val aware = singleton as DKodeinAware
        // The credentials come first, then the Dispatcher before the AuthenticationApi, following
        // the constructor's parameter order.
        return TokenRefreshControllerImpl(
            clientId,
            clientSecret,
            aware.dkodein.Instance(TT(object : TypeReference<Dispatcher>() {}), null),
            aware.dkodein.Instance(TT(object : TypeReference<AuthenticationApi>() {}), null)
        )
    }
}
