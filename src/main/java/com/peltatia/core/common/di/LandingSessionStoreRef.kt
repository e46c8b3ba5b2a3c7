/*
 * Lets TT build a runtime SessionStore token for the landing binding.
 */
package com.peltatia.core.common.di

import com.peltatia.core.domain.session.SessionStore
import org.kodein.di.TypeReference

class LandingSessionStoreRef : TypeReference<SessionStore>()
