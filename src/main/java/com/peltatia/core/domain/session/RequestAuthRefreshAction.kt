/*
 * An action that asks for an auth refresh and carries the refresh token to send.
 */
package com.peltatia.core.domain.session

import com.peltatia.fluxy.BaseAction

data class RequestAuthRefreshAction(val refreshToken: String) : BaseAction
