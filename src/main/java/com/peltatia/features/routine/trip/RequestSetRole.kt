/*
 * Carries one Boolean as a BaseAction; true marks the driver role.
 */
package com.peltatia.features.routine.trip

import com.peltatia.fluxy.BaseAction

data class RequestSetRole(val isDriver: Boolean) : BaseAction
