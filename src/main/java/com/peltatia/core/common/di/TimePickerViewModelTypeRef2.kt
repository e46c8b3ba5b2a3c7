/*
 * Second Kodein type token for TimePickerViewModel, identical to TimePickerViewModelTypeRef1.
 */
package com.peltatia.core.common.di

import com.peltatia.features.routine.pickers.time.ui.viewmodels.TimePickerViewModel

import org.kodein.di.TypeReference

class TimePickerViewModelTypeRef2 : TypeReference<TimePickerViewModel>()
