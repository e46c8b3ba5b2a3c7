/*
 * Payload-free action requesting a restart of the navigation state.
 */
package com.peltatia.features.routine.trip

import com.peltatia.fluxy.BaseAction

class RequestRestartNavigationState : BaseAction
