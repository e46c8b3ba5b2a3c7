/*
 * Captures SessionStore as a runtime type for Kodein instance lookups.
 */
package com.peltatia.core.common.di

import com.peltatia.core.domain.session.SessionStore
import org.kodein.di.TypeReference

class HomeCommutesSessionStoreRef : TypeReference<SessionStore>()
