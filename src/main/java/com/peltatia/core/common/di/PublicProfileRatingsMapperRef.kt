/*
 * Runtime type key for RatingsMapper, the last PublicProfileViewModel dependency.
 */
package com.peltatia.core.common.di

import com.peltatia.features.ratings.domain.mappers.RatingsMapper
import org.kodein.di.TypeReference

class PublicProfileRatingsMapperRef : TypeReference<RatingsMapper>()
