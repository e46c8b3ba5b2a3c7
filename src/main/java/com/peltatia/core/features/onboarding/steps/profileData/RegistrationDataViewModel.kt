/*
 * The view model handles the onboarding profile step by uploading an optional avatar through
 * mediaApi, then dispatching RequestUpdateUserDataAction with the avatar URL, a reformatted
 * birthday and the other fields. The outcome does not come back from the call. The init block
 * collects the session store's flow and mirrors its userUpdated result into isProfileUpdated, and
 * a second collector sets permissionsGranted from the permissions store. getPhoneNumber reads a
 * one-time snapshot of the session state.
 */
package com.peltatia.core.features.onboarding.steps.profileData

import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.peltatia.core.base.BaseViewModel
import com.peltatia.core.common.domain.userdata.RequestUpdateUserDataAction
import com.peltatia.core.common.extensions.imageToString
import com.peltatia.core.domain.permissions.PermissionsStore
import com.peltatia.core.domain.session.SessionStore
import com.peltatia.core.network.apis.MediaApi
import com.peltatia.fluxy.Dispatcher
import com.peltatia.fluxy.Result
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import timber.log.Timber

class RegistrationDataViewModel(private val mediaApi: MediaApi,
                                private val dispatcher: Dispatcher,
                                private val sessionStore: SessionStore,
                                private val permissionsStore: PermissionsStore): BaseViewModel() {

    /**
     * Written from two places: updateProfile posts Loading, and the session collector posts every
     * later state.
     */
    val isProfileUpdated = MutableLiveData<Result<Boolean>>()
    /**
     * Only ever posted true, so once set it stays true for the life of this view model.
     */
    val permissionsGranted = MutableLiveData<Boolean>()


    init {

        viewModelScope.launch {
            sessionStore.flow(true).collect {
                withContext(Dispatchers.Main){
                    when(val userUpdated = it.userUpdated){
                        is Result.Success ->{
                            // A Success(false) posts nothing, so observers keep the previous
                            // value, such as the Loading posted by updateProfile.
                            if(userUpdated.value){
                                isProfileUpdated.postValue(Result.Success(true))
                            }
                        }
                        is Result.Loading ->{
                            isProfileUpdated.postValue(Result.Loading())
                        }
                        is Result.Empty ->{
                            isProfileUpdated.postValue(Result.Empty())
                        }
                        is Result.Failure ->{
                            isProfileUpdated.postValue(Result.Failure(userUpdated.exception))
                        }
                    }
                }
            }
        }

        viewModelScope.launch {
            permissionsStore.flow(true).collect{
                withContext(Dispatchers.Main){
                    // Both the camera and the read-storage permissions must be granted; one
                    // without the other posts nothing.
                    if(it.camera && it.readStorage){
                        permissionsGranted.postValue(true)
                    }
                }
            }
        }

    }

    fun updateProfile(
        name: String,
        surname: String?,
        avatar: Bitmap?,
        birthday: String,
        phoneNumber: String,
        email: String?,
        internalId: String?
    ): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            // Posted before the upload starts, so observers see Loading for the whole upload and
            // dispatch.
            isProfileUpdated.postValue(Result.Loading())
            val pictureAuthorizationToken =
                avatar?.let { imageToString(it, true) }
            // The input must be in day/month/year form; a ParseException here is not caught and
            // ends the coroutine before anything is dispatched. For example, "05/03/1990" parses
            // and is later formatted as "1990-03-05".
            val oldBirthday = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).parse(birthday)
            val newBirthday = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            var pictureUrl: String? = null
            // A failed avatar upload is logged and the profile is updated without an image
            if(pictureAuthorizationToken != null) {
                try {
                    pictureUrl = mediaApi.uploadAvatar(pictureAuthorizationToken).url
                }catch (e: HttpException){
                    Timber.e(e)
                }catch (e: Exception){
                    Timber.e(e)
                }
            }
            // The update is always dispatched, with a null avatar when there is no avatar or the
            // upload fails. The result reaches isProfileUpdated through the session flow, not from
            // this coroutine.
            dispatcher.dispatch(
                RequestUpdateUserDataAction(
                    name = name,
                    surname = surname,
                    avatar = pictureUrl,
                    birthdate = newBirthday.format(oldBirthday!!),
                    email = email,
                    phoneNumber = phoneNumber,
                    internalId = internalId
                )
            )
        }
    }

    fun getPhoneNumber(): String?{
        // This is a one-time read of the current state, so later OTP changes are not reflected
        // until the method is called again.
        val sessionState = sessionStore.state
        // Only a successful OTP result yields a number; Loading, Empty and Failure all return
        // null.
        return when (sessionState.otp){
            is Result.Success ->{
                sessionState.otp.value.phoneNumber
            }
            else-> null
        }
    }


}
