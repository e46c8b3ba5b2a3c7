package com.peltatia.core.common.di

import com.peltatia.features.routine.pickers.time.ui.viewmodels.TimePickerViewModel

import org.kodein.di.TypeReference

/**
 * Captures TimePickerViewModel as a runtime type so Kodein can resolve the binding.
 */
class `ViewModelModule$create$1$invoke$$inlined$bindViewModel$default$84` : TypeReference<TimePickerViewModel>()
