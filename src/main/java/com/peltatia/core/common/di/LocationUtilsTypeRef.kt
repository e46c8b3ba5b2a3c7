/*
 * Captures LocationUtils as a runtime type token for Kodein lookups.
 */
package com.peltatia.core.common.di

import com.peltatia.core.extensions.LocationUtils

import org.kodein.di.TypeReference

class LocationUtilsTypeRef : TypeReference<LocationUtils>()
