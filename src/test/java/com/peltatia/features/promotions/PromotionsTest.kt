package com.peltatia.features.promotions

import com.peltatia.app.runningForTheClass
import com.peltatia.backend.BackendStandIn
import com.peltatia.core.R
import com.peltatia.features.profile.expect
import com.peltatia.features.profile.newUser
import com.peltatia.features.profile.openDestination
import com.peltatia.features.profile.signIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The promotions screen (no screen links to it; it is opened by its destination). */
@RunWith(RobolectricTestRunner::class)
class PromotionsTest {

    @Test
    fun promotionsAreGroupedUnderPassengerAndDriverAndTheCaeBannerLeadsToTheVoucher() {
        backend.addPromotion("passenger", "Ride free on Mondays", "Your first Monday trip is on us.")
        backend.addPromotion("driver", "Fuel discount", "10% off at partner stations.")
        backend.addPromotion("driver", "Free parking", "Park for free at the station.")
        // This promotion belongs to country 2, unlike the three before it, and must not appear for
        // this user.
        backend.addPromotion("driver", "Tolls paid", "Only in Portugal.", countryId = 2)
        val ana = backend.newUser("Ana")
        val device = backend.signIn(ana)

        device.openDestination(R.id.promotionsFragment)

        device.expect { device.texts().contains("Free parking") }
        // Everything before the first "Passenger" header is dropped, so the expected list starts
        // at the grouped content.
        val shown = device.texts().dropWhile { it != "Passenger" }
        // a header opens each run of one kind: passenger, driver, then the invitation reward (passenger)
        assertEquals(
            listOf("Passenger", "Ride free on Mondays", "Your first Monday trip is on us.",
                "Driver", "Fuel discount", "10% off at partner stations.", "Free parking", "Park for free at the station.",
                "Passenger", "Invite your friends"),
            shown.take(10),
        )
        // Checked against the whole remainder, not only the ten items compared above.
        assertTrue("Tolls paid" !in shown)

        assertTrue(device.find("cae_banner_layout") != null)
        // Before the user is a beneficiary, the banner is present and leads to the CAE screen.
        assertTrue(device.tap("cae_banner_layout"))
        device.expect { device.destination() == R.id.caeFragment }

        // once the voucher is active the banner is no longer offered
        synchronized(backend.state) { backend.state.users.getValue(ana).isCAEBeneficiary = true }
        // Returning rebuilds the list, so the banner's absence is checked after the promotions are
        // shown again.
        device.back()
        device.expect { device.destination() == R.id.promotionsFragment && device.texts().contains("Free parking") }
        device.expect { device.find("cae_banner_layout") == null }
    }

    companion object {
        private val backend = BackendStandIn()

        @ClassRule @JvmField val running = backend.runningForTheClass()
    }
}
