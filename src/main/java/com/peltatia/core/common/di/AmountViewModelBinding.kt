/*
 * Kodein factory function that builds an AmountViewModel and ignores the binding context it
 * receives, since it injects no dependencies.
 */
package com.peltatia.core.common.di

import com.peltatia.core.features.routine.pickers.amount.AmountViewModel
import org.kodein.di.bindings.NoArgBindingKodein

object AmountViewModelBinding : (NoArgBindingKodein<*>) -> AmountViewModel {
    override fun invoke(kodeinBinding: NoArgBindingKodein<*>): AmountViewModel {
        // Each call builds a new instance.
        return AmountViewModel()
    }
}
