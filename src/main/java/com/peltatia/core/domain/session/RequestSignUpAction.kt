/*
 * Action needing phone and password; provider fields default to null, but countryId and
 * providerClientId must be passed.
 */
package com.peltatia.core.domain.session

import com.peltatia.fluxy.BaseAction

data class RequestSignUpAction(
  val phoneNumber: String,
  val password: String,
  val provider: String? = null,
  val providerId: String? = null,
  val accessToken: String? = null,
  val countryId: String?,
  val providerClientId: String?
) : BaseAction
