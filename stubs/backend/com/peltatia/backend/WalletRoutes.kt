// Stand-in for the app's REST backend: money (wallet, card registration with its own registration
// and 3-D Secure pages, bank accounts, payouts, transfers and their retry, KYC documents).
package com.peltatia.backend

import java.math.BigInteger
import java.time.YearMonth
import java.time.ZoneOffset

/** Luhn checksum of a card number. */
internal fun luhn(number: String): Boolean {
    var sum = 0
    for ((i, ch) in number.reversed().withIndex()) {
        var d = ch - '0'
        if (i % 2 == 1) {
            d *= 2
            if (d > 9) d -= 9
        }
        sum += d
    }
    return sum % 10 == 0
}

/** IBAN check: country letters, check digits and the mod-97 remainder. */
internal fun validIban(raw: String): Boolean {
    val iban = raw.replace(" ", "").uppercase()
    if (!Regex("[A-Z]{2}\\d{2}[A-Z0-9]{10,30}").matches(iban)) return false
    val moved = iban.substring(4) + iban.substring(0, 4)
    val digits = moved.map { if (it.isLetter()) (it - 'A' + 10).toString() else it.toString() }.joinToString("")
    return BigInteger(digits).mod(BigInteger.valueOf(97)) == BigInteger.ONE
}

internal fun cardType(number: String) = when {
    number.startsWith("34") || number.startsWith("37") -> "AMEX"
    number.startsWith("4") -> "VISA"
    else -> "CB_VISA_MASTERCARD"
}

internal fun State.cardJson(c: State.Card): Map<String, Any?> = linkedMapOf(
    "mangopayId" to c.mangopayId,
    "type" to c.type,
    "number" to c.number,
    "isValid" to c.isValid,
    "status" to c.status,
    "expirationDate" to c.expiration,
)

internal fun State.bankAccountJson(b: State.BankAccount): Map<String, Any?> = linkedMapOf(
    "mangopayId" to b.mangopayId,
    "iban" to b.iban,
    "address" to b.address,
    "extraAddress" to b.extraAddress,
    "city" to b.city,
    "region" to b.region,
    "zip" to b.zip,
    "country" to b.country,
)

internal fun State.kycJson(u: State.User): Map<String, Any?> {
    val k = u.kyc
    return linkedMapOf(
        "userId" to mangopayUserId(u),
        "walletId" to walletId(u),
        "status" to (k?.status ?: "NOT_VALIDATED"),
        "validatedAt" to (Dates.compact(k?.validatedAt) ?: ""),
        "updatedAt" to (Dates.compact(k?.updatedAt ?: u.createdAt) ?: ""),
    )
}

/** Marks a recurring registration done (3-D Secure passed or refused) and the card with it. */
internal fun State.completeSecureMode(reg: State.RecurringRegistration, accept: Boolean) {
    val card = users[reg.userId]?.card?.takeIf { it.mangopayId == reg.cardId }
    reg.status = if (accept && card != null) "SUCCEEDED" else "FAILED"
    if (card != null) card.status = accept
}

private fun html(title: String, body: String) = Resp.text(
    "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>$title</title></head><body>$body</body></html>",
    "text/html; charset=utf-8",
)

internal fun walletRoutes(r: Router, s: State) {
    r.get("/users/{userId}/wallet") { req ->
        val u = s.requireSelf(req, req.intParam("userId"))
        Resp.ok(linkedMapOf(
            "debited" to s.debited(u),
            "credited" to s.credited(u),
            "available" to s.available(u),
            "mangopay" to linkedMapOf("userId" to s.mangopayUserId(u), "walletId" to s.walletId(u)),
        ))
    }

    r.post("/users/{userId}/wallet/payout") { req ->
        val u = s.requireSelf(req, req.intParam("userId"))
        val account = u.bankAccount ?: throw ApiError(422, "bank_account_required")
        if (s.config.kycEnabled && s.kycStatus(u) != "VALIDATED") throw ApiError(403, "kyc_not_validated")
        if (s.hasPendingPayments(u)) throw ApiError(422, "pending_payments")
        val amount = s.available(u)
        if (amount <= 0) throw ApiError(422, "insufficient_funds")
        // The payout is only recorded here, as the current time with the amount, and announced to
        // the user; no transfer to the bank account is made.
        u.payouts += s.now() to amount
        s.notify(u.id, "Transfer on its way", "%.2f %s are being sent to your bank account.".format(java.util.Locale.ROOT,
            amount / 100.0, s.country(u.countryId).currencySymbol))
        Resp.ok(linkedMapOf("amount" to amount, "iban" to account.iban, "createdAt" to Dates.compact(s.now())))
    }

    // ------------------------------------------------------------ cards

    r.post("/users/{userId}/cards") { req ->
        val u = s.requireSelf(req, req.intParam("userId"))
        val reg = State.CardRegistration("cr-${s.nextId("cardRegistration")}", u.id, s.randomHex(12), s.randomHex(24))
        s.cardRegistrations[reg.id] = reg
        Resp.ok(linkedMapOf(
            "userId" to s.mangopayUserId(u),
            "accessKey" to reg.accessKey,
            "preregistrationData" to reg.preregistrationData,
            "cardRegistrationURL" to "${s.baseUrl}cardregistrations/${reg.id}",
        ))
    }

    // The card registration page the app posts the card to, as the payment provider's would:
    // it answers "data=..." or "errorCode=...".
    r.post("/cardregistrations/{id}", Access.PUBLIC) { req ->
        val reg = s.cardRegistrations[req.param("id")]
        val answer = when {
            reg == null || reg.used || req.f("accessKeyRef") != reg.accessKey || req.f("data") != reg.preregistrationData -> "errorCode=09101"
            else -> {
                val number = req.f("cardNumber")?.replace(" ", "") ?: ""
                val exp = req.f("cardExpirationDate")?.trim() ?: ""
                val cvx = req.f("cardCvx")?.trim() ?: ""
                val month = exp.takeIf { Regex("\\d{4}").matches(it) }?.let {
                    runCatching { YearMonth.of(2000 + it.substring(2).toInt(), it.substring(0, 2).toInt()) }.getOrNull()
                }
                when {
                    !Regex("\\d{13,19}").matches(number) || !luhn(number) -> "errorCode=02625"
                    month == null -> "errorCode=02626"
                    month.isBefore(YearMonth.from(java.time.Instant.ofEpochMilli(s.now()).atZone(ZoneOffset.UTC))) -> "errorCode=02624"
                    !Regex("\\d{3,4}").matches(cvx) -> "errorCode=02627"
                    else -> {
                        reg.number = number
                        reg.expiration = exp
                        // The registration data handed back is random hex, which the later PUT
                        // matches as it stands, with or without the "data=" prefix; the card
                        // number and expiry are kept on the registration in memory.
                        reg.registrationData = "data=" + s.randomHex(48)
                        reg.registrationData!!
                    }
                }
            }
        }
        Resp.text(answer)
    }

    r.put("/users/{userId}/cards") { req ->
        val u = s.requireSelf(req, req.intParam("userId"))
        val data = req.required("registrationData").trim()
        val reg = s.cardRegistrations.values.firstOrNull {
            it.userId == u.id && !it.used && it.registrationData != null &&
                (it.registrationData == data || it.registrationData == "data=$data")
        } ?: throw ApiError(422, "the_registration_data_is_invalid")
        reg.used = true
        val number = reg.number!!
        val card = State.Card("card-${s.nextId("card")}", cardType(number),
            number.take(6) + "X".repeat(number.length - 10) + number.takeLast(4), reg.expiration!!)
        u.card = card
        Resp.ok(s.cardJson(card))
    }

    r.get("/users/{userId}/cards") { req ->
        val u = s.requireSelf(req, req.intParam("userId"))
        Resp.ok(s.cardJson(u.card ?: throw ApiError(404, "card_not_found")))
    }

    r.delete("/users/{userId}/cards") { req ->
        val u = s.requireSelf(req, req.intParam("userId"))
        val card = u.card ?: throw ApiError(404, "card_not_found")
        u.card = null
        Resp.ok(s.cardJson(card))
    }

    r.post("/users/{userId}/recurringpayinregistrations") { req ->
        val u = s.requireSelf(req, req.intParam("userId"))
        val card = u.card ?: throw ApiError(404, "card_not_found")
        val body = req.json as? Map<*, *> ?: throw ApiError(422, "the_browser_info_field_is_required")
        if (body["BrowserInfo"] !is Map<*, *>) throw ApiError(422, "the_browser_info_field_is_required")
        val reg = State.RecurringRegistration("rr-${s.nextId("recurring")}", u.id, card.mangopayId)
        s.recurringRegistrations[reg.id] = reg
        Resp.ok(linkedMapOf(
            "Id" to reg.id,
            "Status" to reg.status,
            "SecureModeReturnURL" to "${s.baseUrl}securemode/${reg.id}/return",
            "SecureModeRedirectURL" to "${s.baseUrl}securemode/${reg.id}",
            "AuthorId" to s.mangopayUserId(u),
            "CreditedWalletId" to s.walletId(u),
            "CardId" to card.mangopayId,
        ))
    }

    // The bank's 3-D Secure page: confirming it validates the card for recurring payments.
    r.get("/securemode/{id}", Access.PUBLIC) { req ->
        val reg = s.recurringRegistrations[req.param("id")] ?: throw ApiError(404, "registration_not_found")
        val back = "${s.baseUrl}securemode/${reg.id}/return"
        // Unlike a real 3-D Secure page, which makes the cardholder authenticate with the bank,
        // this page only offers two links, Confirm and Refuse, each of which leads straight to the
        // return address with its result.
        html("3-D Secure", "<h1>Confirm your card</h1><p>Card ${reg.cardId}</p>" +
            "<p><a id=\"accept\" href=\"$back?result=accept\">Confirm</a> <a id=\"refuse\" href=\"$back?result=refuse\">Refuse</a></p>")
    }

    r.get("/securemode/{id}/return", Access.PUBLIC) { req ->
        val reg = s.recurringRegistrations[req.param("id")] ?: throw ApiError(404, "registration_not_found")
        // Any result other than "refuse", including a missing one, counts as confirmed, so opening
        // the return address directly marks the registration SUCCEEDED whenever the card on file
        // still matches the registration's card.
        s.completeSecureMode(reg, req.q("result") != "refuse")
        html("3-D Secure", "<p>${reg.status}</p>")
    }

    // ------------------------------------------------------------ bank accounts

    r.get("/users/{userId}/bankAccounts") { req ->
        val u = s.requireSelf(req, req.intParam("userId"))
        Resp.ok(s.bankAccountJson(u.bankAccount ?: throw ApiError(404, "bank_account_not_found")))
    }

    r.post("/users/{userId}/bankAccounts") { req ->
        val u = s.requireSelf(req, req.intParam("userId"))
        val iban = req.required("iban").replace(" ", "").uppercase()
        if (!validIban(iban)) throw ApiError(422, "the_iban_is_invalid")
        val account = State.BankAccount("bank-${s.nextId("bankAccount")}", iban, req.required("address").trim(),
            req.f("extraAddress")?.trim()?.takeIf { it.isNotEmpty() }, req.required("city").trim(),
            req.f("region")?.trim() ?: "", req.required("zip").trim(), req.required("country").trim().uppercase())
        u.bankAccount = account
        Resp.created(s.bankAccountJson(account))
    }

    r.delete("/users/{userId}/bankAccounts") { req ->
        val u = s.requireSelf(req, req.intParam("userId"))
        val account = u.bankAccount ?: throw ApiError(404, "bank_account_not_found")
        u.bankAccount = null
        Resp.ok(s.bankAccountJson(account))
    }

    // ------------------------------------------------------------ transfers

    r.get("/transfers") { req ->
        val debited = req.q("filter[debited]")?.toIntOrNull()
        val credited = (req.q("filter[credited]") ?: req.q("credited"))?.toIntOrNull()
        if (debited == null && credited == null) throw ApiError(422, "a_debited_or_credited_filter_is_required")
        if ((debited != null && debited != req.userId) || (credited != null && credited != req.userId)) throw ApiError(403, "forbidden")
        val state = req.q("filter[state]")?.uppercase()?.let { if (it == "FAILED") "REJECTED" else it }
        Resp.ok(s.transfers.values
            .filter { (debited == null || it.debitedUserId == debited) && (credited == null || it.creditedUserId == credited) }
            .filter { state == null || it.state == state }
            .sortedByDescending { it.id }
            .map { s.transferJson(it) })
    }

    // Retries the caller's failed payments with the card on file.
    r.patch("/transfers") { req ->
        val body = req.json as? Map<*, *> ?: throw ApiError(422, "the_debited_user_field_is_required")
        val debited = ((body["debitedUser"] ?: body["debitedUserId"]) as? Number)?.toInt()
            ?: throw ApiError(422, "the_debited_user_field_is_required")
        if (debited != req.userId) throw ApiError(403, "forbidden")
        if ((body["state"] as? String)?.uppercase() != "PAID") throw ApiError(422, "the_selected_state_is_invalid")
        val failed = s.transfers.values.filter { it.debitedUserId == debited && it.state == "REJECTED" }
        if (failed.isEmpty()) throw ApiError(404, "no_failed_transfers")
        failed.forEach { s.charge(it, s.now()) }
        val still = failed.filter { it.state == "REJECTED" }
        if (still.isNotEmpty()) throw ApiError(402, listOf("payment_failed"), "payment_required", "The card could not be charged")
        Resp.ok(failed.map { s.transferJson(it) })
    }

    // ------------------------------------------------------------ KYC

    r.get("/users/{userId}/kyc") { req -> Resp.ok(s.kycJson(s.requireSelf(req, req.intParam("userId")))) }

    r.post("/users/{userId}/kyc") { req ->
        val u = s.requireSelf(req, req.intParam("userId"))
        val body = req.json as? Map<*, *> ?: throw ApiError(422, "the_type_field_is_required")
        val type = (body["type"] as? String)?.uppercase() ?: throw ApiError(422, "the_type_field_is_required")
        if (type !in listOf("ID_CARD", "DRIVER_LICENCE", "PASSPORT")) throw ApiError(422, "the_selected_type_is_invalid")
        val pages = (body["pages"] as? List<*>)?.map { it as? String ?: throw ApiError(422, "the_pages_must_be_strings") }
        if (pages.isNullOrEmpty()) throw ApiError(422, "the_pages_field_is_required")
        if (u.kyc?.status == "VALIDATED") throw ApiError(422, "kyc_already_validated")
        val urls = pages.map { page -> decodePicture(page).let { (bytes, t) -> s.pictureUrl(s.storePicture(bytes, t, u.id)) } }
        val kyc = u.kyc ?: State.Kyc("NOT_VALIDATED", s.now(), null).also { u.kyc = it }
        kyc.documents += type to urls
        kyc.status = "VALIDATION_ASKED"
        kyc.updatedAt = s.now()
        Resp.ok(s.kycJson(u))
    }
}
