/*
 * Captures the SessionStore type so Kodein can resolve it at runtime.
 */
package com.peltatia.core.common.di

import com.peltatia.core.domain.session.SessionStore
import org.kodein.di.TypeReference

internal class PhoneNumberViewModelBindingSessionStore : TypeReference<SessionStore>()
