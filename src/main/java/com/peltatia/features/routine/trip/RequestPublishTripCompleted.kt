/*
 * Action reporting publish results as a map from integer keys to flags.
 */
package com.peltatia.features.routine.trip

import com.peltatia.fluxy.BaseAction

data class RequestPublishTripCompleted(val result: Map<Int, Boolean>) : BaseAction
