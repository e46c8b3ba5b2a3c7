/*
 * Kodein lookup key for UserRepository, the only dependency that GetUserUseCaseFactory resolves.
 */
package com.peltatia.core.common.di

import com.peltatia.core.common.domain.repository.UserRepository
import org.kodein.di.TypeReference

class UserRepositoryTypeRef() : TypeReference<UserRepository>() {
}
