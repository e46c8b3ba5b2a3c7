/*
 * Supplies a new TimePickerViewModel on each call for a Kodein no-argument binding. It needs no
 * dependencies, so the binding argument is never read.
 */
package com.peltatia.core.common.di

import com.peltatia.features.routine.pickers.time.ui.viewmodels.TimePickerViewModel
import org.kodein.di.bindings.NoArgBindingKodein

internal object TimePickerViewModelBinding : (NoArgBindingKodein<*>) -> TimePickerViewModel {
    override operator fun invoke(binding: NoArgBindingKodein<*>): TimePickerViewModel {
        return TimePickerViewModel()
    }
}
