/*
 * Fans each user-data state out to the view model on the main thread: the raw result, a one-shot
 * update flag, a reload flag and snackbar messages. The enableObserver flag lets the verification
 * snackbar fire at most once, and every outcome except loading leaves that flag false.
 */
package com.peltatia.core.features.profile

import com.peltatia.core.common.domain.userdata.UserDataState
import com.peltatia.fluxy.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

internal class UserDataCollector(private val viewModel: PrivateProfileViewModel) :
    FlowCollector<UserDataState> {

    override suspend fun emit(value: UserDataState) = withContext<Unit>(Dispatchers.Main) {
        viewModel.data.postValue(value.userData)
        // Setting value directly requires the main thread, hence withContext; setting it and then
        // resetting it to false lets observers see the update once without the flag staying set.
        viewModel._updateUserLiveData.value = value.userDataUpdated
        viewModel._updateUserLiveData.value = false
        when (val userData = value.userData) {
            is Result.Success -> {
                viewModel.mustReload.postValue(true)
                // Only the first success after enableObserver is set shows a snackbar; clearing
                // the flag first stops repeats on later emissions.
                if (viewModel.enableObserver) {
                    viewModel.enableObserver = false
                    // With a verified domain, the mail and code keys can both be posted, in that
                    // order; otherwise the mail key is posted.
                    if (userData.value.verifications?.isDomainVerified == true) {
                        if (userData.value.domain?.email?.isNotEmpty() == true) {
                            viewModel.snackbarData.postValue("correctMail")
                        }
                        if (userData.value.domain?.code?.isNotEmpty() == true) {
                            viewModel.snackbarData.postValue("correctCode")
                        }
                    } else {
                        viewModel.snackbarData.postValue("correctMail")
                    }
                }
            }
            is Result.Loading -> return@withContext
            is Result.Failure -> {
                viewModel.enableObserver = false
                viewModel.snackbarData.postValue(userData.exception?.message)
            }
            else -> {
                viewModel.enableObserver = false
                viewModel.snackbarData.postValue("Error")
            }
        }
    }
}
