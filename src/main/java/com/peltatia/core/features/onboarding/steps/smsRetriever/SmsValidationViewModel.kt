/*
 * Runs the phone sign-in step of onboarding, with automatic reading of the SMS code. Construction
 * starts the SMS Retriever. The nested receiver pulls a six-digit code from each retrieved message
 * into a shared LiveData. signIn picks one of two paths: direct phone authentication when the
 * stored OTP is valid for login, or sign-up followed by authentication. In both paths a coroutine
 * collects session store states and maps them onto passwordValidated, then the matching action is
 * dispatched. Social data from setProvider must be set before signIn for sign-up to use it, and
 * onCleared cancels the collector.
 */
package com.peltatia.core.features.onboarding.steps.smsRetriever

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import androidx.lifecycle.MutableLiveData

import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.peltatia.core.base.BaseViewModel
import com.peltatia.core.common.extensions.PreferenceUtils
import com.peltatia.core.domain.session.RequestAuthPhoneAction
import com.peltatia.core.domain.session.RequestAuthSocialAction
import com.peltatia.core.domain.session.RequestOTPAction
import com.peltatia.core.domain.session.RequestSignUpAction
import com.peltatia.core.domain.session.SessionStore
import com.peltatia.fluxy.Dispatcher
import com.peltatia.fluxy.Result

import java.util.regex.Pattern

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
* Handles sms auto code generation and access
* From message com.google.android.gms.auth.api.phone.SMS_RETRIEVED
*/
class SmsValidationViewModel

constructor (context: Context,
                private val dispatcher: Dispatcher,
                private val sessionStore: SessionStore) : BaseViewModel() {

    // Success(true) means login with an existing valid OTP; Success(false) means sign-up followed
    // by authentication finished. Failure carries the store's exception.
    val passwordValidated: MutableLiveData<Result<Boolean>> = MutableLiveData()

    private var phone: String? = null
    private var password: String? = null
    private var socialProvider: String? = null
    private var socialAccessToken: String? = null
    private var socialClientId: String? = null
    private var socialId: String? = null
    // The single active store collector; signIn and onCleared cancel it.
    private var sessionJob: Job? = null

    val phoneNumber: String?
        get() {
            // Read from the store state on each access, so it reflects the latest OTP request; it
            // is null while the OTP is loading, failed or empty.
            val otpResult = sessionStore.state.otp
            return if (otpResult is Result.Success) {
                otpResult.value.phoneNumber
            } else {
                null
            }
        }

    init {
        // Results arrive later as SMS_RETRIEVED broadcasts, which MySMSBroadcastReceiver handles.
        SmsRetriever.getClient(context).startSmsRetriever()
    }

    class MySMSBroadcastReceiver : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {

            if (SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {
                val extras = intent.extras
                // A missing or unrecognised status falls through the when without posting
                // anything.
                val status = extras!!.get(SmsRetriever.EXTRA_STATUS) as Status?
                when (status?.statusCode) {
                    CommonStatusCodes.SUCCESS -> {
                        val message = extras.get(SmsRetriever.EXTRA_SMS_MESSAGE) as String?
                        if (message != null) {
                            // find takes the first six-digit run anywhere in the text: "Your code
                            // is 482913." yields "482913", and "12345678" yields "123456".
                            val pattern = Pattern.compile("\\d\\d\\d\\d\\d\\d")
                            val m = pattern.matcher(message)
                            if (m.find()) {
                                smsReceived.postValue(m.group(0))
                            }
                        }
                    }
                    // A timeout posts nothing, so observers keep the last code, if any.
                    CommonStatusCodes.TIMEOUT -> {
                    }
                }
            }
        }

        private fun registerBroadcastReceiver() {}

        companion object {
            /**
             * Lives in the companion, so every receiver instance posts to one LiveData that
             * screens can observe without holding a receiver.
             */
            val smsReceived: MutableLiveData<String> = MutableLiveData()
        }
    }

    fun signIn(phone: String, password: String, context: Context) {
        this.passwordValidated.postValue(Result.Loading())
        // Stops the previous collector so that older flows no longer write to passwordValidated.
        sessionJob?.cancel()
        this.phone = phone
        this.password = password

        // check if user has a valid OTP
        if (sessionStore.state.otp is Result.Success && (sessionStore.state.otp as Result.Success).value.isValidForLogin) {
            // valid OTP: authenticate directly
            sessionJob = GlobalScope.launch {
                // The collector starts before the action is dispatched, so it sees the auth states
                // that action produces. Each signIn call replaces the previous collector.
                sessionStore.flow(true).collect {
                    // Each emission is handled on the main thread before the next is collected.
                    withContext(Dispatchers.Main) {


                        when {
                            it.auth is Result.Success -> passwordValidated.postValue(Result.Success(true))
                            it.auth is Result.Loading -> passwordValidated.postValue(Result.Loading())
                            it.auth is Result.Failure -> passwordValidated.postValue(Result.Failure(it.auth.exception))
                        }
                    }
                }
            }
            dispatcher.dispatch(RequestAuthPhoneAction(phone, password))
        } else {
            // sign up first, then authenticate

            sessionJob = GlobalScope.launch {
                sessionStore.flow(true).collect {
                    withContext(Dispatchers.Main) {

                        when {
                            // Branch order matters: the first matching condition wins, so an auth
                            // failure after sign-up is reported before the Empty, Success and
                            // Loading cases.
                            it.userData is Result.Success && it.auth is Result.Failure -> passwordValidated.postValue(Result.Failure(it.auth.exception))

                            // signed up, not yet authenticated
                            it.userData is Result.Success && it.auth is Result.Empty -> {

                                // authenticate through the social provider if one was set
                                if (socialProvider != null) {
                                    // This branch runs for every state with userData Success and
                                    // auth Empty, so each such emission dispatches another auth
                                    // action.
                                    dispatcher.dispatch(RequestAuthSocialAction(socialProvider!!, socialAccessToken!!, socialClientId))

                                } else {
                                    dispatcher.dispatch(RequestAuthPhoneAction(phone, password))
                                }
                            }
                            // all done
                            it.userData is Result.Success && it.auth is Result.Success -> passwordValidated.postValue(Result.Success(false))
                            it.userData is Result.Success && it.auth is Result.Loading -> passwordValidated.postValue(Result.Loading())

                            // Reached only when userData is not Success, since all earlier
                            // branches require it.
                            it.userData is Result.Loading -> passwordValidated.postValue(Result.Loading())
                            it.userData is Result.Failure -> passwordValidated.postValue(Result.Failure(it.userData.exception))
                        }
                    }
                }
            }

            // Without a selected country, no sign-up is dispatched, and passwordValidated stays at
            // Loading unless the store emits something else.
            val countryId = PreferenceUtils(context).getSelectedCountry()?.id
            if (countryId != null) {

                // The country id passes through toInt().toString(), so a floating id such as 34.0
                // is sent as "34".
                dispatcher.dispatch(RequestSignUpAction(phone,
                        password,
                        socialProvider,
                        socialId,
                        socialAccessToken,
                        countryId.toInt().toString(),
                        socialClientId))
            }

        }

    }

    fun otpRequest(phoneNumber: String) {
        // The store's resulting otp state is what phoneNumber and signIn's path choice read.
        dispatcher.dispatch(RequestOTPAction(phoneNumber))
    }


    /**
     * Stores the social provider data used for sign up and authentication.
     */
    fun setProvider(provider: String? = null, providerToken: String?, providerId: String? = null, socialClientId: String? = null) {
        // A null provider makes the sign-up path authenticate with phone and password instead.
        socialProvider = provider
        socialAccessToken = providerToken
        socialId = providerId
        this.socialClientId = socialClientId
    }

    override fun onCleared() {
        // GlobalScope coroutines are not bound to this ViewModel, so the collector would outlive
        // it without this cancel.
        sessionJob?.cancel()
        super.onCleared()
    }
}
