/*
 * Payload-free action requesting that the creation store clear its data.
 */
package com.peltatia.features.routine.trip

import com.peltatia.fluxy.BaseAction

class RequestCreationStoreClearData : BaseAction
