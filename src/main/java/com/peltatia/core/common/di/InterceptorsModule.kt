/*
 * Builds a Kodein module that binds the header and authenticator interceptors as singletons, each
 * created once on first lookup and then shared. Allowing silent override lets these bindings
 * replace earlier ones of the same type without error.
 */
package com.peltatia.core.common.di

import com.peltatia.core.common.network.interceptors.HeaderInterceptor
import com.peltatia.core.network.interceptors.AuthenticatorInterceptor
import com.peltatia.fluxy.Dispatcher
import org.kodein.di.Kodein
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.kodein.di.generic.singleton

object InterceptorsModule {
    fun create(): Kodein.Module {
        return Kodein.Module(name = "hoop_interceptors_module", allowSilentOverride = true) {
            bind<HeaderInterceptor>() with singleton { HeaderInterceptor(context = instance()) }
            // The authenticator receives the container itself plus a Dispatcher resolved when the
            // singleton is first built.
            bind<AuthenticatorInterceptor>() with singleton {
                AuthenticatorInterceptor(
                    kodein = kodein,
                    dispatcher = instance<Dispatcher>()
                )
            }
        }
    }
}
