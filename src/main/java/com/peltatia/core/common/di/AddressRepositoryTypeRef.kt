/*
 * Kodein lookup key for AddressRepository. The factories here wrap it in TT to resolve the bound
 * repository.
 */
package com.peltatia.core.common.di

import com.peltatia.core.domain.repository.AddressRepository
import org.kodein.di.TypeReference

class AddressRepositoryTypeRef() : TypeReference<AddressRepository>() {
}
