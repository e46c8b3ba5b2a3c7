/*
 * Kodein type reference that captures SessionStore for use as a binding key.
 */
package com.peltatia.core.common.di

import com.peltatia.core.domain.session.SessionStore
import org.kodein.di.TypeReference

class SessionStoreBinding1 : TypeReference<SessionStore>()
