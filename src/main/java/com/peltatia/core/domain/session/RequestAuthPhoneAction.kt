package com.peltatia.core.domain.session

import com.peltatia.fluxy.BaseAction

/**
 * Asks for a token with the phone number as username and the OTP as password.
 */
data class RequestAuthPhoneAction(val username: String, val password: String) : BaseAction
