/*
 * Captures RatingsMapper as a runtime type token for Kodein lookups.
 */
package com.peltatia.core.common.di

import com.peltatia.features.ratings.domain.mappers.RatingsMapper

import org.kodein.di.TypeReference

class RatingsMapperTypeRef : TypeReference<RatingsMapper>()
