/*
 * Captures the RatingsMapper type as a Kodein type reference, so the generic argument survives
 * erasure for lookup.
 */
package com.peltatia.core.common.di

import com.peltatia.features.ratings.domain.mappers.RatingsMapper

import org.kodein.di.TypeReference

class PrivateProfileViewModelRatingsMapperRef : TypeReference<RatingsMapper>()
