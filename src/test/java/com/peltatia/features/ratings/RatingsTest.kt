package com.peltatia.features.ratings

import android.widget.RatingBar
import com.peltatia.app.runningForTheClass
import com.peltatia.backend.BackendStandIn
import com.peltatia.core.R
import com.peltatia.features.profile.dialog
import com.peltatia.features.profile.dialogTexts
import com.peltatia.features.profile.findInDialog
import com.peltatia.features.profile.expect
import com.peltatia.features.profile.newUser
import com.peltatia.features.profile.openFromMenu
import com.peltatia.features.profile.signIn
import com.peltatia.features.profile.tapInDialog
import com.peltatia.features.profile.text
import com.peltatia.features.profile.typeInDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Ratings: the lists of rates received, and the sheet on home that asks to rate a travel companion. */
@RunWith(RobolectricTestRunner::class)
class RatingsTest {

    /**
     * Creates a rating from rater to rated on a new trip id and returns its id; ratedAt is set
     * only when a rate is given, so a call without one leaves the rating pending.
     */
    private fun rating(rater: Int, rated: Int, rate: Int? = null, comment: String? = null): Int = synchronized(backend.state) {
        with(backend.state) {
            newRating(rater, rated, nextId("trip"))
            // Relies on the rating just created being the last value in ratings.
            ratings.values.last().also { r ->
                r.rate = rate
                r.comment = comment
                if (rate != null) r.ratedAt = now()
            }.id
        }
    }

    @Test
    fun listsShowTheRatesReceivedByMeOrByAnotherUser() {
        val ana = backend.newUser("Ana", "Lopez")
        val berta = backend.newUser("Berta", "Ruiz")
        val carla = backend.newUser("Carla", "Gil")
        val dani = backend.newUser("Dani", "Vidal")
        // Ana receives rates from Berta and Dani and a pending rating from Carla, and she rates
        // Berta herself; Dani is then deleted.
        rating(berta, ana, 4, "Great driver")
        rating(dani, ana, 3, "Fine")
        rating(carla, ana)
        rating(ana, berta, 5, "Always on time")
        synchronized(backend.state) { backend.state.users.getValue(dani).deleted = true }
        val device = backend.signIn(ana)

        device.openFromMenu("iRatings")

        // newest first; my own rates and the ones still pending are left out, a deleted rater stays
        device.expect { device.destination() == R.id.ratingsFragment && device.texts().contains("Great driver") }
        val texts = device.texts()
        // Filtering to these six strings keeps only what matters for order: Dani's later rate
        // ("Deleted user", "Fine") comes before Berta's, while Carla's pending rating and Ana's
        // own "Always on time" are absent.
        assertEquals(listOf("Deleted user", "Fine", "Berta Ruiz", "Great driver"),
            texts.filter { it in setOf("Deleted user", "Fine", "Berta Ruiz", "Great driver", "Carla Gil", "Always on time") })

        // Tapping a rater's name opens their public profile, which shows the first name only.
        assertTrue(device.tap("Berta Ruiz"))
        device.expect { device.destination() == R.id.publicProfileFragment && device.text("tv_name") == "Berta" }
        device.expect { device.find("ratings_see_more") != null }
        assertTrue(device.tap("See all ratings"))
        device.expect { device.destination() == R.id.ratingsFragment && device.texts().contains("Always on time") }
        // Berta's list holds what she received, so Ana's rate for her appears there and the rates
        // Ana received do not.
        assertTrue("Great driver" !in device.texts())
    }

    @Test
    fun homeAsksToRateEachCompanionAndSendsTheRateOrTheDismissalOnce() {
        val ana = backend.newUser("Ana", "Lopez")
        val berta = backend.newUser("Berta", "Ruiz")
        val carla = backend.newUser("Carla", "Gil")
        // Ana owes two pending ratings, one to Carla and one to Berta, so home should show two
        // sheets.
        val forCarla = rating(ana, carla)
        val forBerta = rating(ana, berta)
        val device = backend.signIn(ana)

        // One sheet for each pending rating: Berta is rated with a comment, Carla's is closed.
        val asked = mutableListOf<String>()
        // The order of the sheets is not fixed: each turn waits for a title not yet handled and
        // answers by name.
        repeat(2) {
            device.expect { device.dialogTexts().any { it.startsWith("How was your trip with") && it !in asked } }
            val title = device.dialogTexts().first { it.startsWith("How was your trip with") }
            asked += title
            if (title == "How was your trip with Berta?") {
                (device.findInDialog("rating_bar") as RatingBar).rating = 4f
                assertTrue(device.typeInDialog("comment_edit_text", "Nice chat on the way"))
                assertTrue(device.tapInDialog("Send rating"))
                device.expect { device.texts().contains("Thanks for your rating") }
            } else {
                assertTrue(device.tapInDialog("Close"))
            }
        }
        // After both answers, no sheet is left on top.
        device.expect { device.dialog() == null }
        assertEquals(setOf("How was your trip with Berta?", "How was your trip with Carla?"), asked.toSet())

        // Berta's rating holds the rate and comment and was not dismissed; Carla's has no rate but
        // a dismissal time.
        synchronized(backend.state) {
            with(backend.state.ratings.getValue(forBerta)) {
                assertEquals(4, rate)
                assertEquals("Nice chat on the way", comment)
                assertNull(dismissedAt)
            }
            with(backend.state.ratings.getValue(forCarla)) {
                assertNull(rate)
                assertNotNull(dismissedAt)
            }
        }
        // Counting log lines that begin with method and path shows each rating was sent exactly
        // once.
        assertEquals(1, backend.log.count { it.startsWith("PUT /users/$ana/ratings/$forBerta ") })
        assertEquals(1, backend.log.count { it.startsWith("PUT /users/$ana/ratings/$forCarla ") })
    }

    companion object {
        private val backend = BackendStandIn()

        @ClassRule @JvmField val running = backend.runningForTheClass()
    }
}
