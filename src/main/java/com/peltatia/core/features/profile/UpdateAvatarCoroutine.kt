/*
 * Uploads a bitmap as the user's avatar and dispatches a user-data update carrying the returned
 * URL, posting Loading and any Failure to data.
 */
package com.peltatia.core.features.profile

import android.graphics.Bitmap
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.peltatia.core.common.domain.userdata.RequestUpdateUserDataAction
import com.peltatia.core.common.extensions.imageToString
import com.peltatia.fluxy.Result
import retrofit2.HttpException
import timber.log.Timber

suspend fun PrivateProfileViewModel.updateAvatarCoroutine(bitmap: Bitmap?) {
    // A null bitmap is ignored without posting Loading.
    if (bitmap == null) return

    data.postValue(Result.Loading())

    try {
        val uploadedResult = mediaApi.uploadAvatar(imageToString(bitmap, true))
        dispatcher.dispatch(RequestUpdateUserDataAction(avatar = uploadedResult.url))
    } catch (exception: HttpException) {
        Timber.e(exception)
        data.postValue(Result.Failure(exception))
        FirebaseCrashlytics.getInstance().recordException(exception)
    } catch (exception: Exception) {
        data.postValue(Result.Failure(exception))
        Timber.e(exception)
        FirebaseCrashlytics.getInstance().recordException(exception)
    }
}
