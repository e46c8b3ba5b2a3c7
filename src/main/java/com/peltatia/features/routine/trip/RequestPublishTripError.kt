/*
 * Action reporting a failed publish; the exception defaults to null when omitted.
 */
package com.peltatia.features.routine.trip

import com.peltatia.fluxy.BaseAction

data class RequestPublishTripError(val error: Exception? = null) : BaseAction
