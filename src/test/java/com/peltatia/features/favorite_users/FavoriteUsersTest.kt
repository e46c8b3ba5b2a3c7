package com.peltatia.features.favorite_users

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.peltatia.app.runningForTheClass
import com.peltatia.backend.BackendStandIn
import com.peltatia.core.R
import com.peltatia.core.features.favorite_users.ui.activities.OnBoardingFavoriteUsersActivity
import com.peltatia.features.profile.expect
import com.peltatia.features.profile.newUser
import com.peltatia.features.profile.openFromMenu
import com.peltatia.features.profile.signIn
import com.peltatia.features.profile.text
import com.peltatia.host.Device
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The favourite users list, reached from the menu, and the slides that explain favourites. */
@RunWith(RobolectricTestRunner::class)
class FavoriteUsersTest {

    private fun Device.names(): List<String> {
        // Returns an empty list while the recycler is absent, so expect can poll before the screen
        // appears. Like rowOf, it sees only attached rows.
        val list = find("favorite_users_recycler") as? RecyclerView ?: return emptyList()
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.user_name).text.toString() }
    }

    private fun Device.rowOf(name: String): View {
        val list = find("favorite_users_recycler") as RecyclerView
        return (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.user_name).text.toString() == name }
    }

    @Test
    fun listRemovesAFavouriteAndOpensAProfile() {
        val ana = backend.newUser("Ana")
        val berta = backend.newUser("Berta")
        val carla = backend.newUser("Carla")
        // Favourites are the user's friends, so adding ids here makes Berta and Carla favourites
        // before the app loads them.
        synchronized(backend.state) { backend.state.users.getValue(ana).friends += listOf(berta, carla) }
        val device = backend.signIn(ana)

        device.openFromMenu("iFavorites")
        device.expect { device.names() == listOf("Berta", "Carla") }

        // Clicks the heart inside the row, not the row itself, because a row click opens the
        // profile (see below).
        device.rowOf("Berta").findViewById<View>(R.id.favorite_icon).performClick()

        // the removed user leaves the list, though the rest of it is unchanged
        device.expect { device.names() == listOf("Carla") }
        // Compared as sets, so the order in which the backend keeps friends does not matter.
        assertEquals(setOf(carla), synchronized(backend.state) { backend.state.users.getValue(ana).friends.toSet() })

        device.rowOf("Carla").performClick()
        device.expect { device.destination() == R.id.publicProfileFragment && device.text("tv_name") == "Carla" }
        // Carla is still a favourite, so her profile offers removal rather than adding.
        assertEquals("Remove from favourites", device.text("btn_favorite"))

        device.back()
        device.expect { device.destination() == R.id.favoriteUsersFragment && device.names() == listOf("Carla") }
        // Going back leaves the list as it was. Removing the last favourite then replaces the rows
        // with the empty message.
        device.rowOf("Carla").findViewById<View>(R.id.favorite_icon).performClick()
        device.expect { device.texts().contains("You have no favourite users yet.") }
    }

    @Test
    fun onboardingSlidesEndWithNext() {
        val activity = Robolectric.buildActivity(OnBoardingFavoriteUsersActivity::class.java).setup().get()
        val device = Device(activity)

        device.expect { device.texts().contains("Mark the users you travel with as favourites.") }
        // Next is absent on the first page and only shows once the pager reaches the last index
        // visited here, 3.
        assertTrue(device.find("btn_next") == null)
        val pager = device.find("on_boarding_view_pager") as ViewPager2
        for (page in 1..3) {
            // Set directly instead of swiping, with settle after each step so the new page's texts
            // can be read.
            pager.currentItem = page
            device.settle()
        }
        assertTrue(device.texts().contains("Remove a favourite at any time from their profile."))

        assertTrue(device.tap("Next"))
        // Next ends the activity instead of opening another screen.
        assertTrue(activity.isFinishing)
    }

    companion object {
        private val backend = BackendStandIn()

        @ClassRule @JvmField val running = backend.runningForTheClass()
    }
}
