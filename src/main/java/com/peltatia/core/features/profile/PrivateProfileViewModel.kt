package com.peltatia.core.features.profile

import android.content.Context
import android.graphics.Bitmap
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.peltatia.core.auth_providers.FacebookAuth
import com.peltatia.core.base.BaseViewModel
import com.peltatia.core.common.auth_providers.GoogleAuth
import com.peltatia.core.common.domain.usecases.GetUserUseCase
import com.peltatia.core.common.domain.userdata.RequestUpdateDomainAction
import com.peltatia.core.common.domain.userdata.RequestUpdateUserDataAction
import com.peltatia.core.common.domain.userdata.UserDataStore
import com.peltatia.core.common.extensions.PreferenceUtils
import com.peltatia.core.common.network.apis.UsersApi
import com.peltatia.core.domain.permissions.PermissionsStore
import com.peltatia.core.domain.session.RequestDeleteSessionAction
import com.peltatia.core.domain.session.UserDataHolder
import com.peltatia.core.init.HoopConstants
import com.peltatia.core.network.apis.MediaApi
import com.peltatia.core.network.data.Vehicle
import com.peltatia.features.profile.domain.usecases.DeleteVehicleUseCase
import com.peltatia.features.ratings.domain.mappers.RatingsMapper
import com.peltatia.features.ratings.domain.usecases.GetRatingsUseCase
import com.peltatia.features.ratings.entities.RatingHolder
import com.peltatia.fluxy.Dispatcher
import com.peltatia.fluxy.Result
import com.microsoft.identity.client.ISingleAccountPublicClientApplication
import com.microsoft.identity.client.exception.MsalException
import io.intercom.android.sdk.Intercom
import java.io.ByteArrayOutputStream
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import utils.PreferenceUtil

class PrivateProfileViewModel(
    private val mediaApi: MediaApi,
    private val usersApi: UsersApi,
    private val dispatcher: Dispatcher,
    private val userDataStore: UserDataStore,
    private val permissionsStore: PermissionsStore,
    private val getUserUseCase: GetUserUseCase,
    private val getRatingsUseCase: GetRatingsUseCase,
    private val deleteVehicleUseCase: DeleteVehicleUseCase,
    private val ratingsMapper: RatingsMapper
) : BaseViewModel() {

    val data = MutableLiveData<Result<UserDataHolder>>()
    val permissionsGranted = MutableLiveData<Boolean>()
    val mustReload = MutableLiveData<Boolean>()
    val snackbarData = MutableLiveData<String>()
    val vehicleData = MutableLiveData<Vehicle?>()
    val vehicleError = MutableLiveData<String?>()

    private var enableObserver = false

    private val _goToRatingsLiveData: MutableLiveData<Int> = MutableLiveData()
    val goToRatingsLiveData: MutableLiveData<Int> = _goToRatingsLiveData

    private val _lastRatingLiveData: MutableLiveData<kotlin.Result<RatingHolder>> = MutableLiveData()
    val lastRatingLiveData: MutableLiveData<kotlin.Result<RatingHolder>> = _lastRatingLiveData

    private val _updateUserLiveData: MutableLiveData<Boolean> = MutableLiveData()
    val updateUserLiveData: MutableLiveData<Boolean> = _updateUserLiveData

    init {
        viewModelScope.launch {
            userDataStore.flow(true).collect {
                data.postValue(it)
            }
        }

        viewModelScope.launch {
            permissionsStore.flow(false).collect {
                // Every emission from the permissions store is taken as granted. The emitted value
                // is not inspected.
                permissionsGranted.postValue(true)
            }
        }
    }

    /**
     * The id is read on the IO dispatcher. The LiveData is then set with value on Main, because
     * setValue must run on the main thread.
     */
    fun getUserId() = viewModelScope.launch(Dispatchers.IO) {
        getUserUseCase.getId().also {
            withContext(Dispatchers.Main) {
                _goToRatingsLiveData.value = it
            }
        }
    }

    fun getLastRating() = viewModelScope.launch(Dispatchers.IO) {
        val userId = getUserUseCase.getId()
        // collectLatest cancels handling of an earlier emission when a newer one arrives.
        getRatingsUseCase().collectLatest {
            when {
                it.isSuccess -> {
                    // Only the first mapped rating is published. An empty result becomes a failure
                    // with NullPointerException, so observers always receive a value.
                    it.getOrNull()?.let { pagingData ->
                        pagingData.map { item -> ratingsMapper.invoke(item, userId) }.let { pd ->
                            with(pd.firstOrNull()) {
                                val result = this?.let { kotlin.Result.success(it) } ?: kotlin.Result.failure(
                                        NullPointerException())
                                withContext(Dispatchers.Main) {
                                    _lastRatingLiveData.value = result
                                }
                            }
                        }
                    }
                }
                it.isFailure -> {
                    // A failure that carries no exception is still published as a failure.
                    with(kotlin.Result.failure<RatingHolder>(it.exceptionOrNull()
                            ?: NullPointerException())) {
                        withContext(Dispatchers.Main) {
                            _lastRatingLiveData.value = this
                        }
                    }
                }
            }
        }
    }

    fun updateAvatar(avatar: Bitmap?) = viewModelScope.launch(Dispatchers.IO) {
        val bitmap = avatar ?: return@launch
        val stream = ByteArrayOutputStream()
        // PNG is lossless, so the quality argument of 100 has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
        val filePart = stream.toByteArray().toRequestBody("image/png".toMediaTypeOrNull())
        // The image is sent as a single multipart part under the field media[].
        val fileToUpload = MultipartBody.Part.createFormData("media[]", "avatar.png",
            filePart)
        mediaApi.uploadAvatar(fileToUpload).apply {
            // A failed upload posts nothing, so observers get no signal.
            if (isSuccessful) {
                withContext(Dispatchers.Main) {
                    _updateUserLiveData.value = true
                }
            }
        }
    }

    fun updateProfileData(name: String?, surname: String?, birthdate: String?, nationality: String?, documentIdType: String?, documentIdNumber: String?, countryOfResidence: String?) = viewModelScope.launch(Dispatchers.IO) {
        // Observers see Loading here. The updated user then arrives through the userDataStore
        // collector started in init, not from this call.
        data.postValue(Result.Loading())
        // Converts "25/12/1990" to "1990-12-25T00:00:00Z". Parse and format use the same default
        // time zone, so the time part is midnight. Text that does not parse as dd/MM/yyyy throws
        // ParseException. An empty or null birthdate sends null.
        val birthdateString: String? = if (!birthdate.isNullOrEmpty()) {
            val sdfIn = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).parse(birthdate)
            sdfIn?.let {
                val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault())
                sdf.format(it)
            }
        } else null

        dispatcher.dispatch(
            RequestUpdateUserDataAction(
                firstName = name,
                lastName = surname,
                country = nationality,
                birthday = birthdateString,
                documentIdType = documentIdType,
                documentIdNumber = documentIdNumber,
                countryOfResidence = countryOfResidence
            )
        )
    }

    fun updateAboutMe(aboutMe: String) = viewModelScope.launch(Dispatchers.IO) {
        data.postValue(Result.Loading())
        dispatcher.dispatch(
            RequestUpdateUserDataAction(
                aboutMe = aboutMe,
            )
        )
    }

    fun updateEmail(email: String) = viewModelScope.launch(Dispatchers.IO) {
        data.postValue(Result.Loading())
        dispatcher.dispatch(
            RequestUpdateUserDataAction(
                email = email
            )
        )
    }


    fun addEntityVerification(codeOrEmail: String) = viewModelScope.launch(Dispatchers.IO) {
        val currentUser = (data.value is Result.Success)
        enableObserver = true

        // Requires data to hold a Success. Any other state throws ClassCastException inside the
        // coroutine, before the action is dispatched.
        val userData = (data.value as Result.Success).value
        dispatcher.dispatch(
            RequestUpdateDomainAction(
                userId = userData.id,
                domain = codeOrEmail
            )
        )
    }

    /**
     * Steps run in order: server deletion, session removal, third-party sign-outs, then local
     * preferences. An exception at any step skips the rest and is posted to data as a Failure.
     */
    fun deleteUser(context: Context, fragment: Fragment) = viewModelScope.launch(Dispatchers.IO) {
        val currentUser = (data.value is Result.Success)

        data.postValue(Result.Loading())
        try {
            val userId = (data.value as Result.Success).value.id
            usersApi.deleteUser(userId)
            dispatcher.dispatch(RequestDeleteSessionAction())

            Intercom.client().logout()
            FacebookAuth(fragment).apply {
                logOut()
            }
            GoogleAuth(context, fragment).apply {
                logOut()
            }
            // The sign-out outcome does not affect the account deletion
            HoopConstants.microsoftSingleAccountApp?.signOut(object :
                ISingleAccountPublicClientApplication.SignOutCallback {
                override fun onSignOut() {
                }

                override fun onError(exception: MsalException) {
                }
            })
            // Okta sign-out runs only when a client is configured and the fragment is still
            // attached to an activity.
            HoopConstants.oktaClient?.let {
                fragment.activity?.let { activity ->
                    it.signOutOfOkta(activity)
                }
            }


            // Both preference stores are cleared last, so local data survives if any earlier step
            // throws.
            PreferenceUtil.getInstance(context).clearPreferences()
            PreferenceUtils(context).clear()
        } catch (ex: Exception) {
            data.postValue(Result.Failure(ex))
        }

    }

    fun updateCarInformation(vehicleId: Int, model: String, plate: String, color: String, sticker: String) = viewModelScope.launch(Dispatchers.IO) {
        val userId = (data.value as Result.Success).value.id
        try {
            val response = usersApi.updateVehicle(
                userId = userId,
                vehicleId = vehicleId,
                model = model,
                plate = plate,
                color = color,
                sticker = sticker
            )
            // Only a successful response with a body replaces vehicleData. Errors and thrown
            // exceptions go only to Crashlytics.
            if (response.isSuccessful && response.body() != null)
                vehicleData.postValue(response.body())
        } catch (ex: Exception) {
            FirebaseCrashlytics.getInstance().recordException(ex)
        }
    }

    fun addCarInformation(model: String, plate: String, color: String, sticker: String) = viewModelScope.launch(Dispatchers.IO) {
        val userId = (data.value as Result.Success).value.id
        try {
            val response = usersApi.addVehicle(
                userId = userId,
                model = model,
                plate = plate,
                color = color,
                sticker = sticker
            )
            if (response.isSuccessful && response.body() != null)
                vehicleData.postValue(response.body())
        } catch (ex: Exception) {
            FirebaseCrashlytics.getInstance().recordException(ex)
        }
    }

    fun getCarInformation() = viewModelScope.launch(Dispatchers.IO) {
        val userId = (data.value as Result.Success).value.id
        try {
            with(usersApi.getVehicles(userId)) {
                // When the user has several vehicles, the last one in the list is shown. An empty
                // list leaves vehicleData unchanged.
                if (isSuccessful && body()?.isNotEmpty() == true) {
                    vehicleData.postValue(body()?.last())
                }
            }
        } catch (ex: Exception) {
            FirebaseCrashlytics.getInstance().recordException(ex)
        }
    }

    fun deleteCarInformation() = viewModelScope.launch(Dispatchers.IO) {
        // Does nothing when no vehicle is loaded.
        with(vehicleData.value ?: return@launch) {
            // Deletion errors go to vehicleError. Each emission reloads the vehicle list in a new
            // coroutine.
            deleteVehicleUseCase(id).catch {
                item ->
                vehicleError.postValue(item.message)
            }.collectLatest {
                getCarInformation()
            }
        }
    }

    fun getUserInformation() = viewModelScope.launch(Dispatchers.IO) {
        try {
            // Exceptions thrown while collecting are recorded. data keeps its previous value.
            getUserUseCase().collectLatest {
                data.postValue(it)
            }
        } catch (ex: Exception) {
            FirebaseCrashlytics.getInstance().recordException(ex)
        }
    }
}
