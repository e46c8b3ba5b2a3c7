package com.peltatia.core.init

import android.content.Context
import com.google.firebase.FirebaseApp
import com.peltatia.core.common.di.ApiModule
import com.peltatia.core.common.di.CoreModule
import com.peltatia.core.common.di.FluxModule
import com.peltatia.core.common.di.InterceptorsModule
import com.peltatia.core.common.di.NetworkModule
import com.peltatia.core.common.di.RepositoryModule
import com.peltatia.core.common.di.UseCaseModule
import com.peltatia.core.common.di.ViewModelModule
import com.peltatia.core.common.domain.usecases.SetPushTokenUseCase
import com.peltatia.core.di.RoomModule
import com.peltatia.core.common.domain.session.SessionController
import com.peltatia.core.domain.session.RequestAuthCompletedAction
import com.peltatia.core.domain.session.RequestDeleteSessionActionCompleted
import com.peltatia.core.domain.session.SessionState
import com.peltatia.core.features.main.MainHoopActivity
import com.peltatia.fluxy.Dispatcher
import com.peltatia.fluxy.FluxyStore
import com.peltatia.fluxy.Result
import com.segment.analytics.Analytics
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import org.kodein.di.Kodein
import timber.log.Timber
import org.kodein.di.direct
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.kodein.di.generic.singleton

/**
 * The core's entry point: builds the dependency container, starts the stores and opens the app's
 * main screen. [attach] makes the one instance that the screens and services reach through
 * [instance] or [getInstance].
 */
class HoopInitializers private constructor(
    val applicationContext: Context?,
    val kodein: Kodein
) {

    val dispatcher: Dispatcher? = kodein.direct.instance()

    val analytics: Analytics? by lazy { kodein.direct.instance<Analytics>() }

    fun setPushToken(token: String) {
        CoroutineScope(Dispatchers.IO).launch {
            kodein.direct.instance<SetPushTokenUseCase>().invoke(token)
        }
    }

    /**
     * With a host app's [token] and [provider] the user is logged in first, then the main screen
     * opens whatever the login's outcome: without a session it shows the onboarding.
     */
    fun launchHoop(context: Context, token: String? = null, provider: String? = null) {
        if (token == null || provider == null) {
            openMainScreen(context)
            return
        }
        CoroutineScope(Dispatchers.IO).launch {
            // Without a stored session the session store's start clears it (SessionStore.init),
            // and that ends after the start: a login that ended first would be cleared with it.
            if (kodein.direct.instance<SessionController>().retrieveAuth() == null) {
                withTimeoutOrNull(SESSION_START_MILLIS) { sessionStart.cleared.await() }
            }
            kodein.direct.instance<SdkLoginUseCase>().invoke(token, provider).collect { result ->
                result.onSuccess { dispatcher?.dispatch(RequestAuthCompletedAction(Result.Success(it.toAuthHolder()))) }
            }
            withContext(Dispatchers.Main) { openMainScreen(context) }
        }
    }

    private val sessionStart = SessionStartWatch()

    /** Notes when the session has been cleared. */
    private class SessionStartWatch : FluxyStore<SessionState>() {
        val cleared = CompletableDeferred<Unit>()

        init {
            reducers.addNew(RequestDeleteSessionActionCompleted::class) { cleared.complete(Unit) }
        }
    }

    private fun openMainScreen(context: Context) = context.startActivity(MainHoopActivity.newIntent(context))

    companion object {
        @JvmField
        var instance: HoopInitializers? = null

        private const val SESSION_START_MILLIS = 5_000L

        fun getInstance(): HoopInitializers? = instance

        /**
         * [apiKey] is the client secret that goes with [clientId] to the backend's token grants.
         * Logging (the Dispatcher's TimberLogger) and Firebase start here, from the app's own
         * resources, for the host apps that embed the core as for the app itself.
         */
        fun attach(
            context: Context,
            clientId: Int,
            apiKey: String,
            hoopInitializersListener: (HoopInitializers) -> Unit
        ) {
            if (Timber.treeCount == 0) Timber.plant(Timber.DebugTree())
            FirebaseApp.initializeApp(context)
            val kodein = Kodein {
                bind<Context>() with singleton { context.applicationContext }
                import(CoreModule.create(context), allowOverride = true)
                import(InterceptorsModule.create(), allowOverride = true)
                import(NetworkModule.create(context), allowOverride = true)
                import(ApiModule.create(), allowOverride = true)
                import(RoomModule.create(), allowOverride = true)
                import(RepositoryModule.create(clientId, apiKey), allowOverride = true)
                import(FluxModule.create(clientId, apiKey), allowOverride = true)
                import(UseCaseModule.create(), allowOverride = true)
                import(ViewModelModule.create(), allowOverride = true)
            }
            val hoop = HoopInitializers(context.applicationContext, kodein)
            val stores: Set<FluxyStore<*>> = kodein.direct.instance()
            stores.forEach { hoop.dispatcher?.register(it) }
            hoop.dispatcher?.register(hoop.sessionStart)
            instance = hoop
            stores.forEach { it.init() }
            hoopInitializersListener(hoop)
        }

        fun detach() {
            instance = null
        }
    }
}
