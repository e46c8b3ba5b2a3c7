/*
 * Carries a list of Int day values as a BaseAction; empty or duplicate entries are kept as given.
 */
package com.peltatia.features.routine.trip

import com.peltatia.fluxy.BaseAction

data class RequestSetRequestDays(val list: List<Int>) : BaseAction
