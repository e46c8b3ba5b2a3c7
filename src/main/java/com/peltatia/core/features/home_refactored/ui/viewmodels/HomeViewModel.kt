/*
 * Turns the results of the home screen's use cases into HomeUIModel snapshots, published through a
 * single LiveData. Each public action launches a coroutine in viewModelScope on the IO dispatcher,
 * calls one or more use cases and reports each outcome through emitUIModel. emitUIModel switches
 * to Main and replaces the whole model, setting only the fields passed and leaving the rest null.
 * Session changes are observed from init for the view model's lifetime. Fetching the status also
 * writes theme and status preferences and the global money config as side effects.
 */
package com.peltatia.core.features.home_refactored.ui.viewmodels

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.peltatia.core.R
import com.peltatia.core.common.domain.usecases.GetUserUseCase
import com.peltatia.core.common.extensions.emptyString
import com.peltatia.core.common.extensions.saveStatusPreferences
import com.peltatia.core.common.extensions.saveThemePrefs
import com.peltatia.core.common.network.data.Status
import com.peltatia.core.common.utils.AppsFlyerConversionListener
import com.peltatia.core.common.utils.CustomConversionListener
import com.peltatia.core.common.utils.getPrimaryColor
import com.peltatia.core.common.utils.getSecondaryColor
import com.peltatia.core.domain.session.SessionStore
import com.peltatia.core.domain.session.UserDataHolder
import com.peltatia.core.features.home_refactored.domain.usecases.GetCommutesUseCase
import com.peltatia.core.features.home_refactored.domain.usecases.LogUserUseCase
import com.peltatia.core.features.home_refactored.domain.usecases.SavePreferencesUseCase
import com.peltatia.core.features.home_refactored.entities.HomeUIModel
import com.peltatia.core.init.HoopConstants
import com.peltatia.features.home_refactored.domain.usecases.DeleteCommuteUseCase
import com.peltatia.features.home_refactored.domain.usecases.GetStatusUseCase
import com.peltatia.features.home_refactored.domain.usecases.SwitchCommuteTypeUseCase
import com.peltatia.features.home_refactored.domain.usecases.UpdateCommuteStatusUseCase
import com.peltatia.features.home_refactored.entities.Commute
import com.peltatia.features.ratings.domain.usecases.GetRatingsUseCase
import com.peltatia.features.ratings.entities.Rating
import com.peltatia.fluxy.Dispatcher
import com.peltatia.fluxy.Result
import com.segment.analytics.Analytics
import io.customer.sdk.extensions.takeIfNotBlank
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onEach
import java.math.BigInteger

class HomeViewModel(
    internal val getUserUseCase: GetUserUseCase,
    private val getCommutesUseCase: GetCommutesUseCase,
    internal val logUserUseCase: LogUserUseCase,
    internal val updateCommuteStatusUseCase: UpdateCommuteStatusUseCase,
    private val switchCommuteTypeUseCase: SwitchCommuteTypeUseCase,
    internal val deleteCommuteUseCase: DeleteCommuteUseCase,
    private val getStatusUseCase: GetStatusUseCase,
    private val savePreferencesUseCase: SavePreferencesUseCase,
    private val getRatingsUseCase: GetRatingsUseCase,
    internal val dispatcher: Dispatcher,
    private val sessionStore: SessionStore,
    internal val analytics: Analytics
) : ViewModel() {

    private val _homeLiveData: MutableLiveData<HomeUIModel> = MutableLiveData()
    /**
     * This exposes the same mutable object as the private field, so code outside the class can
     * also set values on it.
     */
    val homeLiveData: MutableLiveData<HomeUIModel> = _homeLiveData

    init {
        // Every session state change re-emits its user data error message and user info, and shows
        // the user loading while there is no session. Observation lasts as long as viewModelScope.
        viewModelScope.launch(Dispatchers.IO) {
            // For each state, onEach hands it to SessionStateCollector before collect runs, so
            // anything that collector emits comes before the error or user-info model for that
            // state.
            sessionStore
                .flow(true)
                .onEach(SessionStateCollector(this, this@HomeViewModel)::emit)
                .collect { state ->
                    emitUIModel(
                        showError = (state.userData as? Result.Failure)?.exception?.message,
                        showUserInfo = (state.userData as? Result.Success)?.value
                    )
                }
        }
    }

    /**
     * A null context skips the theme and status preferences, and the update check then reports
     * false. savePreferencesUseCase runs after either branch.
     */
    fun getStatusAndSavePreferences(context: Context?): Job =
        viewModelScope.launch(Dispatchers.IO) {
            getStatusUseCase.invoke().onSuccess { status ->
                context?.let { ctx ->
                    applyTheme(ctx, status)
                    saveStatusPreferences(ctx, status)
                }
                // A null money block keeps whatever config HoopConstants already holds rather than
                // clearing it.
                status.money?.let {
                    HoopConstants.moneyConfig = it
                }
                // showUpdatedColors is emitted only after applyTheme has written the new colors. A
                // blank image URL becomes null, so no logo field is set.
                emitUIModel(
                    showCompanyLogo = status.customization?.imageUrl?.takeIfNotBlank(),
                    showPendingPayments = status.hasPendingPayments,
                    showUpdateNeeded = isUpdateNeeded(
                        context,
                        status.latestRequiredVersionAndroid
                    ),
                    showUpdatedColors = true
                )
            }.onFailure {
                // Prefers localizedMessage and falls back to message, then to an empty string. For
                // example, a blank localizedMessage with message "timeout" shows "timeout".
                emitUIModel(
                    showError = if(it.localizedMessage.isNullOrBlank()) it.message ?: emptyString() else it.localizedMessage
                )
            }
            savePreferencesUseCase.invoke()
        }

    fun getUserInfo(): Job =
        viewModelScope.launch(Dispatchers.IO) {
            // A failed status call becomes null and is handed to the collector as such, instead of
            // stopping the user fetch.
            val status = getStatusUseCase.invoke().getOrNull()
            getUserUseCase.invoke().collect(HomeViewModelGetUserInfoCollector(this@HomeViewModel, status))
        }

    fun getCommutes(context: Context?): Job =
        viewModelScope.launch(Dispatchers.IO) {
            // The loading flag goes out before the first result. collectLatest cancels handling of
            // an earlier result once a newer one arrives.
            emitUIModel(showCommutesLoading = true)
            getCommutesUseCase.invoke(context).collectLatest {
                HomeViewModelGetCommutesResultBlock(this@HomeViewModel)(it)
            }
        }

    fun switchCommuteType(context: Context?, commute: Commute): Job =
        viewModelScope.launch(Dispatchers.IO) {
            switchCommuteTypeUseCase.invoke(context, commute).onSuccess {
                // Success carries the single updated commute wrapped in a one-item list.
                emitUIModel(showUpdatedCommutes = listOf(it))
            }.onFailure {
                emitUIModel(
                    showError = if(it.localizedMessage.isNullOrBlank()) it.message ?: emptyString() else it.localizedMessage,
                )
            }
        }

    fun enableDisableCommutes(context: Context?, commutes: List<Commute>): Job =
        viewModelScope.launch(Dispatchers.IO) {
            // With a null context nothing runs and nothing is emitted, not even a loading state.
            context?.let {
                HomeViewModelEnableDisableCommutesBlock(commutes, it, this@HomeViewModel)(this)
            }
        }

    fun deleteCommutes(commutes: List<Commute>): Job =
        viewModelScope.launch(Dispatchers.IO) {
            emitUIModel(showCommutesActionLoading = true)
            // Deletions run concurrently as children of this coroutine, and awaitAll waits for
            // every one before any model is emitted.
            val commutesResponse = commutes.map { commute ->
                async {
                    deleteCommute(commute)
                }
            }.awaitAll()
            // getOrThrow cannot throw here because only successful results pass the filter.
            val commutesSuccess = commutesResponse.filter { it.isSuccess }.map { it.getOrThrow() }
            // If none succeed, deleteCommutes is null. For example, with three commutes where two
            // succeed and one fails, the first model carries the two deleted commutes and the
            // second carries the failure's message.
            emitUIModel(
                showCommutesActionLoading = false,
                deleteCommutes = commutesSuccess.ifEmpty { null }
            )

            val commutesErrors = commutesResponse.filter { it.isFailure }.map { it.exceptionOrNull() }
            // Only the first failure is reported, whatever the number of failures.
            commutesErrors.firstOrNull()?.let {
                emitUIModel(
                    showCommutesActionLoading = false,
                    showError = if (it?.localizedMessage.isNullOrBlank())
                        it?.message ?: emptyString()
                    else it?.localizedMessage
                )
            }
        }

    fun getPendingRatings(): Job =
        viewModelScope.launch(Dispatchers.IO) {
            // The user id is read once, before collecting, and reused for every ratings result.
            val userId = getUserUseCase.getId()
            getRatingsUseCase.invoke().collectLatest {
                HomeViewModelGetPendingRatingsResultBlock(this@HomeViewModel, userId)(it)
            }
        }

    fun logOut(activity: Activity?): Job =
        viewModelScope.launch(Dispatchers.IO) {
            logUserUseCase.logOut(activity)
            // Navigation to onboarding is emitted only after logOut returns.
            emitUIModel(goToOnBoarding = true)
        }

    private fun applyTheme(context: Context, status: Status) {
        // Missing customization colors fall back to the app defaults.
        val primaryColor = status.customization?.primaryColor ?: getPrimaryColor()
        val secondaryColor = status.customization?.accentColor ?: getSecondaryColor()
        val carouselUrl = status.customization?.imageUrl.takeIf { !it.isNullOrBlank() } ?: emptyString()
        // Each color is trimmed and then prefixed with "#", so " abc " is saved as "#abc". A blank
        // or null image URL is saved as an empty string.
        saveThemePrefs(context, "$HASHTAG${primaryColor.trim()}", "$HASHTAG${secondaryColor.trim()}", carouselUrl)
    }

    // Compares the numbers of the installed and the required version names part by part.
    private fun isUpdateNeeded(context: Context?, latestVersion: String?): Boolean {
        // Every run of digits becomes one BigInteger, so "2.10.3-beta" gives [2, 10, 3] and very
        // long digit runs cannot overflow.
        val currentAppVersion = context?.let {
            it.packageManager?.getPackageInfo(
                it.packageName,
                0
            )?.versionName
        }?.let { version ->
            Regex("\\d+").findAll(version).map { it.value.toBigInteger() }.toList()
        }
        val remoteVersion = latestVersion?.let { version ->
            Regex("\\d+").findAll(version).map { it.value.toBigInteger() }.toList()
        }
        // A missing context, package info, version name or required version means no update is
        // requested.
        return if (currentAppVersion != null && remoteVersion != null) {
            isVersionLower(currentAppVersion, remoteVersion)
        } else {
            false
        }
    }

    /**
     * The shorter list is padded with zeros, and the first differing part decides. [2, 10] against
     * [2, 9, 5] stops at 10 versus 9 and returns false, while [1, 2] against [1, 2, 0] is equal
     * and also returns false.
     */
    private fun isVersionLower(current: List<BigInteger>, required: List<BigInteger>): Boolean {
        for (i in 0 until maxOf(current.size, required.size)) {
            val c = current.getOrElse(i) { BigInteger.ZERO }
            val r = required.getOrElse(i) { BigInteger.ZERO }
            if (c != r) return c < r
        }
        return false
    }

    fun checkDeeplink(context: Context?): Job =
        viewModelScope.launch(Dispatchers.IO) {
            // Uses the "deeplink_key" meta-data when present and the resource string otherwise. A
            // null context makes the name null.
            val name = context?.packageManager?.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)?.metaData?.getString("deeplink_key", context.getString(R.string.appflyer_af_dev_key))
            AppsFlyerConversionListener.initConversionListener(context,
                name, object : CustomConversionListener {
                    override fun onDeepLinkFound(uri: Uri?) {
                        // The callback is not suspending, so it starts a new coroutine on
                        // viewModelScope's default main dispatcher to call emitUIModel.
                        viewModelScope.launch {
                            emitUIModel(navigateToDeeplink = uri)
                        }
                    }
                })
            // A link saved before login that the listener did not take is tracked and shown here.
            checkSavedDeeplink(context)
        }

    internal suspend fun emitUIModel(
        showUserLoading: Boolean? = null,
        showCommutesLoading: Boolean? = null,
        showCommutesActionLoading: Boolean? = null,
        hideCommutesSelectors: Boolean? = null,
        showCommutes: List<Any>? = null,
        showUserInfo: UserDataHolder? = null,
        showVerificationOnBoarding: Boolean? = null,
        showUpdatedCommutes: List<Commute>? = null,
        deleteCommutes: List<Commute>? = null,
        showCompanyLogo: String? = null,
        showPendingPayments: Boolean? = null,
        showUpdateNeeded: Boolean? = null,
        showUpdatedColors: Boolean? = null,
        showRatingBottomSheet: List<Rating>? = null,
        showCaeBanner: Boolean? = null,
        showError: String? = null,
        logout: Boolean? = null,
        goToOnBoarding: Boolean? = null,
        navigateToDeeplink: Uri? = null
    ) {
        // LiveData.value must be set on the main thread. Each call replaces the previous model, so
        // an inactive observer receives only the latest one, and one-shot fields from earlier
        // calls are lost.
        withContext(Dispatchers.Main) {
            _homeLiveData.value = HomeUIModel(
                showUserLoading = showUserLoading,
                showCommutesLoading = showCommutesLoading,
                showCommutesActionLoading = showCommutesActionLoading,
                hideCommutesSelectors = hideCommutesSelectors,
                showCommutes = showCommutes,
                showUserInfo = showUserInfo,
                showVerificationOnBoarding = showVerificationOnBoarding,
                showUpdatedCommutes = showUpdatedCommutes,
                deleteCommutes = deleteCommutes,
                showCompanyLogo = showCompanyLogo,
                showPendingPayments = showPendingPayments,
                showUpdateNeeded = showUpdateNeeded,
                showUpdatedColors = showUpdatedColors,
                showRatingBottomSheet = showRatingBottomSheet,
                showCaeBanner = showCaeBanner,
                showError = showError,
                logout = logout,
                goToOnBoarding = goToOnBoarding,
                navigateToDeeplink = navigateToDeeplink
            )
        }
    }

    companion object {
        /**
         * The prefix put in front of both theme colors before they are saved.
         */
        private const val HASHTAG = "#"
    }
}
