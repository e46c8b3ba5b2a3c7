/*
 * Sends a domain or code verification for the session's user and, when the server confirms it,
 * stores the server status and theme settings before publishing the result. The init block reads
 * the user id from the session store and sends the device language as a preference. If
 * verifyDomain runs before that id is set, it emits an empty error. Every state change goes
 * through emitUIModel, which posts a VerifyDomainUIModel to the LiveData on the main thread.
 */
package com.peltatia.core.features.onboarding.domain

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.peltatia.core.base.BaseViewModel
import com.peltatia.core.common.domain.userdata.UserDataController
import com.peltatia.core.common.extensions.emptyString
import com.peltatia.core.common.extensions.getThemeColours
import com.peltatia.core.common.extensions.getThemeImage
import com.peltatia.core.common.extensions.saveStatusPreferences
import com.peltatia.core.common.extensions.saveThemePrefs
import com.peltatia.core.common.network.apis.PreferenceReq
import com.peltatia.core.common.network.apis.StatusApi
import com.peltatia.core.common.network.apis.UsersApi
import com.peltatia.core.common.network.data.Status
import com.peltatia.core.domain.session.SessionStore
import com.peltatia.core.domain.session.UserDataHolder
import com.peltatia.core.init.HoopConstants
import com.peltatia.core.network.data.Domain
import com.peltatia.fluxy.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Locale

class VerifyDomainViewModel(
    private val context: Context,
    private val sessionStore: SessionStore,
    private val userApi: UsersApi,
    private val statusApi: StatusApi,
) : BaseViewModel() {

    private var userId: Int? = null
    private val _domainVerificationLiveData = MutableLiveData<VerifyDomainUIModel>()
    val domainVerificationLiveData = _domainVerificationLiveData

    fun verifyDomain(type: String, domain: String) = viewModelScope.launch(Dispatchers.IO) {
        try {
            emitUIModel(showLoading = true)
            // The type picks the argument slot: "VERIFICATION_TYPE_CODE" sends the value as the
            // second argument of addVerification, and any other type sends it as the third.
            userId?.let { userId ->
                val response = if (type == "VERIFICATION_TYPE_CODE") { userApi.addVerification(userId, domain, null) }
                else { userApi.addVerification(userId, null, domain) }
                val user = response.body()
                if (response.isSuccessful && user != null) {
                    // A null or false verifiesDomain counts as a failure and yields an empty error
                    // string rather than a server message.
                    if (user.verifiesDomain == true) {
                        // The status and theme are saved before the success model is emitted, so
                        // observers receive the domain only after the prefs are written.
                        getStatusAndApplyCustomization()

                        emitUIModel(showLoading = false, domain = user)
                    } else emitUIModel(showLoading = false, error = emptyString())
                } else emitUIModel(showLoading = false, error = response.errorBody()?.string())
            } ?: run { emitUIModel(showLoading = false, error = emptyString()) }
        } catch (e: Exception) {
            // Any exception, including one from the status call, ends loading and passes on its
            // message, which may be null.
            emitUIModel(showLoading = false, error = e.localizedMessage)
        }
    }

    fun restartUIModel() = viewModelScope.launch(Dispatchers.IO) { emitUIModel() }

    private suspend fun getStatusAndApplyCustomization() {
        val response = statusApi.getStatus()
        if (response.isSuccessful) {
            response.body()?.let { status ->
                status.customization?.let { customization ->
                    // Falls back to the default Hoop colours when the customization is incomplete
                    if (customization.primaryColor.isNullOrEmpty() ||
                        customization.accentColor.isNullOrEmpty() ||
                        customization.imageUrl.isNullOrEmpty()) {
                        saveThemePrefs(context, UserDataController.GREEN_HOOP_COLOR, UserDataController.PURPLE_HOOP_COLOR, "")
                    } else {
                        // Colours are stored with a "#" prefix, so a primaryColor of "FF0000"
                        // becomes "#FF0000".
                        saveThemePrefs(context, "#${customization.primaryColor}", "#${customization.accentColor}", customization.imageUrl)
                    }
                }
                // The status is saved even when it has no customization.
                saveStatusPreferences(context, status)

                // The theme is reapplied only when the status carries both colours and both colours
                // and the image read back from prefs are non-null.
                if (!status.customization?.primaryColor.isNullOrEmpty() &&
                    !status.customization?.accentColor.isNullOrEmpty() &&
                    getThemeColours(context) != null && getThemeImage(context) != null)
                    // This writes the theme prefs again from the status, this time with the colour
                    // values trimmed.
                    applyTheme(status)

                // A null money block leaves the previously set config in place.
                status.money?.let { moneyDto -> HoopConstants.moneyConfig = moneyDto }
            }
        }
    }

    init {
        viewModelScope.launch(Dispatchers.IO) {
            (sessionStore.state.userData as? Result.Success<UserDataHolder>)?.let { user ->
                userId = user.value.id
                // The preference carries a BCP 47 language tag such as "en-US".
                statusApi.putPreferences(user.value.id, PreferenceReq(getLanguage()))
            }
        }
    }

    private fun getLanguage(): String = Locale.getDefault().toLanguageTag()

    private fun applyTheme(status: Status) {
        saveThemePrefs(
            context,
            "#${status.customization?.primaryColor.toString().trim()}",
            "#${status.customization?.accentColor.toString().trim()}",
            status.customization?.imageUrl?.toString() ?: ""
        )
    }

    /**
     * If all arguments are left out, the model has null loading, domain and error, which is how
     * restartUIModel resets the screen.
     */
    private suspend fun emitUIModel(showLoading: Boolean? = null, domain: Domain? = null, error: String? = null) {
        withContext(Dispatchers.Main) {
            // LiveData.value may only be set on the main thread, so this switches away from the IO
            // dispatcher first.
            _domainVerificationLiveData.value = VerifyDomainUIModel(showLoading, domain, error)
        }
    }
}
