/*
 * Backs the KYC personal data form: it streams stored user data into data and, on save, dispatches
 * an update and watches for its outcome. The init collector copies every emission of the store's
 * flow into data for the ViewModel's whole life. updateProfileData posts Loading, restarts the
 * outcome collector, converts the birthdate and then dispatches RequestUpdateUserDataAction. A
 * later Success sets action to true, which observers can treat as the signal to move on, while
 * Failure and Loading states reach data.
 */
package com.peltatia.features.kyc

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.peltatia.core.base.BaseViewModel
import com.peltatia.core.common.domain.userdata.RequestUpdateUserDataAction
import com.peltatia.core.common.domain.userdata.UserDataStore
import com.peltatia.core.common.extensions.calendarToString
import com.peltatia.core.domain.session.UserDataHolder
import com.peltatia.fluxy.Dispatcher
import com.peltatia.fluxy.Result
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class KycPersonalDataViewModel(
    private val dispatcher: Dispatcher,
    private val userDataStore: UserDataStore,
):
    BaseViewModel() {
    val data: MutableLiveData<Result<UserDataHolder>> = MutableLiveData()
    val action: MutableLiveData<Boolean> = MutableLiveData()
    private var updateJob: Job? = null

    init {
        viewModelScope.launch {
            // Collection stops only when viewModelScope is cancelled, so the form keeps following
            // later changes to the stored data.
            userDataStore.flow(true).collect {
                withContext(Dispatchers.Main) {
                    data.postValue(it.userData)
                }
            }
        }
    }

    fun updateProfileData(
        name: String?,
        surname: String?,
        birthdate: String?,
        nationality: String?,
        documentIdType: String?,
        idValue: String?,
        countryOfResidence: String?,
    ) {
        // Loading is posted before any work, so the screen shows progress at once, even when the
        // birthdate is blank or fails to parse.
        data.postValue(Result.Loading())
        updateJob?.cancel()
        updateJob = viewModelScope.launch {
            // Each call replaces the previous collector; it runs until the next call or until the
            // ViewModel is cleared. It is launched
            // before the dispatch so it receives the update's results, and success sets action to
            // true.
            userDataStore.flow(false).collect {
                withContext(Dispatchers.Main) {
                    when (it.userData) {
                        is Result.Success -> {
                            action.postValue(true)
                        }
                        is Result.Failure -> {
                            data.postValue(it.userData)
                        }
                        is Result.Loading -> {
                            data.postValue(it.userData)
                        }
                        is Result.Empty -> {}
                    }
                    data.postValue(it.userData)
                }
            }
        }

        // A null or blank birthdate skips parsing and sends a null birthdate in the action.
        val cal = if (!birthdate.isNullOrBlank()) {
            // The input must be day/month/year: "25/12/1990" becomes midnight UTC on 25 December
            // 1990. Lenient parsing rolls "31/02/1990" over to 3 March. Text that does not match
            // makes parse throw ParseException after Loading was posted and the collector started.
            val format = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).apply {
                timeZone = TimeZone.getTimeZone("UTC")
            }
            val date = format.parse(birthdate)
            // The parsed instant goes into a Calendar so that calendarToString can format it for
            // the action.
            Calendar.getInstance().apply {
                time = date
            }
        } else {
            null
        }
        // Apart from the birthdate, all fields pass through unchanged; documentIdType and idValue
        // go into the action's national document type and id.
        dispatcher.dispatch(
            RequestUpdateUserDataAction(
                name = name,
                surname = surname,
                birthdate = cal?.calendarToString(),
                nationality = nationality,
                countryOfResidence = countryOfResidence,
                nationalDocumentType = documentIdType,
                nationalDocumentId = idValue,
            )
        )
    }
}
