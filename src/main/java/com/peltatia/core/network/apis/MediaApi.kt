/*
 * Uploads a picture sent as one form string and returns the server's picture record.
 */
package com.peltatia.core.network.apis

import com.peltatia.core.network.data.PictureResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface MediaApi {
    @FormUrlEncoded
    @POST("/pictures")
    suspend fun uploadAvatar(@Field("picture") picture: String): PictureResponse
}
