/*
 * Fetches the opposite-role matches for one commute.
 */
package com.peltatia.core.network.apis

import com.peltatia.core.network.data.MatchDriver
import com.peltatia.core.network.data.MatchPassenger
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface MatchesApi {
    /**
     * A driver commute is matched with passengers and a passenger commute with drivers, which is
     * why the list types are crossed. Errors come back inside Response.
     */
    @GET("/drivers/commutes/{commute}/matches")
    suspend fun getDriverMatches(@Path("commute") commuteId: Int): Response<List<MatchPassenger>>

    @GET("/passengers/commutes/{commute}/matches")
    suspend fun getPassengerMatches(@Path("commute") commuteId: Int): Response<List<MatchDriver>>
}
