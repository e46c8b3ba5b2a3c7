/*
 * Subclassing TypeReference captures FavoriteAddressesViewModel as a runtime type token for
 * Kodein.
 */
package com.peltatia.core.common.di

import com.peltatia.features.favorite_addresses.list.FavoriteAddressesViewModel
import org.kodein.di.TypeReference

class FavoriteAddressesViewModelTypeRef2 : TypeReference<FavoriteAddressesViewModel>()
