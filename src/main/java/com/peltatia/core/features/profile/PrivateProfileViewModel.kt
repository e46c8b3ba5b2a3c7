/*
 * Loads and edits the signed-in user's profile, vehicle, avatar and ratings, and deletes the
 * account. Collection of the user data and permissions store flows starts at construction. Profile
 * edits post Loading to data and then go out as actions through the dispatcher. The vehicle,
 * verification and deletion methods read the user id from data, so they only work once data holds
 * a Success. Each public method launches a viewModelScope coroutine on the IO dispatcher and
 * reports back through LiveData fields.
 */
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
import io.intercom.android.sdk.Intercom
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import utils.PreferenceUtil

class PrivateProfileViewModel(
    internal val mediaApi: MediaApi,
    private val usersApi: UsersApi,
    internal val dispatcher: Dispatcher,
    private val userDataStore: UserDataStore,
    private val permissionsStore: PermissionsStore,
    internal val getUserUseCase: GetUserUseCase,
    private val getRatingsUseCase: GetRatingsUseCase,
    private val deleteVehicleUseCase: DeleteVehicleUseCase,
    internal val ratingsMapper: RatingsMapper
) : BaseViewModel() {

    /**
     * The methods below write only Loading or Failure here. They read it to get the user id, so
     * its current value decides whether they act.
     */
    val data = MutableLiveData<Result<UserDataHolder>>()
    val permissionsGranted = MutableLiveData<Boolean>()
    val mustReload = MutableLiveData<Boolean>()
    val snackbarData = MutableLiveData<String>()
    /**
     * Holds the vehicle shown on screen. deleteCarInformation reads its id, so nothing can be
     * deleted until a get, add or update has posted one.
     */
    val vehicleData = MutableLiveData<Vehicle?>()
    val vehicleError = MutableLiveData<String?>()

    /**
     * addEntityVerification sets this to true before it checks data, so it is true even when no
     * action ends up being dispatched.
     */
    internal var enableObserver = false

    /**
     * Each public property below refers to the same LiveData instance as its internal counterpart,
     * so a value posted through either name reaches the same observers.
     */
    internal val _goToRatingsLiveData: MutableLiveData<Int> = MutableLiveData()
    val goToRatingsLiveData: MutableLiveData<Int> = _goToRatingsLiveData

    internal val _lastRatingLiveData: MutableLiveData<kotlin.Result<RatingHolder>> = MutableLiveData()
    val lastRatingLiveData: MutableLiveData<kotlin.Result<RatingHolder>> = _lastRatingLiveData

    internal val _updateUserLiveData: MutableLiveData<Boolean> = MutableLiveData()
    val updateUserLiveData: MutableLiveData<Boolean> = _updateUserLiveData

    init {
        // Both collections run in viewModelScope and are cancelled when the view model is cleared.
        // Each collector receives this instance.
        viewModelScope.launch {
            userDataStore.flow(true).collect(UserDataCollector(this@PrivateProfileViewModel))
        }

        viewModelScope.launch {
            permissionsStore.flow(false).collect(PermissionsCollector(this@PrivateProfileViewModel))
        }
    }

    /**
     * The id is fetched on IO, and getUserIdCoroutine is then run on Main with it.
     */
    fun getUserId() = viewModelScope.launch(Dispatchers.IO) {
        getUserUseCase.getId().also {
            withContext(Dispatchers.Main) {
                getUserIdCoroutine(it)
            }
        }
    }

    fun getLastRating() = viewModelScope.launch(Dispatchers.IO) {
        // The id is read once, before collection starts, and the same value is passed with every
        // ratings emission.
        val userId = getUserUseCase.getId()
        // collectLatest cancels a loadLastRating call that is still running when a newer ratings
        // emission arrives.
        getRatingsUseCase().collectLatest {
            loadLastRating(userId, it)
        }
    }

    fun updateAvatar(avatar: Bitmap?) = viewModelScope.launch(Dispatchers.IO) {
        updateAvatarCoroutine(avatar)
    }

    fun updateProfileData(name: String?, surname: String?, birthdate: String?, nationality: String?, documentIdType: String?, documentIdNumber: String?, countryOfResidence: String?) = viewModelScope.launch(Dispatchers.IO) {
        data.postValue(Result.Loading())
        // A dd/MM/yyyy input is parsed to midnight of that day in the default time zone and
        // reformatted as year-month-day with a T00:00:00 time. The Z is a quoted literal, so the
        // local time is printed unchanged. An empty or null birthdate is sent as null. Input that
        // cannot be parsed makes parse throw ParseException, which this method does not catch, so
        // no action is dispatched after Loading.
        val birthdateString: String? = if (!birthdate.isNullOrEmpty()) {
            val sdfIn = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).parse(birthdate)
            sdfIn?.let {
                val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault())
                sdf.format(it)
            }
        } else null

        dispatcher.dispatch(
            RequestUpdateUserDataAction(
                name = name,
                surname = surname,
                nationality = nationality,
                birthdate = birthdateString,
                nationalDocumentType = documentIdType,
                nationalDocumentId = documentIdNumber,
                countryOfResidence = countryOfResidence
            )
        )
    }

    /**
     * Only the description is named in the action. The other fields are left at the action's own
     * defaults.
     */
    fun updateAboutMe(aboutMe: String) = viewModelScope.launch(Dispatchers.IO) {
        data.postValue(Result.Loading())
        dispatcher.dispatch(
            RequestUpdateUserDataAction(
                description = aboutMe,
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

        // Requires data to hold a Success. In any other state the coroutine returns without
        // dispatching the action.
        val userData = (data.value as? Result.Success)?.value ?: return@launch
        dispatcher.dispatch(
            RequestUpdateDomainAction(
                userId = userData.id,
                emailOrCode = codeOrEmail
            )
        )
    }

    fun deleteUser(context: Context, fragment: Fragment) = viewModelScope.launch(Dispatchers.IO) {
        val currentUser = (data.value is Result.Success)

        try {
            // If data is not a Success, this cast throws ClassCastException. The catch below then
            // posts Failure, and nothing is deleted or signed out.
            val userId = (data.value as Result.Success).value.id
            data.postValue(Result.Loading())
            // The server-side deletion runs before any local cleanup. If it throws, the session
            // action, the sign-outs and the preference clearing are all skipped.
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
            HoopConstants.microsoftSingleAccountApp?.signOut(SignOutLogger())
            // Okta sign-out runs only when a client is configured and the fragment is still
            // attached to an activity.
            HoopConstants.oktaClient?.let {
                fragment.activity?.let { activity ->
                    it.signOutOfOkta(activity)
                }
            }


            // Both preference stores are cleared last, after the session has been dropped and
            // every provider has been signed out.
            PreferenceUtil.getInstance(context).clearPreferences()
            PreferenceUtils(context).clear()
        } catch (ex: Exception) {
            data.postValue(Result.Failure(ex))
        }

    }

    /**
     * This does nothing without a Success in data. Only a successful response with a non-null body
     * updates vehicleData. HTTP errors leave the value unchanged and report nothing, and
     * exceptions are only recorded to Crashlytics.
     */
    fun updateCarInformation(vehicleId: Int, model: String, plate: String, color: String, sticker: String) = viewModelScope.launch(Dispatchers.IO) {
        val userId = (data.value as? Result.Success)?.value?.id ?: return@launch
        try {
            val response = usersApi.updateVehicle(
                userId = userId,
                vehicleId = vehicleId,
                model = model,
                plate = plate,
                color = color,
                ecoDistintion = sticker
            )
            if (response.isSuccessful && response.body() != null)
                vehicleData.postValue(response.body())
        } catch (ex: Exception) {
            FirebaseCrashlytics.getInstance().recordException(ex)
        }
    }

    /**
     * This has the same guards as updateCarInformation. The vehicle returned by the add call
     * becomes the displayed vehicle.
     */
    fun addCarInformation(model: String, plate: String, color: String, sticker: String) = viewModelScope.launch(Dispatchers.IO) {
        val userId = (data.value as? Result.Success)?.value?.id ?: return@launch
        try {
            val response = usersApi.addVehicle(
                id = userId,
                model = model,
                plate = plate,
                color = color,
                ecoDistintion = sticker
            )
            if (response.isSuccessful && response.body() != null)
                vehicleData.postValue(response.body())
        } catch (ex: Exception) {
            FirebaseCrashlytics.getInstance().recordException(ex)
        }
    }

    fun getCarInformation() = viewModelScope.launch(Dispatchers.IO) {
        val userId = (data.value as? Result.Success)?.value?.id ?: return@launch
        try {
            with(usersApi.getVehicles(userId)) {
                // When there are several vehicles, the last one in the response list is shown. For
                // example, with three vehicles the third is posted. An empty or failed response
                // leaves vehicleData as it was.
                if (isSuccessful && body()?.isNotEmpty() == true) {
                    vehicleData.postValue(body()?.last())
                }
            }
        } catch (ex: Exception) {
            FirebaseCrashlytics.getInstance().recordException(ex)
        }
    }

    fun deleteCarInformation() = viewModelScope.launch(Dispatchers.IO) {
        // Returns when no vehicle is loaded. Otherwise the id of the currently displayed vehicle
        // is deleted.
        with(vehicleData.value ?: return@launch) {
            // Deletion errors go to vehicleError. A successful deletion clears vehicleData.
            deleteVehicleUseCase(id).catch<kotlin.Result<Any?>>(DeleteCarErrorHandler(this@PrivateProfileViewModel))
                .collectLatest(DeleteCarResultHandler(this@PrivateProfileViewModel))
        }
    }

    fun getUserInformation() = viewModelScope.launch(Dispatchers.IO) {
        try {
            // Exceptions from the user flow, or from getUserInformationCoroutine for any emission,
            // end the collection and are recorded to Crashlytics. A newer emission cancels the
            // handling of the previous one.
            getUserUseCase().collectLatest {
                getUserInformationCoroutine(it)
            }
        } catch (ex: Exception) {
            FirebaseCrashlytics.getInstance().recordException(ex)
        }
    }
}
