/*
 * Captures the PermissionsStore type as a Kodein type reference, so the generic argument survives
 * erasure for lookup.
 */
package com.peltatia.core.common.di

import com.peltatia.core.domain.permissions.PermissionsStore

import org.kodein.di.TypeReference

class PrivateProfileViewModelPermissionsStoreRef : TypeReference<PermissionsStore>()
