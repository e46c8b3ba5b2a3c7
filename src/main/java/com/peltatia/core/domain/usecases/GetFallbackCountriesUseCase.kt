package com.peltatia.core.domain.usecases

import android.content.Context
import com.peltatia.core.domain.countries.SupportedCountries
import com.peltatia.core.network.data.Country

/**
 * Get the fallback country list.
 * The fallback list will be based on the local [SupportedCountries] list
 */
class GetFallbackCountriesUseCase(private val context: Context) {
    /**
     * One Country per SupportedCountries entry, in enum order; names resolve as string resources
     * of the given Context.
     */
    suspend operator fun invoke() = SupportedCountries.values().map { item ->
        Country(
            id = item.countryId,
            iso2 = item.iso2,
            name = context.getString(item.countryName),
            phoneCode = item.countryPrefix,
            fallbackFlag = item.countryFlag
        )
    }
}
