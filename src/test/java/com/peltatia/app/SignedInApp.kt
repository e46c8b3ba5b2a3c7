package com.peltatia.app

import android.app.Activity
import android.app.Application
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.peltatia.BuildConfig
import com.peltatia.backend.BackendStandIn
import com.peltatia.core.R
import com.peltatia.core.features.main.MainHoopActivity
import com.peltatia.core.init.HoopInitializers
import com.peltatia.core.sdk.HoopKit
import com.peltatia.host.Device
import org.json.JSONObject
import org.json.JSONTokener
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Opens the app signed in as [userId], the way a host app does it: HoopKit with a token the backend
 * stand-in issued; the device then shows the main screen once [opened] holds (home by default).
 */
internal fun openSignedIn(
    backend: BackendStandIn,
    userId: Int,
    opened: (Device) -> Boolean = { it.destination() == R.id.homeFragment },
): Device {
    val host: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    HoopKit.Builder(
        host.applicationContext, BuildConfig.CLIENT_ID, BackendStandIn.DEFAULT_CLIENT_SECRET,
        backend.issueSdkToken(userId, "host"), "host"
    ).build().launch(host)
    val device = Device(host)
    // Other screens the app starts on the host's (as a permission request, when the host is the
    // newest screen) stay unanswered; the device follows the app's main screen.
    fun mainScreenStarted(): Boolean {
        while (true) {
            val next = shadowOf(host).peekNextStartedActivity() ?: return false
            if (next.component?.className == MainHoopActivity::class.java.name) return true
            shadowOf(host).nextStartedActivity
        }
    }
    assertTrue(device.waitFor(condition = ::mainScreenStarted))
    device.follow()
    assertTrue(device.waitFor { opened(device) })
    return device
}

/** The main navigation of the screen the device shows. */
internal val Device.navController: NavController
    get() = ((activity as FragmentActivity).supportFragmentManager.fragments
        .first { it is NavHostFragment } as NavHostFragment).navController

/**
 * The <deepLink> entries that src/main/res/xml/main_navigation.xml is to get for the peltatia://
 * links the app makes (GeolocationService's tracking notification; TripDetailsFragment reads
 * mode and commuteId): until the graph has them, they are added to each main graph as it is made,
 * before MainHoopActivity follows a link.
 */
internal val DEEP_LINKS = listOf(
    R.id.homeFragment to "peltatia://home",
    R.id.tripDetailsFragment to "peltatia://commutes?mode={mode}&commuteId={commuteId}",
)

internal fun Application.addDeepLinksToTheMainGraph() = registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
    override fun onActivityPreCreated(activity: Activity, savedInstanceState: Bundle?) {
        (activity as? FragmentActivity)?.supportFragmentManager?.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) {
                if (f !is NavHostFragment) return
                val graph = f.navController.graph
                DEEP_LINKS.forEach { (destination, uri) ->
                    graph.findNode(destination)
                        ?.takeIf { !it.hasDeepLink(Uri.parse(uri.replace(Regex("\\{.*?\\}"), "1"))) }
                        ?.addDeepLink(uri)
                }
            }
        }, false)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
})

/**
 * The events Segment has taken for sending, read from its own disk queue (the payloads it will
 * upload), oldest first. Segment's client is one for the process, so the queue is in the data of
 * the application it was made with.
 */
internal fun segmentEvents(): List<JSONObject> {
    val text = HoopInitializers.instance!!.analytics!!.application.getDir("segment-disk-queue", 0).listFiles().orEmpty()
        .joinToString("") { String(it.readBytes(), Charsets.UTF_8) }
    return Regex("\\{\"channel\"").findAll(text).mapNotNull {
        JSONTokener(text.substring(it.range.first)).nextValue() as? JSONObject
    }.toList()
}
