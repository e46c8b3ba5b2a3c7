/*
 * Action holding one phone number; as a data class, equal numbers make equal actions.
 */
package com.peltatia.core.domain.session

import com.peltatia.fluxy.BaseAction

data class RequestOTPAction(
  val phoneNumber: String
) : BaseAction
