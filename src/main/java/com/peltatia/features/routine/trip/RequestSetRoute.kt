/*
 * Identifies a route by a String hash inside a BaseAction.
 */
package com.peltatia.features.routine.trip

import com.peltatia.fluxy.BaseAction

data class RequestSetRoute(val hash: String) : BaseAction
