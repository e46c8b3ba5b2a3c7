/*
 * Captures the UserDataStore type as a Kodein type reference, so the generic argument survives
 * erasure for lookup.
 */
package com.peltatia.core.common.di

import com.peltatia.core.common.domain.userdata.UserDataStore

import org.kodein.di.TypeReference

class PublicProfileUserDataStoreRef : TypeReference<UserDataStore>()
