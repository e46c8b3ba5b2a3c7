/*
 * Captures the RatingsMapper type so Kodein can resolve it at runtime.
 */
package com.peltatia.core.common.di

import com.peltatia.features.ratings.domain.mappers.RatingsMapper
import org.kodein.di.TypeReference

internal class RatingsViewModelBindingRatingsMapper : TypeReference<RatingsMapper>()
