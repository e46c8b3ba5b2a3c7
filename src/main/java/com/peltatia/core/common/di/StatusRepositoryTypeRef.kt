/*
 * Kodein lookup key for StatusRepository, shared by the status lookup and preferences saving
 * factories.
 */
package com.peltatia.core.common.di

import com.peltatia.core.common.domain.repository.StatusRepository
import org.kodein.di.TypeReference

class StatusRepositoryTypeRef() : TypeReference<StatusRepository>() {
}
