package com.peltatia.features.profile

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import com.peltatia.app.navController
import com.peltatia.app.openSignedIn
import com.peltatia.backend.BackendStandIn
import com.peltatia.core.R
import com.peltatia.host.Device
import org.robolectric.shadows.ShadowDialog
import java.util.concurrent.atomic.AtomicInteger

/*
 * What the tests of the profile, favourites, ratings, promotions, referral and CAE screens share: a
 * user signed in through HoopKit and sitting on home, and the few device abilities the host's Device
 * lacks (dialogs and bottom sheets, which live in their own windows, and opening a destination that
 * no screen links to).
 */

private val phones = AtomicInteger(600_300_000)

/** A user seeded on the backend stand-in with a phone no other test uses. */
internal fun BackendStandIn.newUser(name: String, surname: String? = null): Int =
    addUser(phones.incrementAndGet().toString(), name, surname = surname)

/** Signs [userId] in as a host app would, through HoopKit, and returns the device showing home. */
internal fun BackendStandIn.signIn(userId: Int): Device = openSignedIn(this, userId)

/** Opens a menu row (by its view id) from the bottom bar's menu tab. */
internal fun Device.openFromMenu(row: String) {
    check(tap("menuFragment")) { "no menu tab" }
    expect { find(row) != null }
    check(tap(row))
}

/** Opens [destination] as a link to it would, for screens that no menu row leads to. */
internal fun Device.openDestination(destination: Int, args: Bundle? = null) {
    navController.navigate(destination, args)
    settle()
}

/** Waits for [condition]; when it does not come, fails with what the screen shows. */
internal fun Device.expect(millis: Long = 20_000, condition: () -> Boolean) {
    if (!waitFor(millis, condition)) {
        throw AssertionError("not seen; destination ${destination()?.let { activity.resources.getResourceEntryName(it) }}, " +
            "screen ${texts()}, dialog ${dialogTexts()}")
    }
}

internal fun Device.text(id: String): String? = (find(id) as? TextView)?.text?.toString()

/** The dialog or bottom sheet shown on top, if any. */
internal fun Device.dialog(): Dialog? = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }

private fun View.all(): Sequence<View> = sequence {
    yield(this@all)
    if (this@all is ViewGroup) for (i in 0 until childCount) yieldAll(getChildAt(i).all())
}

private fun Device.dialogViews(): Sequence<View> =
    dialog()?.window?.decorView?.all()?.filter { it.isShown } ?: emptySequence()

private fun View.idName(): String? = if (id == View.NO_ID) null else runCatching { resources.getResourceEntryName(id) }.getOrNull()

internal fun Device.dialogTexts(): List<String> = dialogViews().filterIsInstance<TextView>()
    .map { it.text.toString().trim() }.filter { it.isNotEmpty() }.toList()

internal fun Device.findInDialog(target: String): View? = dialogViews().firstOrNull { it.idName() == target }
    ?: dialogViews().firstOrNull { it is TextView && it.text.toString().trim().equals(target, true) }
    ?: dialogViews().firstOrNull { it.contentDescription?.toString().equals(target, true) }

/** Taps a view of the dialog on top by id or text (false when there is none); a list row is picked as an item. */
internal fun Device.tapInDialog(target: String): Boolean {
    var view = findInDialog(target) ?: return false
    while (true) {
        val parent = view.parent
        if (parent is AdapterView<*>) {
            val position = parent.getPositionForView(view)
            parent.performItemClick(view, position, parent.getItemIdAtPosition(position))
            settle(6)
            return true
        }
        if (view.isClickable || parent !is View) break
        view = parent
    }
    // a switch or check box reports no click though it toggles
    view.performClick()
    settle(6)
    return true
}

internal fun Device.typeInDialog(id: String, text: String): Boolean {
    val view = findInDialog(id) as? EditText ?: return false
    view.setText(text)
    settle(2)
    return true
}

/** Picks the item shown as [item] in a spinner of the dialog on top. */
internal fun Device.chooseInDialog(spinnerId: String, item: String): Boolean {
    val spinner = findInDialog(spinnerId) as? Spinner ?: return false
    val position = (0 until spinner.adapter.count).firstOrNull { spinner.adapter.getItem(it).toString() == item } ?: return false
    spinner.setSelection(position)
    settle(2)
    return true
}

/** Fills the personal-data sheet (the profile's and the CAE's) once its ID types have come. */
internal fun Device.fillPersonalData(nationality: String, idType: String, id: String) {
    expect { (findInDialog("sp_id_values") as? Spinner)?.let { it.count > 1 } == true }
    check(typeInDialog("et_birthday", "05/03/1990"))
    check(chooseInDialog("sp_nationalities", nationality))
    check(chooseInDialog("sp_countries", "Spain"))
    check(chooseInDialog("sp_id_values", idType))
    check(typeInDialog("et_id_value", id))
}
