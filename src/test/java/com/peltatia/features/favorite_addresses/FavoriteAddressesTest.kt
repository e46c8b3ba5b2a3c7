package com.peltatia.features.favorite_addresses

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.peltatia.app.runningForTheClass
import com.peltatia.backend.BackendStandIn
import com.peltatia.backend.State
import com.peltatia.core.R
import com.peltatia.features.profile.expect
import com.peltatia.features.profile.newUser
import com.peltatia.features.profile.openFromMenu
import com.peltatia.features.profile.signIn
import com.peltatia.features.profile.text
import com.peltatia.host.Device
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The favourite addresses list, reached from the menu. */
@RunWith(RobolectricTestRunner::class)
class FavoriteAddressesTest {

    /**
     * Takes the next "address" id and stores the address under it inside one lock, so the id and
     * the map entry are made together. name and street get the same text.
     */
    private fun address(userId: Int, type: String, alias: String?, street: String) = synchronized(backend.state) {
        State.Address(backend.state.nextId("address"), userId).apply {
            this.type = type
            this.alias = alias
            name = street
            this.street = street
            latitude = "40.41"
            longitude = "-3.70"
            backend.state.addresses[id] = this
        }
    }

    /** The rows as the list shows them: the name, then the address line. */
    private fun Device.rows(): List<Pair<String, String>> {
        // Uses childCount rather than the adapter's item count, so rows out of view are not
        // returned. The first test expects all five rows to be attached.
        val list = find("rv_address_list") as RecyclerView
        return (0 until list.childCount).map { list.getChildAt(it) }.map {
            it.findViewById<TextView>(R.id.tv_name).text.toString() to it.findViewById<TextView>(R.id.tv_address).text.toString()
        }
    }

    private fun Device.tapRemoveOn(street: String) {
        val list = find("rv_address_list") as RecyclerView
        // first throws when no attached row shows that street, so the test fails here instead of
        // tapping nothing.
        val row = (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tv_address).text.toString() == street }
        row.findViewById<View>(R.id.iv_remove).performClick()
        settle()
    }

    @Test
    fun listShowsTheFixedSlotsFirstAndDeletesAnAddress() {
        val userId = backend.newUser("Ana")
        // Created out of order, with the custom address first, so the expected list below shows
        // the screen orders the fixed slots (home, work, university, gym) ahead of custom ones,
        // whatever the insertion order.
        address(userId, "CUSTOM", "Parents", "Calle Mayor 3")
        val work = address(userId, "WORK", null, "Paseo de la Castellana 81")
        address(userId, "HOME", null, "Calle Luna 5")
        address(userId, "FITNESS", null, "Gym Street 2")
        val device = backend.signIn(userId)

        device.openFromMenu("iAddresses")

        // Five rows means the four fixed slots, one of them empty (university), plus the single
        // custom address.
        device.expect { device.destination() == R.id.favoriteAddressesFragment && device.rows().size == 5 }
        assertEquals(
            listOf(
                "Home" to "Calle Luna 5",
                "Work" to "Paseo de la Castellana 81",
                "University" to "Set University",
                "Gym" to "Gym Street 2",
                "Parents" to "Calle Mayor 3",
            ),
            device.rows(),
        )
        // an empty slot has nothing to delete
        assertTrue((device.find("rv_address_list") as ViewGroup).getChildAt(2).findViewById<View>(R.id.iv_remove).visibility != View.VISIBLE)

        device.tapRemoveOn("Paseo de la Castellana 81")

        // Removing work turns its slot back into the placeholder at index 1 instead of dropping
        // the row. The stored address gets deletedAt set and stays in the map, so it can still be
        // read below.
        device.expect { device.rows().getOrNull(1) == ("Work" to "Set Work") }
        assertNotNull(synchronized(backend.state) { work.deletedAt })
        assertEquals("Parents" to "Calle Mayor 3", device.rows().last())
    }

    @Test
    fun anAddressOpensOnTheMapAndIsSavedWithTheFoundPlace() {
        val userId = backend.newUser("Ana")
        val home = address(userId, "HOME", null, "Calle Luna 5")
        val device = backend.signIn(userId)
        device.openFromMenu("iAddresses")
        device.expect { device.rows().isNotEmpty() }

        // The "Save Home" label checks that the details screen names the slot after the address's
        // type.
        assertTrue(device.tap("Calle Luna 5"))
        device.expect { device.destination() == R.id.favoriteAddressDetails && device.find("search_src_text") != null }
        assertEquals("Save Home", device.text("bt_save"))
        assertTrue(device.type("search_src_text", "Alcala"))
        device.expect { device.find("Calle de Alcala 1") != null }
        assertTrue(device.tap("Calle de Alcala 1"))
        device.expect { device.text("address") == "Calle de Alcala 1" }
        assertTrue(device.tap("bt_save"))

        device.expect { device.destination() == R.id.favoriteAddressesFragment && device.rows().firstOrNull() == ("Home" to "Calle de Alcala 1") }
        synchronized(backend.state) {
            // Saving replaced the street and coordinates with those of the picked place and kept
            // the HOME type.
            assertEquals(listOf("Calle de Alcala 1", "40.4189", "-3.6919", "HOME"), listOf(home.street, home.latitude, home.longitude, home.type))
        }
        // The prefix ends with a space after the id, so an address with id 1 cannot match a logged
        // request for id 12.
        assertTrue(backend.log.any { it.startsWith("PUT /users/$userId/addresses/${home.id} ") })
    }

    companion object {
        private val backend = BackendStandIn()

        @ClassRule @JvmField val running = backend.runningForTheClass()
    }
}
