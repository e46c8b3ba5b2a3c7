/*
 * Action carrying the new Navigation state once a change completes.
 */
package com.peltatia.features.routine.trip

import com.peltatia.fluxy.BaseAction

data class RequestChangeNavigationStateCompleted(val newNavState: Navigation) : BaseAction
