/*
 * Connects the country and session stores to LiveData for the phone-number onboarding screen. On
 * creation it dispatches an OTP clear action and then collects both stores' flows for as long as
 * the view model lives. Country states go to phoneCodesState, and each session OTP result is
 * turned into a Result<Boolean> on phoneAuthentication. getPhoneCodes and otpRequest only dispatch
 * actions, and their outcomes come back through those collected flows.
 */
package com.peltatia.features.onboarding.phone_number

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.peltatia.core.base.BaseViewModel
import com.peltatia.core.domain.countries.CountryState
import com.peltatia.core.domain.countries.CountryStore
import com.peltatia.core.domain.session.RequestClearOTPAction
import com.peltatia.core.domain.session.RequestOTPAction
import com.peltatia.core.domain.session.SessionStore
import com.peltatia.fluxy.Dispatcher
import com.peltatia.fluxy.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PhoneNumberViewModel(
    private val dispatcher: Dispatcher,
    private val sessionStore: SessionStore,

    private val countryStore: CountryStore
) : BaseViewModel() {

    /**
     * Mirrors the four cases of the session store's otp result, but a success carries only the
     * isValidForLogin flag.
     */
    val phoneAuthentication: MutableLiveData<Result<Boolean>> = MutableLiveData()
    private val _phoneCodesState = MutableLiveData<CountryState>()
    val phoneCodesState: MutableLiveData<CountryState> = _phoneCodesState

    init {
        // Dispatched before either collection is launched, so the clear is issued ahead of any OTP
        // request this view model makes.
        dispatcher.dispatch(RequestClearOTPAction())
        viewModelScope.launch(Dispatchers.IO) {
            countryStore.flow(true).collect {
                withContext(Dispatchers.Main) {
                    _phoneCodesState.postValue(it)
                }
            }
        }
        // Runs in viewModelScope, so this collection is cancelled when the view model is
        // cleared.
        viewModelScope.launch(Dispatchers.Default) {
            sessionStore.flow(true).collect {
                withContext(Dispatchers.Main) {
                    // Maps the OTP request state to whether the number can be used to log in
                    when (val otp = it.otp) {
                        is Result.Success -> {
                            // The rest of the OTP value is dropped here, so observers see only
                            // true or false.
                            phoneAuthentication.postValue(Result.Success(otp.value.isValidForLogin))
                        }
                        is Result.Loading -> {
                            phoneAuthentication.postValue(Result.Loading())
                        }
                        is Result.Empty -> {
                            phoneAuthentication.postValue(Result.Empty())
                        }
                        is Result.Failure -> {
                            // The store's exception is passed through unchanged.
                            phoneAuthentication.postValue(Result.Failure(otp.exception))
                        }
                    }
                }
            }
        }
    }

    /**
     * The returned Job covers only the dispatch, and the phone-code list itself arrives later
     * through phoneCodesState.
     */
    fun getPhoneCodes(): Job = viewModelScope.launch(Dispatchers.IO) {
        dispatcher.dispatchAsync(CountryStore.Action.RequestGetPhoneCodesList())
    }

    fun otpRequest(phoneNumber: String) {
        // Nothing is returned, and the result appears on phoneAuthentication when the session
        // store's otp state changes.
        dispatcher.dispatch(RequestOTPAction(phoneNumber))
    }
}
