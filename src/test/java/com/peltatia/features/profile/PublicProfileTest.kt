package com.peltatia.features.profile

import androidx.core.os.bundleOf
import com.beldetro.pro.core.BeldeTro
import com.beldetro.pro.exceptions.BeldeTroException
import com.beldetro.pro.models.User
import com.peltatia.app.navController
import com.peltatia.app.runningForTheClass
import com.peltatia.backend.BackendStandIn
import com.peltatia.backend.State
import com.peltatia.core.R
import com.peltatia.host.Device
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Another user's profile: their data, car and ratings, and what can be done from it. */
@RunWith(RobolectricTestRunner::class)
class PublicProfileTest {

    /**
     * The other user has used the app, so the chat knows them too. (The chat stand-in lives as long
     * as the test process, so a uid an earlier test made is renamed.)
     */
    private fun Device.chatUserExists(uid: Int, name: String) {
        // Either callback sets this flag, and waitFor polls it, so the helper returns once the
        // chat has answered either way.
        var finished = false
        // Used only on the update path; a failed update still ends the wait instead of leaving it
        // to time out.
        val done: BeldeTro.CallbackListener<User> = object : BeldeTro.CallbackListener<User>() {
            override fun onSuccess(result: User) { finished = true }
            override fun onError(e: BeldeTroException) { finished = true }
        }
        // Creation is tried first; only its error path falls back to updating the same uid with
        // the same name.
        BeldeTro.createUser(User(uid.toString(), name), object : BeldeTro.CallbackListener<User>() {
            override fun onSuccess(result: User) { finished = true }
            override fun onError(e: BeldeTroException) { BeldeTro.updateUser(User(uid.toString(), name), done) }
        })
        // check throws if waitFor gives up, so the test stops here rather than meeting a missing
        // chat user later.
        check(waitFor { finished })
    }

    @Test
    fun showsAnotherUserAndLetsTheViewerFavouriteChatAndSeeRatings() {
        // Each newUser gets a fresh phone number, so running the tests in any order gives distinct
        // users on the shared backend.
        val ana = backend.newUser("Ana", "Lopez")
        val berta = backend.newUser("Berta", "Ruiz")
        val carla = backend.newUser("Carla", "Gil")
        synchronized(backend.state) {
            with(backend.state) {
                // The vehicle is stored under its own newly issued id and belongs to Berta, so her
                // profile shows its model and plate.
                State.Vehicle(nextId("vehicle"), berta, "Toyota Corolla", "9876XYZ", "White", "ECO").also { vehicles[it.id] = it }
                // The new rating is taken as the last value in ratings; its rate of 4 is what the
                // profile shows as "4.0".
                newRating(carla, berta, null); ratings.values.last().apply { rate = 4; comment = "Punctual"; ratedAt = now() }
                users.getValue(berta).description = "Nurse, early shifts"
            }
        }
        val device = backend.signIn(ana)
        device.chatUserExists(berta, "Berta")

        // No screen links here, so the destination is opened directly with the "userId" argument
        // the profile reads.
        device.openDestination(R.id.publicProfileFragment, bundleOf("userId" to berta))

        // Waiting on the vehicle model covers the load; the fields after it are asserted without a
        // further wait.
        device.expect { device.text("tv_model_name_value") == "Toyota Corolla" }
        assertEquals("Berta", device.text("tv_name"))
        assertEquals("9876XYZ", device.text("tv_matricula_name_value"))
        assertEquals("4.0", device.text("tv_rating_number"))
        assertEquals("Nurse, early shifts", device.text("tv_about_me_value"))
        // The ratings preview fills separately, so it gets its own wait; the rater appears as name
        // plus surname.
        device.expect { device.text("rater_user_name") == "Carla Gil" }
        assertEquals("Punctual", device.text("rating_message"))

        assertTrue(device.tap("Add to favourites"))
        device.expect { device.text("btn_favorite") == "Remove from favourites" }
        // Favouriting must reach the backend: Berta is now in Ana's friends, and after removal she
        // is gone again.
        assertTrue(synchronized(backend.state) { berta in backend.state.users.getValue(ana).friends })
        assertTrue(device.tap("Remove from favourites"))
        device.expect { device.text("btn_favorite") == "Add to favourites" }
        assertFalse(synchronized(backend.state) { berta in backend.state.users.getValue(ana).friends })

        // The chat screen receives Berta's uid as a string and her first name as its arguments.
        assertTrue(device.tap("Chat"))
        device.expect { device.destination() == R.id.chatConversationFragment }
        val args = device.navController.currentBackStackEntry?.arguments
        assertEquals(berta.toString(), args?.getString("uid"))
        assertEquals("Berta", args?.getString("name"))

        // Going back must land on the profile again before its "See all ratings" link can be
        // tapped.
        device.back()
        device.expect { device.destination() == R.id.publicProfileFragment }
        assertTrue(device.tap("See all ratings"))
        device.expect { device.destination() == R.id.ratingsFragment && device.texts().contains("Punctual") }
    }

    companion object {
        private val backend = BackendStandIn()

        @ClassRule @JvmField val running = backend.runningForTheClass()
    }
}
