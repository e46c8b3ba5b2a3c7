/*
 * Exercises the wallet screens under Robolectric against one BackendStandIn per class. Users,
 * cards, bank accounts, KYC status and trip charges are seeded through the WalletDevice helpers,
 * and the app is logged in as one user. The tests then drive the wallet, the add-card dialog, the
 * bank's 3-D Secure WebView and the pending-payment screen. Server effects are checked through
 * backend.log, whose entries begin with method, path and "-> status". Each test uses its own phone
 * numbers so users on the shared backend never clash.
 */
package com.peltatia.features.wallet

import com.peltatia.app.runningForTheClass
import com.peltatia.backend.BackendStandIn
import android.webkit.WebView
import com.peltatia.core.R
import com.peltatia.host.Device
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WalletTest {

    /** Adds card [number] through the add-card dialog, which opens the card's verification. */
    private fun Device.addCard(number: String) {
        tap("Add card")
        saveCardInDialog(number)
        // Saving the card leads straight to its verification screen.
        assertTrue(waitFor { destination() == R.id.walletVerifyCard })
    }

    /**
     * On the card's verification: the bank's 3-D Secure page, where [userId] accepts or refuses it. Returns once
     * the app has its answer: it asks the bank for the card's status for some seconds of its own, then leaves.
     */
    private fun Device.verifyAtTheBank(userId: Int, accept: Boolean) {
        // The verify button is waited for before tapping, since the screen may still be loading.
        assertTrue(waitFor { find("bt_verify") != null })
        tap("bt_verify")
        // The bank's page shows once the device's WebView has loaded it.
        assertTrue(waitFor { find("cl_bank_web") != null })
        val webView = activity.findViewById<WebView>(R.id.webView)
        // The WebView must have loaded the bank's 3-D Secure page.
        assertTrue(webView.url!!.contains("/securemode/"))
        // The backend records the user's answer on that page and must report success.
        assertTrue(backend.completeSecureMode(userId, accept))
        // The page then loads its return address, which hands control back to the app.
        bankPageReturns(webView)
        // The long timeout covers the app's status polling before it leaves the verification
        // screen.
        assertTrue(waitFor(60_000) { destination() != R.id.walletVerifyCard })
    }

    @Test
    fun aCardAddedFromTheWalletShowsAsPendingUntilDeleted() {
        val userId = backend.addUser("600200100", "Eva")
        val device = logIn(backend, userId)
        device.openWallet()
        assertTrue(device.texts().containsAll(listOf("You have no card yet.", "Add card")))

        // Saving the card opens its verification, where the card shows as pending.
        device.addCard("4970101122334455")
        // The card shows masked, with only its leading and trailing digits.
        assertTrue(device.shows("VISA 497010XXXXXX4455"))
        assertTrue(device.texts().contains("Pending verification"))
        device.back()
        assertTrue(device.shows("VISA 497010XXXXXX4455"))
        assertTrue(device.texts().containsAll(listOf("Pending verification", "Verify card")))

        device.tap("Delete card")
        assertTrue(device.shows("You have no card yet."))
        // The card is removed on the server too.
        assertTrue(backend.log.any { it.startsWith("DELETE /users/$userId/cards -> 200") })
    }

    @Test
    fun theBanks3DSecurePageDecidesWhetherTheCardIsVerified() {
        val userId = backend.addUser("600200200", "Eva")
        val device = logIn(backend, userId)
        device.openWallet()
        device.addCard("4970101122334455")

        // Refused on the bank's page: the card stays pending.
        device.verifyAtTheBank(userId, accept = false)
        assertTrue(device.shows("Your card could not be verified."))
        assertTrue(device.waitFor { device.destination() == R.id.walletMainScreen })
        assertTrue(device.shows("Pending verification"))

        // Confirmed on the second try.
        device.tap("Verify card")
        assertTrue(device.waitFor { device.destination() == R.id.walletVerifyCard })
        device.verifyAtTheBank(userId, accept = true)
        assertTrue(device.shows("Your card has been verified."))
        assertTrue(device.waitFor { device.destination() == R.id.walletMainScreen })
        assertTrue(device.shows("Verified card"))
        // Two registrations: one per verification attempt, refused and then accepted.
        assertTrue(backend.log.count { it.startsWith("POST /users/$userId/recurringpayinregistrations -> 200") } == 2)
    }

    @Test
    fun movingMoneyIsRefusedInTheOrderTheWalletChecks() {
        // The driver's passenger paid 1250 cents and the identity check is still asked.
        val driver = backend.addPaidDriver("600200300", "600200301", 1250)
        backend.setKycStatus(driver, "VALIDATION_ASKED")
        val device = logIn(backend, driver)
        device.openWallet()
        // Balances arrive in cents.
        val texts = device.texts()
        // 1250 cents shows as "12,50 €", available and received alike.
        assertEquals("12,50 €", texts[texts.indexOf("Available") + 1])
        assertEquals("0,0 €", texts[texts.indexOf("Paid") + 1])
        assertEquals("12,50 €", texts[texts.indexOf("Received") + 1])

        device.tap("Move to my bank")
        // The first refusal is the missing bank account.
        assertTrue(dialogTexts().contains("Add a bank account to move your money."))
        device.tapInDialog("Cancel")

        backend.addBankAccount(driver)
        device.openWallet()
        assertTrue(device.shows("ES9121000418450200051332"))
        device.tap("Move to my bank")
        // With an account added, the next refusal is the identity still under review.
        assertTrue(dialogTexts().contains("Your identity verification is being reviewed."))
        device.tapInDialog("Accept")

        // A payment of the driver's own that failed is still owed, and is checked before the identity.
        assertEquals("REJECTED", backend.chargeTrip(driver, backend.addUser("600200302", "Leo"), 300))
        device.openWallet()
        assertTrue(device.shows("ES9121000418450200051332"))
        device.tap("Move to my bank")
        // The owed payment is checked ahead of the identity.
        assertTrue(dialogTexts().contains("You have a pending payment. Add a card to pay it before moving your money."))
        device.tapInDialog("Cancel")
        // None of the three attempts reached the payout endpoint.
        assertTrue(backend.log.none { "/users/$driver/wallet/payout" in it })
    }

    @Test
    fun movingMoneyReachesTheBankOnceTheIdentityIsVerified() {
        val driver = backend.addPaidDriver("600200310", "600200311", 800)
        backend.addBankAccount(driver)
        // With an account and a validated identity, no check refuses the transfer.
        backend.setKycStatus(driver, "VALIDATED")
        val device = logIn(backend, driver)
        device.openWallet()
        assertTrue(device.shows("ES9121000418450200051332"))

        device.tap("Move to my bank")
        assertTrue(device.shows("The transfer has been requested."))
        assertTrue(backend.log.any { it.startsWith("POST /users/$driver/wallet/payout -> 200") })
    }

    @Test
    fun aFailedPaymentIsPaidAgainWithANewVerifiedCard() {
        val passenger = backend.addUser("600200500", "Eva")
        // The user has no card, so the 1250-cent charge is rejected and left owing.
        assertEquals("REJECTED", backend.chargeTrip(passenger, backend.addUser("600200501", "Leo"), 1250))
        val device = logIn(backend, passenger)

        // Home sends a user who owes a payment to the pending-payment screen.
        assertTrue(device.waitFor { device.destination() == R.id.errorPaymentMethodFragment })
        assertTrue(device.shows("12,50 €"))
        assertTrue(device.texts().any { it.startsWith("The payment failed on ") })
        // Paying stays disabled until a verified card exists.
        assertTrue(device.find("Pay now")?.isEnabled == false)

        device.addCard("5105105105105100")
        device.verifyAtTheBank(passenger, accept = true)

        assertTrue(device.waitFor { device.destination() == R.id.errorPaymentMethodFragment })
        assertTrue(device.waitFor { device.find("Pay now")?.isEnabled == true })
        device.tap("Pay now")
        assertTrue(device.waitFor { device.destination() == R.id.homeFragment })
        // Paying settles the owed transfer on the server.
        assertTrue(backend.log.any { it.startsWith("PATCH /transfers -> 200") })
    }

    @Test
    fun aBankAccountIsCheckedAddedAndDeleted() {
        val userId = backend.addUser("600200400", "Eva")
        val device = logIn(backend, userId)
        device.openWallet()
        device.tap("How it works")
        assertTrue(device.shows("Moving your money"))
        device.back()

        device.tap("About the bank account")
        // The tooltip opens as a popup window, not a dialog.
        val tooltip = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        assertTrue(tooltip?.isShowing == true)

        device.tap("Add account")
        assertTrue(device.waitFor { device.destination() == R.id.addBankAccount })
        // This IBAN is too short, so Save shows the format error and stays on the form.
        device.type("et_iban", "ES00 1234 5678")
        device.type("et_address_one", "Calle Mayor 1")
        device.type("et_address_city", "Madrid")
        device.type("et_address_zip", "28013")
        device.tap("Save")
        assertTrue(device.shows("El IBAN introducido es incorrecto"))

        // Typed with spaces, the IBAN is shown without them once saved.
        device.type("et_iban", "ES91 2100 0418 4502 0005 1332")
        device.tap("Save")
        assertTrue(device.waitFor { device.destination() == R.id.walletMainScreen })
        assertTrue(device.shows("ES9121000418450200051332"))

        device.tap("Delete bank account")
        assertTrue(device.shows("You have no bank account yet."))
        assertTrue(backend.log.any { it.startsWith("DELETE /users/$userId/bankAccounts -> 200") })
    }

    companion object {
        /**
         * One backend per class; each test adds its own users to it.
         */
        private val backend = BackendStandIn()

        @ClassRule @JvmField val running = backend.runningForTheClass()
    }
}
