/*
 * Creates a FakeHomeViewModel on each call by resolving its three constructor arguments from the
 * container, with each instance() call typed by the matching parameter.
 */
package com.peltatia.core.common.di

import com.peltatia.features.fake_home.FakeHomeViewModel
import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

internal object FakeHomeViewModelProvider : (NoArgBindingKodein<*>) -> FakeHomeViewModel {
    override fun invoke(kodein: NoArgBindingKodein<*>): FakeHomeViewModel {
        return FakeHomeViewModel(
            kodein.instance(),
            kodein.instance(),
            kodein.instance()
        )
    }
}
