/*
 * Subclassing Kodein's TypeReference captures the SessionController type as a runtime type token.
 */
package com.peltatia.core.common.di

import com.peltatia.core.common.domain.session.SessionController
import org.kodein.di.TypeReference

class SessionControllerRef : TypeReference<SessionController>()
