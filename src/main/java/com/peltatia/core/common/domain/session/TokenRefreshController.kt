/*
 * Declares a single operation: refreshing the tokens carried by an AuthHolder.
 */
package com.peltatia.core.common.domain.session

import com.peltatia.core.domain.session.AuthHolder

interface TokenRefreshController {

    fun refreshToken(auth: AuthHolder)
}
