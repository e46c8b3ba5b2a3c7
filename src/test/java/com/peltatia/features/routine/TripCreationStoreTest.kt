package com.peltatia.features.routine

import com.peltatia.app.runningForTheClass
import com.peltatia.backend.BackendStandIn
import com.peltatia.core.R
import com.peltatia.core.domain.userdata.AddressHolder
import com.peltatia.core.init.HoopInitializers
import com.peltatia.core.network.data.AddressType
import com.peltatia.core.network.data.Route
import com.peltatia.features.routine.trip.Navigation
import com.peltatia.features.routine.trip.RequestAddDestinationAction
import com.peltatia.features.routine.trip.RequestAddOriginAction
import com.peltatia.features.routine.trip.RequestPathCompleted
import com.peltatia.features.routine.trip.RequestSetRole
import com.peltatia.features.routine.trip.TripCreationStore
import com.peltatia.fluxy.Dispatcher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.generic.instance
import org.robolectric.RobolectricTestRunner

/** The trip creation store as the app's screens and its own controller drive it. */
@RunWith(RobolectricTestRunner::class)
class TripCreationStoreTest {

    private val kodein get() = HoopInitializers.instance!!.kodein.direct
    private val store get() = kodein.instance<TripCreationStore>()
    private val dispatcher get() = kodein.instance<Dispatcher>()

    @Test
    fun theDayPickedOnTheListReachesTheStoreAndOpeningAnotherDayClearsIt() {
        val session = backend.signIn("600400001", "Elena")
        val device = session.device
        device.tapText("Edit routine")
        check(device.waitFor { device.destination() == R.id.routine && device.allTexts().contains("Monday") })

        // Tuesday is recorded as day 2.
        device.addTripOn("Tuesday")
        assertTrue(device.waitFor { device.destination() == R.id.noticeDoubleRoutineFragment })
        assertEquals(listOf(2), store.state.daysToApply)

        device.tapText("Got it")
        device.back()
        assertTrue(device.waitFor { device.destination() == R.id.routine })
        // The role is set while the list is showing, so the next "+" tap has a driver role to
        // reset.
        dispatcher.dispatch(RequestSetRole(true))
        assertTrue(store.state.driverRole)

        // Opening Saturday replaces the days with 6 and resets the role and the navigation, so
        // nothing carries over from Tuesday.
        device.addTripOn("Saturday")
        assertEquals(listOf(6), store.state.daysToApply)
        assertEquals(false, store.state.driverRole)
        assertEquals(Navigation.NOT_INITIALIZE, store.state.navigation)
    }

    @Test
    fun aDriversPointsBringTheRoutesAndTheFastestIsSelected() {
        val session = backend.signIn("600400002", "Tomas")
        val home = AddressHolder(id = 1, latitude = "40.4168", longitude = "-3.7038", street = "Puerta del Sol 1", type = AddressType.HOME)
        val work = AddressHolder(id = 2, latitude = "40.4722", longitude = "-3.6825", street = "Calle de Agustin de Foxa 25", type = AddressType.WORK)

        // A passenger's points ask for no route.
        dispatcher.dispatch(RequestSetRole(false))
        // Choosing the passenger role sends navigation to the step that asks for a time range.
        assertEquals(Navigation.SHOW_ASK_FOR_RANGE, store.state.navigation)
        dispatcher.dispatch(RequestAddOriginAction(home))
        dispatcher.dispatch(RequestAddDestinationAction(work))
        // settle is used here instead of waitFor because the test expects nothing to happen; it
        // gives any route request time to show up.
        session.device.settle(10)
        assertTrue(store.state.routes.isEmpty())

        // The destination is still set from before, so with the driver role, adding the origin
        // again is enough to bring the routes.
        dispatcher.dispatch(RequestSetRole(true))
        dispatcher.dispatch(RequestAddOriginAction(home))
        assertTrue(session.device.waitFor { store.state.routes.isNotEmpty() })
        @Suppress("UNCHECKED_CAST")
        val served = session.api("GET", "/routes?waypoints[]=40.4168;-3.7038&waypoints[]=40.4722;-3.6825") as List<Map<String, Any?>>
        assertEquals(served.map { it["hash"] }, store.state.routes.map { it.hash })
        // minByOrNull keeps the first route when durations tie.
        val fastest = served.minByOrNull { (it["duration"] as Number).toDouble() }!!
        assertEquals(fastest["hash"], store.state.selectedRoute?.hash)
    }

    @Test
    fun theFirstOfTheFastestRoutesIsSelectedAndNoneWithoutRoutes() {
        backend.signIn("600400003", "Sara")
        fun route(hash: String, duration: Float) = Route("", duration, 1000f, emptyList(), hash)

        // Routes b and c tie at 240. The store picks b, the first of the fastest in list order.
        dispatcher.dispatch(RequestPathCompleted(listOf(route("a", 300f), route("b", 240f), route("c", 240f))))
        assertEquals("b", store.state.selectedRoute?.hash)

        // An empty result clears the selection instead of keeping b.
        dispatcher.dispatch(RequestPathCompleted(emptyList()))
        assertNull(store.state.selectedRoute)
    }

    companion object {
        private val backend = BackendStandIn()

        @ClassRule @JvmField val running = backend.runningForTheClass()
    }
}
