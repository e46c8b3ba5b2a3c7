/*
 * Kodein lookup key for HomeRepository, which the delete, switch and status update commute
 * factories resolve first.
 */
package com.peltatia.core.common.di

import com.peltatia.features.home_refactored.domain.remote.HomeRepository
import org.kodein.di.TypeReference

class HomeRepositoryTypeRef() : TypeReference<HomeRepository>() {
}
