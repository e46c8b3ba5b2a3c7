/*
 * Subclassing TypeReference captures FavoriteAddressDetailsViewModel as a runtime type token for
 * Kodein.
 */
package com.peltatia.core.common.di

import com.peltatia.features.favorite_addresses.details.FavoriteAddressDetailsViewModel
import org.kodein.di.TypeReference

class FavoriteAddressDetailsViewModelTypeRef1 : TypeReference<FavoriteAddressDetailsViewModel>()
