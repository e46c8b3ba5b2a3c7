/*
 * Kodein type token that captures TimePickerViewModel as a runtime type through subclassing.
 */
package com.peltatia.core.common.di

import com.peltatia.features.routine.pickers.time.ui.viewmodels.TimePickerViewModel

import org.kodein.di.TypeReference

class TimePickerViewModelTypeRef1 :
    TypeReference<TimePickerViewModel>()
