/*
 * Action carrying a path as a list of Route values.
 */
package com.peltatia.features.routine.trip

import com.peltatia.core.network.data.Route
import com.peltatia.fluxy.BaseAction

data class RequestPathCompleted(val path: List<Route>) : BaseAction
