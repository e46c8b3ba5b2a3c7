/*
 * Captures the SessionStore type as a Kodein type reference, so the generic argument survives
 * erasure for lookup.
 */
package com.peltatia.core.common.di

import com.peltatia.core.domain.session.SessionStore

import org.kodein.di.TypeReference

class InvitationsViewModelSessionStoreRef : TypeReference<SessionStore>()
