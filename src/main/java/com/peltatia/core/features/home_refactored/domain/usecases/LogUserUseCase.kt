/*
 * Signs the current user in to, and out of, several services and local storage. logIn takes the
 * last result of the user flow and, only on success, identifies the user with Customer.io,
 * registers them with Intercom by id, name, email and language, and signs them into beldeTro.
 * logOut runs two try blocks in order. The first clears the service identities and empties both
 * Room tables. The second clears preferences and signs out of the single-sign-on clients. An
 * exception in the first block returns at once, so the second never runs.
 */
package com.peltatia.core.features.home_refactored.domain.usecases

import android.app.Activity
import android.content.Context
import com.peltatia.core.common.domain.usecases.GetUserUseCase
import com.peltatia.core.common.extensions.PreferenceUtils
import com.peltatia.core.common.extensions.emptyString
import com.peltatia.core.features.chat.BeldeTro
import com.peltatia.core.init.HoopConstants
import com.peltatia.core.room.authentication.AuthenticationDao
import com.peltatia.core.room.userData.UserDataDao
import io.customer.sdk.CustomerIO
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.UserAttributes
import io.intercom.android.sdk.identity.Registration
import java.util.Locale
import kotlinx.coroutines.flow.lastOrNull
import utils.PreferenceUtil

class LogUserUseCase (
    private val context: Context,
    private val getUserUseCase: GetUserUseCase,
    private val customerIO: CustomerIO,
    private val beldeTro: BeldeTro,
    private val intercom: Intercom,
    private val authenticationDao: AuthenticationDao,
    private val userDao: UserDataDao,
) {
    suspend fun logIn() {
        // lastOrNull waits for the flow to finish; an empty flow or a failed result signs nothing
        // in.
        getUserUseCase().lastOrNull()?.onSuccess { user ->
            customerIO.identify(user.id.toString())
            // A null email is passed as emptyString().
            loginIntercom(user.id.toString(), "${user.name} ${user.surname}", user.email ?: emptyString())
            beldeTro.signIn(user.id.toString(), user.name ?: "No Name", user.avatarUrl)
        }
    }

    suspend fun logOut(activity: Activity?) {
        // If any call here throws, the method returns, so preferences stay and the sign-outs below
        // are skipped.
        try {
            customerIO.clearIdentify()
            intercom.logout()
            beldeTro.logout()
            authenticationDao.deleteAll()
            userDao.deleteAll()
        } catch (ex: Exception){
            ex.printStackTrace()
            return
        }

        try {
            PreferenceUtil.getInstance(context).clearPreferences()
            PreferenceUtils(context).clear()
            HoopConstants.microsoftSingleAccountApp?.signOut()
            // Okta sign-out needs an activity, so a null activity skips it.
            activity?.let { HoopConstants.oktaClient?.signOutOfOkta(it) }
        } catch (e: Exception){
            e.printStackTrace()
            return
        }
    }

    /**
     * Logs the user in by id first, then attaches name, email and language as attributes.
     */
    private fun loginIntercom(userId: String, name: String, email: String) {
        val registration = Registration.create().withUserId(userId)
        val language = getLanguage()
        val userAttributes = UserAttributes.Builder()
            .withName(name)
            .withEmail(email)
            .withLanguageOverride(language)
            .build()
        intercom.loginIdentifiedUser(registration)
        intercom.updateUser(userAttributes)
    }

    /**
     * Keeps only the primary language subtag, e.g. "en-US" gives "en". A tag without a hyphen is
     * returned whole.
     */
    private fun getLanguage(): String =
        (Locale.getDefault().toLanguageTag().split("-")[0])
}
