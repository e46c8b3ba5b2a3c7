package com.peltatia.app

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.peltatia.BuildConfig
import com.peltatia.backend.BackendStandIn
import com.peltatia.core.R
import com.peltatia.core.common.di.NetworkModule
import com.peltatia.core.features.main.MainHoopActivity
import com.peltatia.core.init.HoopInitializers
import com.peltatia.core.sdk.HoopKit
import com.peltatia.host.Device
import org.json.JSONObject
import org.json.JSONTokener
import org.junit.Assert.assertTrue
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The stand-in running for a test class (a @ClassRule), at the address the app's network reads. */
internal fun BackendStandIn.runningForTheClass() = object : ExternalResource() {
    override fun before() {
        System.setProperty(NetworkModule.BASE_URL_PROPERTY, start())
    }

    override fun after() = stop()
}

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
    // Robolectric lists the screens started by any screen of the app in one queue: what was started
    // before the launch (such as the app's own first screen) is left behind, and so are the
    // permission requests that come after it; the device follows the main screen the launch opens.
    while (shadowOf(host).nextStartedActivity != null) continue
    HoopKit.Builder(
        host.applicationContext, BuildConfig.CLIENT_ID, BackendStandIn.DEFAULT_CLIENT_SECRET,
        backend.issueSdkToken(userId, "host"), "host"
    ).build().launch(host)
    val device = Device(host)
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
