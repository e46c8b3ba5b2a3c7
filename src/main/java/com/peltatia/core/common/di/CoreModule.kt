/*
 * Builds a Kodein module that exposes app-wide singletons derived from a Context, plus an empty
 * set that other modules can fill with FluxyStore instances.
 */
package com.peltatia.core.common.di

import android.app.Application
import android.content.Context
import android.content.res.Resources
import androidx.lifecycle.ViewModelProvider
import com.peltatia.core.extensions.KodeinViewModelFactory
import com.peltatia.core.features.chat.BeldeTro
import com.peltatia.fluxy.FluxyStore
import org.kodein.di.Kodein
import org.kodein.di.generic.bind
import org.kodein.di.direct
import org.kodein.di.generic.setBinding
import org.kodein.di.generic.singleton

/**
 * The purpose of the CoreModule is to provide the Kodein dependency map from within a entry point.
 */

object CoreModule {

    /**
     * With allowSilentOverride set, a later module can rebind any of these types without Kodein
     * raising an override error.
     */
    fun create(context: Context): Kodein.Module = Kodein.Module("hoop_core_module", allowSilentOverride = true) {

        // The cast throws ClassCastException if the application context is not an Application.
        bind<Application>() with singleton { context.applicationContext as Application }
        bind<Resources>() with singleton { context.resources }
        // This declares the set; entries come from other modules binding into it.
        bind() from setBinding<FluxyStore<*>>()
        // The factory gets the direct container so it can resolve ViewModels synchronously when
        // asked.
        bind<ViewModelProvider.Factory>() with singleton { KodeinViewModelFactory(kodein.direct) }
        bind<BeldeTro>() with singleton { BeldeTro() }
    }
}
