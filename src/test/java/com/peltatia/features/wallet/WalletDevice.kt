package com.peltatia.features.wallet

import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.peltatia.backend.BackendStandIn
import com.peltatia.core.R
import com.peltatia.core.sdk.HoopKit
import com.peltatia.app.openSignedIn
import com.peltatia.host.Device
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import org.json.JSONObject
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

// What the wallet and KYC tests share: logging in through a host app's HoopKit launch, dialogs (their own
// windows, which Device does not look into), the bank page's return to the app, and seeding the backend
// stand-in through its own endpoints.

/** Logs [userId] in as a host app does, and returns the device once home shows. */
internal fun logIn(backend: BackendStandIn, userId: Int): Device =
    // Home, or the pending-payment screen home sends a user who owes a payment to.
    openSignedIn(backend, userId) { it.destination() in listOf(R.id.homeFragment, R.id.errorPaymentMethodFragment) }

internal val Device.navController: NavController
    get() = ((activity as FragmentActivity).supportFragmentManager.fragments.first { it is NavHostFragment } as NavHostFragment)
        .navController

/** Opens the wallet as the menu's Wallet row does. */
internal fun Device.openWallet() {
    navController.navigate(R.id.walletMainScreen)
    // The balances show once the wallet has loaded.
    assertTrue(waitFor { texts().let { it.getOrNull(it.indexOf("Available") + 1)?.endsWith("€") == true } })
}

internal fun Device.shows(text: String, millis: Long = 10_000) = waitFor(millis) { texts().any { it == text } }

private fun View.tree(): Sequence<View> = sequence {
    yield(this@tree)
    if (this@tree is ViewGroup) for (i in 0 until childCount) yieldAll(getChildAt(i).tree())
}

/** The dialog on top, if one shows. */
internal fun dialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

internal fun dialogTexts(): List<String> = dialog()?.window?.decorView?.tree()
    ?.filter { it is TextView && it.isShown }?.map { (it as TextView).text.toString() }?.filter { it.isNotBlank() }?.toList()
    ?: emptyList()

internal fun Device.tapInDialog(text: String) {
    dialog()!!.window!!.decorView.tree().first { it is TextView && it.isShown && it.text.toString() == text }.performClick()
    settle()
}

internal fun Device.typeInDialog(id: Int, text: String) {
    dialog()!!.window!!.decorView.findViewById<EditText>(id).setText(text)
}

/** Fills the add-card dialog and saves it. */
internal fun Device.saveCardInDialog(number: String) {
    typeInDialog(R.id.et_cardnumber, number)
    typeInDialog(R.id.et_cardexpiration_month, "12")
    typeInDialog(R.id.et_cardexpiration_year, "30")
    typeInDialog(R.id.et_cardSecurity, "123")
    tapInDialog("Save")
}

/** The bank's page, once done, sends the WebView back to the return address. */
internal fun Device.bankPageReturns(webView: WebView) {
    val web = shadowOf(webView)
    web.webViewClient.shouldOverrideUrlLoading(webView, web.lastLoadedUrl + "/return")
    settle()
}

private fun BackendStandIn.call(userId: Int?, method: String, url: String, body: String? = null, type: String? = null): String {
    val c = URL(if (url.startsWith("http")) url else baseUrl + url).openConnection() as HttpURLConnection
    c.requestMethod = method
    if (userId != null) c.setRequestProperty("Authorization", "Bearer ${tokenFor(userId)}")
    if (body != null) {
        c.doOutput = true
        c.setRequestProperty("Content-Type", type ?: "application/x-www-form-urlencoded")
        c.outputStream.use { it.write(body.toByteArray()) }
    }
    return c.inputStream.use { it.readBytes().decodeToString() }
}

/** Registers a card for [userId] as the app does, and the user confirms it on the bank's 3-D Secure page. */
internal fun BackendStandIn.addVerifiedCard(userId: Int) {
    val reg = JSONObject(call(userId, "POST", "users/$userId/cards"))
    val data = call(null, "POST", reg.getString("cardRegistrationURL"), "accessKeyRef=${reg.getString("accessKey")}" +
        "&data=${reg.getString("preregistrationData")}&cardNumber=4970101122334455&cardExpirationDate=1230&cardCvx=123")
    call(userId, "PUT", "users/$userId/cards", "registrationData=" + URLEncoder.encode(data, "UTF-8"))
    call(userId, "POST", "users/$userId/recurringpayinregistrations", """{"BrowserInfo":{}}""", "application/json")
    completeSecureMode(userId, true)
}

internal fun BackendStandIn.addBankAccount(userId: Int) {
    call(userId, "POST", "users/$userId/bankAccounts",
        "iban=ES9121000418450200051332&address=Calle+Mayor+1&city=Madrid&zip=28013&country=ES")
}

internal fun BackendStandIn.kycStatus(userId: Int): String =
    JSONObject(call(userId, "GET", "users/$userId/kyc")).getString("status")

/** A driver whose passengers paid [cents] with a verified card. */
internal fun BackendStandIn.addPaidDriver(phone: String, passengerPhone: String, cents: Int): Int {
    val passenger = addUser(passengerPhone, "Pau")
    val driver = addUser(phone, "Dani")
    addVerifiedCard(passenger)
    chargeTrip(passenger, driver, cents)
    return driver
}
