/*
 * Turns the screen's role and day choices into RequestSetRole and RequestSetDayOfWeek actions sent
 * through the dispatcher, and keeps no state of its own.
 */
package com.peltatia.features.routine.create.role

import com.peltatia.core.base.BaseViewModel
import com.peltatia.features.routine.trip.RequestSetDayOfWeek
import com.peltatia.features.routine.trip.RequestSetRole
import com.peltatia.fluxy.Dispatcher

class RoleSelectorViewModel(private val dispatcher: Dispatcher) : BaseViewModel() {

    fun setRole(isDriver: Boolean) {
        dispatcher.dispatch(RequestSetRole(isDriver))
    }

    fun setDayOfWeek(dayOfWeek: Int) {
        dispatcher.dispatch(RequestSetDayOfWeek(dayOfWeek))
    }
}
