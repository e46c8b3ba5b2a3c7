/*
 * Payload-free action requesting a navigation state change; instances compare by identity.
 */
package com.peltatia.features.routine.trip

import com.peltatia.fluxy.BaseAction

class RequestChangeNavigationState : BaseAction
