/*
 * Defines the contract for loading country and phone-code lists, with each outcome delivered as a
 * dispatched action carrying a Result.
 */
package com.peltatia.core.domain.countries

import com.peltatia.core.network.data.Country
import com.peltatia.fluxy.AsyncAction
import com.peltatia.fluxy.Result

interface CountryController {
    suspend fun getCountriesList()
    suspend fun getPhoneCodesList()

    companion object Action {
        data class RequestGetCountriesListResponse(val result: Result<List<Country>>) : AsyncAction
        data class RequestGetPhoneCodesListResponse(val result: Result<List<Country>>) : AsyncAction
    }
}
