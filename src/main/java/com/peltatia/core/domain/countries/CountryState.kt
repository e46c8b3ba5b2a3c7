/*
 * Holds the country and phone-code lists as Results, each defaulting to Empty.
 */
package com.peltatia.core.domain.countries

import com.peltatia.core.network.data.Country
import com.peltatia.fluxy.Result

data class CountryState(
    val countriesList: Result<List<Country>> = Result.Empty(),
    val phoneCodesList: Result<List<Country>> = Result.Empty(),
)
