/*
 * Immutable snapshot of four Result fields, each starting as Result.Empty; since all are val,
 * changes go through copy().
 */
package com.peltatia.core.domain.session

import com.peltatia.fluxy.Result

data class SessionState(
  val auth: Result<AuthHolder> = Result.Empty(),
  val otp: Result<OTPHolder> = Result.Empty(),
  val userData: Result<UserDataHolder> = Result.Empty(),
  val userUpdated: Result<Boolean> = Result.Empty()
)
