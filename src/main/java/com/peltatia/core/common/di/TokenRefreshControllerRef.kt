/*
 * Subclassing Kodein's TypeReference captures the TokenRefreshController type as a runtime type
 * token.
 */
package com.peltatia.core.common.di

import com.peltatia.core.common.domain.session.TokenRefreshController
import org.kodein.di.TypeReference

class TokenRefreshControllerRef : TypeReference<TokenRefreshController>()
