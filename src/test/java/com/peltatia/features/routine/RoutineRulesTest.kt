/*
 * Checks the routine wizard's logic inside Robolectric, without going through screens. The amount
 * picker turns a route length and the money configuration into prices, the time picker turns a
 * time and a range into a passenger window, and the publish and update use cases refuse incomplete
 * routines. The use cases come from the app's Kodein container, so HoopInitializers must already
 * hold an instance when the test runs.
 */
package com.peltatia.features.routine

import android.os.Looper
import com.peltatia.core.common.network.data.MoneyDto
import com.peltatia.core.domain.userdata.AddressHolder
import com.peltatia.core.features.routine.pickers.amount.AmountUIModel
import com.peltatia.core.features.routine.pickers.amount.AmountViewModel
import com.peltatia.core.init.HoopConstants
import com.peltatia.core.init.HoopInitializers
import com.peltatia.core.network.data.AddressType
import com.peltatia.core.network.data.Route
import com.peltatia.features.routine.create.CreateRoutineDataHolder
import com.peltatia.features.routine.create.TripType
import com.peltatia.features.routine.create.domain.usecases.PublishRoutineUseCase
import com.peltatia.features.routine.create.domain.usecases.UpdateRoutineUseCase
import com.peltatia.features.routine.pickers.time.ui.viewmodels.TimePickerViewModel
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.generic.instance
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.LocalTime

/** The rules the routine wizard's pickers and its publishing rest on. */
@RunWith(RobolectricTestRunner::class)
class RoutineRulesTest {

    /**
     * Swaps the global money configuration for one built from the given rates. The finally block
     * restores the saved configuration even when the view model or an assertion throws, so later
     * tests see the original.
     */
    private fun amountFor(meters: Float, avg: Int, min: Int, max: Int): AmountUIModel {
        val saved = HoopConstants.moneyConfig
        HoopConstants.moneyConfig = MoneyDto("EUR", "€", 25, max, avg, min)
        try {
            val viewModel = AmountViewModel()
            // join waits for the calculation's job to finish. Idling the main looper then lets the
            // live data deliver its value before it is read, and !! fails the test if no value
            // arrived.
            runBlocking { viewModel.calculateAmount(meters).join() }
            shadowOf(Looper.getMainLooper()).idle()
            return viewModel.amountLiveData.value!!
        } finally {
            HoopConstants.moneyConfig = saved
        }
    }

    @Test
    fun priceIsTheRouteLengthTimesThePerKmRatesInQuarters() {
        // 12.345 km at 10, 5 and 15 cents: 123 -> 1,25, 61 -> 0,50 (a remainder of 11 rounds
        // down) and 185 -> 1,75.
        assertEquals(AmountUIModel(1.25f, 0.5f, 1.75f, 1.25f), amountFor(12_345f, avg = 10, min = 5, max = 15))
        // 6.25 km at 10 cents is 62 hundredths, a remainder of 12, which rounds up.
        assertEquals(0.75f, amountFor(6_250f, avg = 10, min = 5, max = 15).recommended)
        // A recommendation above the maximum is kept as such, and the amount offered is the maximum.
        assertEquals(AmountUIModel(2.5f, 0.5f, 1.75f, 1.75f), amountFor(12_345f, avg = 20, min = 5, max = 15))
    }

    @Test
    fun aPassengerWindowIsTheTimeWithHalfTheRangeOnEachSide() {
        // A range of 1:30 puts 45 minutes on each side of 18:00, giving a window from 17:15 to
        // 18:45.
        val (start, end) = TimePickerViewModel().calculateGetLeavesStartWithRange(
            LocalTime.of(1, 30), DateTime(2026, 12, 22, 18, 0)
        )
        assertEquals(DateTime(2026, 12, 22, 17, 15), start)
        assertEquals(DateTime(2026, 12, 22, 18, 45), end)
    }

    @Test
    fun incompleteRoutinesAreRefusedWithoutCallingTheBackend() {
        // Fails at once if the app's initializer never ran.
        val kodein = HoopInitializers.instance!!.kodein.direct
        val publish = kodein.instance<PublishRoutineUseCase>()
        val update = kodein.instance<UpdateRoutineUseCase>()
        val home = AddressHolder(id = 1, latitude = "40.4168", longitude = "-3.7038", street = "Puerta del Sol 1", type = AddressType.HOME)
        val work = AddressHolder(id = 2, latitude = "40.4722", longitude = "-3.6825", street = "Calle de Agustin de Foxa 25", type = AddressType.WORK)
        fun routine(type: TripType, route: Route?, days: List<Int>?) = CreateRoutineDataHolder(
            tripType = type, origin = home, destination = work, route = route, time = DateTime.now(),
            amount = 1.5f, seats = 3, daysToApply = days,
        )
        // This route is complete enough that the update call below can lack only its commute.
        val route = Route("", 462f, 6418f, emptyList(), "hash")

        runBlocking {
            // A driver needs a route; every routine needs a day.
            assertEquals(422, publish(routine(TripType.DRIVER, null, listOf(1))).single().code())
            assertEquals(422, publish(routine(TripType.DOUBLE_ROUTINE, null, listOf(1))).single().code())
            assertEquals(422, publish(routine(TripType.PASSENGER, null, emptyList())).single().code())
            // An update needs the commute it changes.
            assertEquals(422, update(null, routine(TripType.DRIVER, route, listOf(1))).single().code())
        }
    }
}
