/*
 * Action carrying a provider name, its access token and a nullable client id.
 */
package com.peltatia.core.domain.session

import com.peltatia.fluxy.BaseAction

data class RequestAuthSocialAction(
  val provider: String,
  val accessToken: String,
  val clientId: String?
) : BaseAction
