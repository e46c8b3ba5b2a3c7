/*
 * Action wrapping a Result of OTPHolder, the same type as SessionState's otp field.
 */
package com.peltatia.core.domain.session

import com.peltatia.fluxy.BaseAction
import com.peltatia.fluxy.Result

data class RequestOTPCompletedAction(
  val result: Result<OTPHolder>
) : BaseAction
