/*
 * Wraps useCaseBindings in a Kodein module that permits silent binding overrides.
 */
package com.peltatia.core.common.di

import org.kodein.di.Kodein

object UseCaseModule {
    fun create(): Kodein.Module {
        return Kodein.Module("hoop_usecase_module", true, init = useCaseBindings)
    }
}
