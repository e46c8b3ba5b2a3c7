/*
 * Kodein lookup key for RatingsRepository, which GetRatingsUseCaseFactory resolves as its first
 * argument.
 */
package com.peltatia.core.common.di

import com.peltatia.features.ratings.domain.remote.RatingsRepository
import org.kodein.di.TypeReference

class RatingsRepositoryTypeRef() : TypeReference<RatingsRepository>() {
}
