/*
 * Captures CommuteListMapper as a runtime type token for Kodein lookups.
 */
package com.peltatia.core.common.di

import com.peltatia.features.home_refactored.domain.mappers.CommuteListMapper

import org.kodein.di.TypeReference

class CommuteListMapperTypeRef : TypeReference<CommuteListMapper>()
