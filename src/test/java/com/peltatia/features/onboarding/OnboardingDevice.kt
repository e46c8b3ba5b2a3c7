package com.peltatia.features.onboarding

import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.peltatia.core.R
import com.peltatia.host.Device
import org.robolectric.shadows.ShadowDialog
import java.util.concurrent.atomic.AtomicInteger

/*
 * What the onboarding tests share: walking the phone path from the landing screen, the nested
 * navigation of the onboarding steps, and the few device abilities the host's Device lacks
 * (dialogs live in their own windows; a list row is tapped by its text).
 */

private val phones = AtomicInteger(611_000_000)

/** A phone number (without prefix) that no other test uses. */
internal fun newPhone(): String = phones.incrementAndGet().toString()

private fun fragments(fragment: Fragment): Sequence<Fragment> = sequence {
    yield(fragment)
    fragment.childFragmentManager.fragments.forEach { yieldAll(fragments(it)) }
}

/** The navigation of the onboarding steps (inside OnboardingInfo), once it is shown. */
internal val Device.steps: NavController?
    get() = (activity as FragmentActivity).supportFragmentManager.fragments.asSequence()
        .flatMap { fragments(it) }
        .filterIsInstance<NavHostFragment>()
        .firstOrNull { it.id == R.id.onboarding_nav_host_fragment }?.navController

internal fun Device.step(): Int? = steps?.currentDestination?.id

private fun views(view: View): Sequence<View> = sequence {
    yield(view)
    if (view is ViewGroup) for (i in 0 until view.childCount) yieldAll(views(view.getChildAt(i)))
}

/** Taps the row of the shown list whose text is [text] (a country row shows its flag first). */
internal fun Device.tapRow(text: String): Boolean {
    val list = views(activity.window.decorView).filterIsInstance<RecyclerView>().firstOrNull { it.isShown } ?: return false
    val row = views(list).firstOrNull { it is TextView && it.text.toString().trim().endsWith(text) } ?: return false
    var view: View = row
    while (view.parent !== list) view = view.parent as View
    view.performClick()
    settle(2)
    return true
}

/** Taps [target] as Device.tap does, leaving the waiting for what follows to the caller's waitFor. */
private fun Device.press(target: String): Boolean {
    var view = find(target) ?: return false
    while (!view.isClickable && view.parent is View) view = view.parent as View
    return view.performClick().also { settle(2) }
}

/** The dialog on top, if one is showing. */
internal fun shownDialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

internal fun Dialog.find(id: Int): View? = window?.decorView?.findViewById(id)

internal fun Device.typeInDialog(id: Int, text: String) {
    val field = shownDialog()!!.find(id) as EditText
    field.setText(text)
    settle(2)
}

internal fun Device.tapInDialog(id: Int) {
    shownDialog()!!.find(id)!!.performClick()
    settle(2)
}

/** Picks [year]/[month]/[day] on the date picker that is showing, then accepts it, as the device's user does. */
internal fun Device.pickDate(year: Int, month: Int, day: Int) {
    val sawDialogs = seesDialogs
    answerPermissions(grant = false)
    seesDialogs = true
    check(pick("%04d-%02d-%02d".format(year, month + 1, day))) { "no date picker" }
    check(tap(activity.getString(android.R.string.ok)))
    seesDialogs = sawDialogs
}

/** Landing → country selector → phone number screen, with [country] picked. */
internal fun Device.openPhoneNumber(country: String = "España") {
    // the app's start asked for notifications: the system's question is over the landing until the user declines it
    answerPermissions(grant = false)
    check(press("bt_sign_in_phone")) { "no phone button on the landing screen" }
    pickCountry(country)
}

/** Country selector → phone number screen, with [country] picked. */
internal fun Device.pickCountry(country: String = "España") {
    check(waitFor { destination() == R.id.countrySelectorFragment }) { "the country selector was not reached" }
    check(waitFor { press("et_country") && tapRow(country) }) { "no country $country" }
    check(press("bt_next"))
    check(waitFor { destination() == R.id.phoneNumberFragment }) { "the phone number screen was not reached" }
}

/** Types [phone], accepts the terms and, once the prefixes are in, asks for the code; the code screen is then shown. */
internal fun Device.requestCode(phone: String) {
    (find("et_phone") as EditText).setText(phone)
    (find("cb_terms") as CheckBox).isChecked = true
    check(waitFor { (find("et_prefix") as TextView).text.contains('+') }) { "no phone prefix" }
    check(press("bt_next"))
    check(waitFor { step() == R.id.onboardingStepValidation }) { "the code screen was not reached" }
}

/** Types the six digits of [code] and sends them. */
internal fun Device.enterCode(code: String) {
    code.forEachIndexed { i, c -> (find("code${i + 1}") as EditText).setText(c.toString()) }
    check(press("bt_next"))
}

/** The texts of the snackbars shown. */
internal fun Device.snackbars(): List<String> = views(activity.window.decorView)
    .filter { it.id == com.google.android.material.R.id.snackbar_text && it.isShown }
    .map { (it as TextView).text.toString() }.toList()
