/*
 * Starts the app under Robolectric, with the backend run once for the whole class by a ClassRule.
 * It dispatches analytics actions through the app's own dispatcher and checks the store's state,
 * the events Firebase Analytics measures, the events sent to Segment, and the dispatcher's log
 * line under the Fluxy tag. The last test checks how AnalyticsEvent turns its params into a
 * Bundle, without starting the app.
 */
package com.peltatia.app

import android.os.Bundle
import com.google.android.gms.measurement.api.AppMeasurementSdk
import com.peltatia.backend.BackendStandIn
import com.peltatia.core.common.domain.analytics.AnalyticsStore
import com.peltatia.core.common.domain.analytics.TrackAnalyticsEvent
import com.peltatia.core.common.domain.analytics.TrackInteractionEvent
import com.peltatia.core.common.domain.analytics.TrackViewScreen
import com.peltatia.core.domain.analytics.typeOfEvents.AnalyticsEvent
import com.peltatia.core.domain.analytics.typeOfEvents.InteractionEventName
import com.peltatia.core.domain.analytics.typeOfEvents.LoginFirebaseAnalyticsEvent
import com.peltatia.core.domain.analytics.typeOfEvents.ScreenViewEvent
import com.peltatia.core.domain.analytics.typeOfEvents.TestInteractionEvent
import com.peltatia.core.init.HoopInitializers
import com.peltatia.host.startApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.generic.instance
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import java.util.Collections

/** Analytics actions through the app's dispatcher and store, to Firebase Analytics and Segment. */
@RunWith(RobolectricTestRunner::class)
class AnalyticsTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun trackedEventsReachFirebaseAndSegment() {
        val device = startApp()
        val firebaseEvents = Collections.synchronizedList(mutableListOf<Pair<String, Bundle>>())
        // Records each measured event's name and params. The list is synchronized because the
        // listener adds to it while waitFor reads it.
        AppMeasurementSdk.getInstance(app).registerOnMeasurementEventListener { _, name, params, _ -> firebaseEvents += name to params }
        val hoop = HoopInitializers.instance!!

        hoop.dispatcher!!.dispatch(TrackViewScreen(ScreenViewEvent.HOME))
        hoop.dispatcher!!.dispatch(TrackInteractionEvent(TestInteractionEvent("Prueba")))
        hoop.dispatcher!!.dispatch(TrackAnalyticsEvent(LoginFirebaseAnalyticsEvent()))

        // Checked without waiting, because the dispatcher runs the store's reducer on the calling
        // thread before dispatch returns.
        assertEquals("home", hoop.kodein.direct.instance<AnalyticsStore>().state.screenName)
        // Delivery to Firebase and to Segment is not synchronous, so both checks poll with
        // waitFor.
        assertTrue(device.waitFor { firebaseEvents.map { it.first }.containsAll(listOf("interaction_test", "login")) })
        assertEquals("Prueba", firebaseEvents.first { it.first == "interaction_test" }.second.getString("dataTest"))
        assertTrue(device.waitFor { segmentEvents().map { it.optString("event") }.containsAll(listOf("interaction_test", "login")) })
        val segmentEvent = segmentEvents().first { it.optString("event") == "interaction_test" }.getJSONObject("properties")
        assertEquals("Prueba", segmentEvent.getString("dataTest"))
        // The interaction name reaches Segment as the lowercase string test, not as the enum.
        assertEquals("test", segmentEvent.getString("interactionName"))
    }

    @Test
    fun theFluxLogGoesThroughTimber() {
        startApp()

        HoopInitializers.instance!!.dispatcher!!.dispatch(TrackViewScreen(ScreenViewEvent.OTHER))

        // The dispatcher logs the action's simple name followed by the simple names of the stores
        // that handle it; here the only handler is AnalyticsStore.
        assertTrue(ShadowLog.getLogsForTag("Fluxy").any { it.msg == "TrackViewScreen -> [AnalyticsStore]" })
    }

    @Test
    fun eventParamsKeepTheirTypesForFirebase() {
        assertEquals(mapOf("interactionName" to InteractionEventName.TEST, "dataTest" to "Prueba"),
            TestInteractionEvent("Prueba").analyticsEvent.params)

        // Worked example: true becomes the int 1, the enum TEST becomes the string test, a null
        // value is left out, and 2L stays a long. A list value is rejected with
        // IllegalArgumentException.
        val bundle = AnalyticsEvent("e", mapOf("flag" to true, "name" to InteractionEventName.TEST, "none" to null, "count" to 2L)).bundle
        assertEquals(1, bundle.getInt("flag"))
        assertEquals("test", bundle.getString("name"))
        assertFalse(bundle.containsKey("none"))
        assertEquals(2L, bundle.getLong("count"))
        assertThrows(IllegalArgumentException::class.java) { AnalyticsEvent("e", mapOf("list" to listOf(1))).bundle }
    }

    companion object {
        private val backend = BackendStandIn()

        /**
         * The ClassRule keeps the backend running across every test in the class.
         */
        @ClassRule @JvmField val running = backend.runningForTheClass()
    }
}
