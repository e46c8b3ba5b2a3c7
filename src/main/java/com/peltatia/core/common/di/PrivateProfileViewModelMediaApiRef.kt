/*
 * Captures the MediaApi type as a Kodein type reference, so the generic argument survives erasure
 * for lookup.
 */
package com.peltatia.core.common.di

import com.peltatia.core.network.apis.MediaApi

import org.kodein.di.TypeReference

class PrivateProfileViewModelMediaApiRef : TypeReference<MediaApi>()
