/*
 * Retrofit GET calls for two lists, countries and phone codes, both decoded into the same Country
 * type.
 */
package com.peltatia.core.common.network.apis

import com.peltatia.core.network.data.Country
import retrofit2.Response
import retrofit2.http.GET

interface CountryApi {
    @GET("/countries")
    suspend fun getCountriesList(): Response<List<Country>>

    @GET("/phonecodes")
    suspend fun getPhoneCodesList(): Response<List<Country>>
}
