/*
 * Builds a SessionControllerImpl for a Kodein binding. It combines client credentials fixed when
 * the binding is created with six dependencies resolved from the container: two network APIs, the
 * Dispatcher, an AuthenticationDao, a BeldeTro and the Android Context.
 */
package com.peltatia.core.common.di

import android.content.Context
import com.peltatia.core.common.domain.session.SessionControllerImpl
import com.peltatia.core.common.network.apis.AuthenticationApi
import com.peltatia.core.common.network.apis.UsersApi
import com.peltatia.core.features.chat.BeldeTro
import com.peltatia.core.room.authentication.AuthenticationDao
import com.peltatia.fluxy.Dispatcher
import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgSimpleBindingKodein

/**
 * This is a class rather than an object, so each registration carries its own clientId and
 * clientSecret, which are passed through unchanged.
 */
internal class SessionControllerBinding(
    private val clientId: Int,
    private val clientSecret: String
) : (NoArgSimpleBindingKodein<*>) -> SessionControllerImpl {
    override fun invoke(singleton: NoArgSimpleBindingKodein<*>): SessionControllerImpl {
        val aware = singleton as DKodeinAware
        // The Context is looked up through ContextTypeReference instead of an inline anonymous
        // TypeReference, and both forms yield a token for Context. All eight arguments must follow
        // the constructor's parameter order.
        return SessionControllerImpl(
            clientId,
            clientSecret,
            aware.dkodein.Instance(TT(object : TypeReference<UsersApi>() {}), null),
            aware.dkodein.Instance(TT(object : TypeReference<AuthenticationApi>() {}), null),
            aware.dkodein.Instance(TT(object : TypeReference<Dispatcher>() {}), null),
            aware.dkodein.Instance(TT(object : TypeReference<AuthenticationDao>() {}), null),
            aware.dkodein.Instance(TT(object : TypeReference<BeldeTro>() {}), null),
            aware.dkodein.Instance(TT<Context>(ContextTypeReference()), null)
        )
    }
}
