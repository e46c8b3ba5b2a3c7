/*
 * Posts card details as a form to a URL given at call time and returns the raw body unparsed.
 */
package com.peltatia.core.network.apis

import okhttp3.ResponseBody
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Url

interface MangopayApi {
    @FormUrlEncoded
    @POST
    suspend fun setCard(
        @Url url: String,
        @Field("accessKeyRef") accessKeyRef: String,
        @Field("data") data: String,
        @Field("cardNumber") cardNumber: String,
        @Field("cardExpirationDate") cardExpirationDate: String,
        @Field("cardCvx") cardCvx: String,
    ): ResponseBody
}
