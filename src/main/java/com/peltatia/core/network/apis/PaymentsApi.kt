/*
 * Retrofit contract for the payment side of a user account: cards, KYC documents, bank accounts, a
 * wallet with payout, transfers and recurring card registration. Most routes are scoped by the
 * user id in the path, while transfers are filtered by query parameters. Calls that return a plain
 * type throw on an error status; those wrapped in Response leave the status for the caller to
 * check.
 */
package com.peltatia.core.network.apis

import com.peltatia.core.network.data.BankAccountResponse
import com.peltatia.core.network.data.CardResponse
import com.peltatia.core.network.data.CardUrlResponse
import com.peltatia.core.network.data.KycDocument
import com.peltatia.core.network.data.KycResponse
import com.peltatia.core.network.data.RecurringCardRegistrationRequest
import com.peltatia.core.network.data.RecurringCardRegistrationResponse
import com.peltatia.core.network.data.TransferResponse
import com.peltatia.core.network.data.TransferState
import com.peltatia.core.network.data.TransferTryResponse
import com.peltatia.core.network.data.WalletResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface PaymentsApi {

    /**
     * A POST with no body that returns a CardUrlResponse, unlike the GET on the same path, which
     * lists cards.
     */
    @POST("/users/{userId}/cards")
    suspend fun getCardUrl(
        @Path("userId") userId: Int,
    ): CardUrlResponse

    /**
     * A PUT on the same path as getCardUrl that sends registrationData as a single form field.
     */
    @PUT("/users/{userId}/cards")
    @FormUrlEncoded
    suspend fun addCard(
        @Path("userId") userId: Int,
        @Field("registrationData") registrationData: String,
    ): Response<Any>

    @GET("/users/{userId}/cards")
    suspend fun getCards(
        @Path("userId") userId: Int,
    ): CardResponse

    @DELETE("/users/{userId}/cards")
    suspend fun deleteCard(
        @Path("userId") userId: Int,
    ): Response<Any>

    @GET("/users/{userId}/kyc")
    suspend fun getKyc(
        @Path("userId") userId: Int,
    ): KycResponse

    /**
     * The document is sent as the request body, serialized by the converter the Retrofit instance
     * has.
     */
    @POST("/users/{userId}/kyc")
    suspend fun setKyc(
        @Path("userId") userId: Int,
        @Body document: KycDocument,
    ): KycResponse

    @GET("/users/{userId}/bankAccounts")
    suspend fun getBankAccounts(
        @Path("userId") userId: Int,
    ): BankAccountResponse

    /**
     * All bank-account fields are non-null Strings and are always sent, even when empty.
     */
    @POST("/users/{userId}/bankAccounts")
    @FormUrlEncoded
    suspend fun setBankAccount(
        @Path("userId") userId: Int,
        @Field("mangopayId") mangopayId: String,
        @Field("iban") iban: String,
        @Field("address") address: String,
        @Field("extraAddress") extraAddress: String,
        @Field("city") city: String,
        @Field("region") region: String,
        @Field("zip") zip: String,
        @Field("country") country: String,
    ): Response<Any>

    @DELETE("/users/{userId}/bankAccounts")
    suspend fun deleteBankAccount(
        @Path("userId") userId: Int,
    ): Response<Any>

    @GET("/users/{userId}/wallet")
    suspend fun getWallet(
        @Path("userId") userId: Int,
    ): WalletResponse

    /**
     * There is no return type, so the response body is ignored and an error status is thrown.
     */
    @POST("/users/{userId}/wallet/payout")
    suspend fun payout(
        @Path("userId") userId: Int,
    )

    @GET("/transfers")
    suspend fun getMyTransfers(
        @Query("credited") user: Int,
    ): List<TransferResponse>

    /**
     * state defaults to TransferState.FAILED, which Retrofit writes into filter[state] as text.
     */
    @GET("/transfers")
    suspend fun getMyTransfersFailed(
        @Query("filter[debited]") user: Int,
        @Query("filter[state]") status: TransferState = TransferState.FAILED,
    ): List<TransferResponse>

    /**
     * A PATCH on the collection with a body. Only the status of the returned Response tells the
     * caller the outcome.
     */
    @PATCH("/transfers")
    suspend fun tryPayment(
        @Body tryTransfer: TransferTryResponse,
    ): Response<Any>

    @POST("/users/{userId}/recurringpayinregistrations")
    suspend fun recurringCardRegistration(
        @Path("userId") userId: Int,
        @Body recurringCardRegistrationBody: RecurringCardRegistrationRequest,
    ): RecurringCardRegistrationResponse
}
