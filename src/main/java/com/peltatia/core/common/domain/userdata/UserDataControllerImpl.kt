/*
 * Runs user, address and status API calls on background coroutines and reports each outcome by
 * dispatching a completed action rather than returning it. Address calls report through the get,
 * save and delete favourite-address actions, and profile calls report through
 * RequestUserDataCompletedAction, whose flag is true only after a successful profile update. Local
 * user data is read from and written to the Room DAO, and a new push token goes to the users API,
 * analytics and the chat client. The launching methods discard or return their Job, so results
 * from overlapping calls may arrive in any order.
 */
package com.peltatia.core.common.domain.userdata

import android.content.Context
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import com.peltatia.core.common.domain.usecases.GetUserUseCase
import com.peltatia.core.common.extensions.emptyString
import com.peltatia.core.common.extensions.saveThemePrefs
import com.peltatia.core.common.network.apis.StatusApi
import com.peltatia.core.common.network.apis.UsersApi
import com.peltatia.core.domain.session.UserDataHolder
import com.peltatia.core.domain.userdata.AddressHolder
import com.peltatia.core.features.chat.BeldeTro
import com.peltatia.core.init.HoopConstants
import com.peltatia.core.init.HoopInitializers
import com.peltatia.core.network.ErrorResponse
import com.peltatia.core.network.apis.AddressApi
import com.peltatia.core.room.userData.UserData
import com.peltatia.core.room.userData.UserDataDao
import com.peltatia.fluxy.Dispatcher
import com.peltatia.fluxy.Result
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import retrofit2.HttpException
import timber.log.Timber

/**
 * Collaborators are supplied by the caller; context is used for address aliases, readable error
 * text and theme preferences.
 */
class UserDataControllerImpl(
    val userApi: UsersApi,
    private val statusApi: StatusApi,
    val addressApi: AddressApi,
    val dispatcher: Dispatcher,
    private val userDataDao: UserDataDao,
    val context: Context,
    private val comechat: BeldeTro,
    private val getUserUseCase: GetUserUseCase
) : UserDataController {
    /**
     * Dispatches Success with the address list only when the response is successful and has a
     * body. A non-successful response or a null body yields a Failure with an empty message, and a
     * thrown exception yields a Failure carrying its localized message.
     */
    override fun getAllAddresses(userId: Int) {
        // A fresh scope per call: the Job is not kept, so the caller cannot cancel the request.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val response = addressApi.getAddresses(userId)
                if (response.isSuccessful && response.body() != null) {
                    dispatcher.dispatch(
                        RequestGetFavAddressesCompletedAction(
                            Result.Success(response.body()!!)
                        )
                    )
                } else {
                    dispatcher.dispatch(
                        RequestGetFavAddressesCompletedAction(
                            Result.Failure(
                                Error(emptyString())
                            )
                        )
                    )
                }
            } catch (e: HttpException) {
                Timber.e(e)
                dispatcher.dispatch(
                    RequestGetFavAddressesCompletedAction(
                        Result.Failure(
                            Error(
                                e.localizedMessage
                            )
                        )
                    )
                )
            } catch (e: Exception) {
                Timber.e(e)
                dispatcher.dispatch(
                    RequestGetFavAddressesCompletedAction(
                        Result.Failure(
                            Error(
                                e.localizedMessage
                            )
                        )
                    )
                )
            }
        }
    }

    /**
     * Creates the address when it has no id and updates it otherwise, then reports the saved
     * address or the error.
     */
    override fun setAddress(userId: Int, address: AddressHolder) {
        CoroutineScope(Dispatchers.IO).launch {
            val id = address.id
            // Alias, latitude and longitude must be non-null; these reads run before the try, so a
            // null throws without dispatching any completion action.
            val alias = address.getAlias(context)!!
            // Falls back to street, then to an empty string; for example, name null with street
            // "Main St" sends "Main St".
            val name = address.name ?: address.street ?: emptyString()
            val latitude = address.latitude!!
            val longitude = address.longitude!!
            val street = address.street
            // A missing zip is sent as the literal "000000".
            val postCode = address.zip ?: "000000"
            val city = address.city
            val state = address.region
            val country = address.country
            val type = address.type.toString()

            // The try is an expression: its value is the Response of whichever request ran, and a
            // thrown exception dispatches Failure and leaves the coroutine.
            val response = try {
                if (id == null) {
                addressApi.setAddress(
                    userId,
                    alias,
                    name,
                    latitude,
                    longitude,
                    street,
                    postCode,
                    city,
                    state,
                    country,
                    type
                )
            } else {
                addressApi.updateAddress(
                    userId,
                    id,
                    alias,
                    name,
                    latitude,
                    longitude,
                    street,
                    postCode,
                    city,
                    state,
                    country,
                    type
                )
            }
            } catch (e: Exception) {
                Timber.e(e)
                dispatcher.dispatch(RequestSaveFavAddressCompletedAction(Result.Failure(e)))
                return@launch
            }

            val bodyData = response.body()
            if (response.isSuccessful && bodyData != null) {
                // The server's returned address, not the input holder, is what listeners receive,
                // so server-assigned fields such as the id come back with it.
                val addressHolder = AddressHolder(bodyData)
                dispatcher.dispatch(
                    RequestSaveFavAddressCompletedAction(
                        Result.Success(
                            addressHolder
                        )
                    )
                )
            } else {
                // The raw error body text becomes the exception message; with no error body the
                // message is null.
                val errorBody = response.errorBody()
                dispatcher.dispatch(
                    RequestSaveFavAddressCompletedAction(
                        Result.Failure(
                            Exception(
                                errorBody?.string()
                            )
                        )
                    )
                )
            }
        }
    }

    /**
     * The delete response is not inspected: Success(Unit) is dispatched whenever the call does not
     * throw.
     */
    override fun removeAddress(userId: Int, addressId: Int) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                addressApi.deleteAddress(userId, addressId)
                dispatcher.dispatch(RequestDeleteFavAddressCompletedAction(Result.Success(Unit)))
            } catch (e: HttpException) {
                Timber.e(e)
                dispatcher.dispatch(RequestDeleteFavAddressCompletedAction(Result.Failure(e)))
            } catch (e: Exception) {
                Timber.e(e)
                dispatcher.dispatch(RequestDeleteFavAddressCompletedAction(Result.Failure(e)))
            }
        }
    }

    /**
     * Returns the launched Job. collectLatest cancels the handling of an earlier emission when a
     * newer one arrives. Each emitted Result dispatches either Success or Failure, always with the
     * update flag false.
     */
    override fun meRequest() = CoroutineScope(Dispatchers.IO).launch {
        getUserUseCase().collectLatest {
            it.onSuccess { data ->
                dispatcher.dispatch(
                    RequestUserDataCompletedAction(
                        Result.Success(data),
                        false
                    )
                )
            }

            it.exceptionOrNull()?.let { throwable ->
                dispatcher.dispatch(RequestUserDataCompletedAction(Result.Failure(throwable), false))
            }
        }
    }

    /**
     * Reads the stored row directly, giving null when no user data is saved.
     */
    override suspend fun retrieveUserData(): UserDataHolder? =
        userDataDao.getUserDataSync()?.let { UserDataHolder(it) }

    /**
     * Fetches the messaging token and silently does nothing if that task fails.
     */
    override fun updateToken(userId: Int) {
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (!task.isSuccessful) {
                return@addOnCompleteListener
            }
            val token = task.result!!
            // The API call runs on IO, while the chat client below receives the token straight
            // away, without waiting for the API result.
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    userApi.addPushToken(userId, token)
                    // Analytics gets the token only after addPushToken returns without throwing;
                    // the null-checked chain skips it when no initializer instance exists.
                    HoopInitializers.instance?.analytics?.analyticsContext?.putDeviceToken(token)
                } catch (e: Exception) {
                    Timber.e("Exception $e")
                    // Failures are logged and recorded to Crashlytics, and are not dispatched to
                    // listeners.
                    FirebaseCrashlytics.getInstance()
                        .recordException(Exception("Add Push token Exception: $e"))
                }
            }

            comechat.setPushToken(token)
        }
    }

    override fun deleteInfo() {
        CoroutineScope(Dispatchers.IO).launch {
            userDataDao.deleteAll()
        }
    }


    override fun saveUserData(data: UserDataHolder) {
        // Unlike the other methods, this uses GlobalScope, so the insert runs on the default
        // dispatcher.
        GlobalScope.launch {
            userDataDao.insert(UserData(data))
        }
    }

    override fun updateData(
        name: String?,
        surname: String?,
        avatar: String?,
        birthdate: String?,
        email: String?,
        phoneNumber: String?,
        nationality: String?,
        countryOfResidence: String?,
        description: String?,
        nationalDocumentType: String?,
        nationalDocumentId: String?,
        internalId: String?
    ) = CoroutineScope(Dispatchers.IO).launch {

        // Without a stored user id nothing is sent, and listeners get a Failure with no message.
        val userId = getUserUseCase.getId()

        if (userId == null) {
            dispatcher.dispatch(
                RequestUserDataCompletedAction(
                    Result.Failure(
                        exception = Exception()
                    ),
                    false
                )
            )
            return@launch
        }

        try {
        // Arguments are positional, and the document fields come before countryOfResidence and
        // description, not in this method's parameter order; keep them matched to updateUser's
        // signature.
        var response = userApi.updateUser(
            userId,
            name,
            surname,
            avatar,
            birthdate,
            email,
            phoneNumber,
            nationality,
            nationalDocumentType,
            nationalDocumentId,
            countryOfResidence,
            description,
            internalId
        )

        val data = response.body()
        if (response.isSuccessful && data != null) {
            // Fetches domains for the id the server returned, and this shadows the update
            // response. A null domains body is passed on to toUserDataHolder as-is.
            val response = userApi.getDomains(data.id)
            val userData = data.toUserDataHolder(response.body())
            // BeldeTro gets "No Name" when the user has no name.
            comechat.updateUserInfo(userData.id.toString(), userData.name ?: "No Name", userData.avatarUrl)
            // The true flag marks this as the result of a profile update, unlike the refreshes
            // from meRequest.
            dispatcher.dispatch(RequestUserDataCompletedAction(Result.Success(userData), true))

            // The local copy is updated only after listeners are notified, so a listener reading
            // local data at once may still see the old values.
            getUserUseCase.updateLocalUser(userData)
        } else {
            val errorBody = response.errorBody()
            var error: ErrorResponse? = null
            if (errorBody != null) {
                // Malformed JSON makes Gson throw, which the outer catch reports as a Failure.
                // With no error body, the exception message is null.
                error = Gson().fromJson(errorBody.string(), ErrorResponse::class.java)
            }
            dispatcher.dispatch(
                RequestUserDataCompletedAction(
                    Result.Failure(exception = Exception(error?.getReadableStringByErrors(context))),
                    false
                )
            )
        }
        } catch (e: Exception) {
            Timber.e(e)
            dispatcher.dispatch(RequestUserDataCompletedAction(Result.Failure(e), false))
        }
    }

    override fun updateDomain(userId: Int, emailOrCode: String) = CoroutineScope(Dispatchers.IO).launch {
        val response = try {
            userApi.addVerification(
                userId,
                code = if (!emailOrCode.contains("@")) emailOrCode else null,
                email = if (emailOrCode.contains("@")) emailOrCode else null
            )
        } catch (e: Exception) {
            Timber.e(e)
            dispatcher.dispatch(RequestUserDataCompletedAction(Result.Failure(e), false))
            return@launch
        }
        val userData = response.body()
        if (response.isSuccessful && userData != null) {
            // The verification failures below do not stop the flow: both may be dispatched, and
            // the status fetch and user refresh still run afterwards.
            if (userData.isVerified == false && !userData.code.isNullOrBlank()) {
                dispatcher.dispatch(
                    RequestUserDataCompletedAction(
                        Result.Failure(
                            Exception(
                                "incorrectCode"
                            )
                        ), false
                    )
                )
            }
            if (userData.verifiesDomain == false && !userData.email.isNullOrBlank()) {
                dispatcher.dispatch(
                    RequestUserDataCompletedAction(
                        Result.Failure(
                            Exception(
                                "incorrectEmail"
                            )
                        ), false
                    )
                )
            }

            // This local value shadows the statusApi field for the rest of the block.
            val statusApi = try {
                statusApi.getStatus()
            } catch (e: Exception) {
                Timber.e(e)
                dispatcher.dispatch(RequestUserDataCompletedAction(Result.Failure(e), false))
                return@launch
            }

            if (statusApi.isSuccessful && statusApi.body() != null) {

                val statusData = statusApi.body()!!

                // Custom colours are used only when both are present and non-blank, each prefixed
                // with "#"; for example, "FF0000" becomes "#FF0000". Otherwise the default colours
                // are saved with an empty image.
                if (!statusData.customization?.primaryColor.isNullOrBlank() &&
                    !statusData.customization?.accentColor.isNullOrBlank()
                ) {
                    saveThemePrefs(
                        context,
                        "#" + statusData.customization?.primaryColor,
                        "#" + statusData.customization?.accentColor,
                        statusData.customization?.imageUrl
                    )
                } else {
                    saveThemePrefs(
                        context,
                        UserDataController.GREEN_HOOP_COLOR,
                        UserDataController.PURPLE_HOOP_COLOR,
                        emptyString()
                    )
                }

                // Replaces the global money config only when the status response includes one.
                statusData.money?.let { moneyApi ->
                    HoopConstants.moneyConfig = moneyApi
                }
            } else {
                val errorBody = statusApi.errorBody()

                dispatcher.dispatch(
                    RequestUserDataCompletedAction(
                        Result.Failure(
                            Exception(
                                errorBody?.string()
                            )
                        ), false
                    )
                )
            }

            // Refreshes the user after the status step even when that step failed with an error
            // response. A thrown status exception returns before this point, so no refresh happens
            // then.
            meRequest()
        } else {

            val errorBody = response.errorBody()

            dispatcher.dispatch(
                RequestUserDataCompletedAction(
                    Result.Failure(
                        Exception(
                            errorBody?.string()
                        )
                    ), false
                )
            )

            // A failed verification response still triggers a user refresh after its Failure is
            // dispatched.
            meRequest()
        }
    }
}
