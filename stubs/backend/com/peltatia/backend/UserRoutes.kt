// Stand-in for the app's REST backend: sign-in and the user's own data (OAuth tokens, one-time
// codes, /status, countries, users, preferences, push tokens, devices, domains, invitations,
// pictures, vehicles, friends).
package com.peltatia.backend

import java.time.LocalDate
import java.time.ZoneId
import java.util.Base64
import java.util.UUID

internal fun State.requireSelf(req: Req, userId: Int): State.User {
    if (req.userId != userId) throw ApiError(403, "forbidden", "This belongs to another user")
    return user(userId)
}

internal fun State.tokenJson(pair: Pair<State.Token, State.Refresh?>): Map<String, Any?> = linkedMapOf(
    "token_type" to "Bearer",
    "expires_in" to tokenLifetimeSeconds,
    "access_token" to pair.first.value,
    "refresh_token" to pair.second?.value,
)

private fun invalidGrant(text: String) = ApiError(400, listOf("invalid_grant"), "invalid_grant", text)

/** Decodes a picture sent as Base64 text (standard or URL-safe, optionally a data: URI). */
internal fun decodePicture(text: String): Pair<ByteArray, String> {
    var body = text.trim()
    var type: String? = null
    if (body.startsWith("data:")) {
        type = body.substringAfter("data:").substringBefore(';').takeIf { it.contains('/') }
        body = body.substringAfter(',')
    }
    val clean = body.replace(Regex("\\s"), "")
    val bytes = try {
        Base64.getDecoder().decode(clean)
    } catch (e: IllegalArgumentException) {
        try {
            Base64.getUrlDecoder().decode(clean)
        } catch (e2: IllegalArgumentException) {
            throw ApiError(422, "the_picture_must_be_base64_encoded")
        }
    }
    if (bytes.isEmpty()) throw ApiError(422, "the_picture_field_is_required")
    return bytes to (sniffType(bytes) ?: type ?: "application/octet-stream")
}

internal fun sniffType(b: ByteArray): String? = when {
    b.size > 3 && b[0] == 0xFF.toByte() && b[1] == 0xD8.toByte() -> "image/jpeg"
    b.size > 8 && b[0] == 0x89.toByte() && b[1] == 'P'.code.toByte() && b[2] == 'N'.code.toByte() -> "image/png"
    b.size > 6 && String(b, 0, 6, Charsets.ISO_8859_1).startsWith("GIF8") -> "image/gif"
    b.size > 12 && String(b, 8, 4, Charsets.ISO_8859_1) == "WEBP" -> "image/webp"
    b.size > 4 && String(b, 0, 4, Charsets.ISO_8859_1) == "%PDF" -> "application/pdf"
    else -> null
}

internal fun State.storePicture(bytes: ByteArray, type: String, ownerId: Int?): State.Picture {
    val p = State.Picture(UUID.randomUUID().toString(), bytes, type, ownerId)
    pictures[p.uuid] = p
    return p
}

internal fun State.pictureUrl(p: State.Picture) = "${baseUrl}pictures/${p.uuid}"

private val environmentValues = listOf("WITHOUT QUALIFICATION", "B", "C", "ECO", "0")

private const val DNI_LETTERS = "TRWAGMYFPDXBNJZSQVHLCKE"

/** Spanish DNI/NIE check letter; other types need 5 to 20 letters or digits. */
internal fun validDocumentId(type: String?, id: String): Boolean {
    val v = id.uppercase().replace("-", "").replace(" ", "")
    return when (type?.uppercase()) {
        "DNI" -> Regex("\\d{8}[A-Z]").matches(v) && DNI_LETTERS[v.substring(0, 8).toInt() % 23] == v[8]
        "NIE" -> Regex("[XYZ]\\d{7}[A-Z]").matches(v) &&
            DNI_LETTERS[(("XYZ".indexOf(v[0])).toString() + v.substring(1, 8)).toInt() % 23] == v[8]
        else -> Regex("[A-Z0-9]{5,20}").matches(v)
    }
}

internal fun State.deleteCommute(c: State.Commute, byUserId: Int) {
    for (r in requests.values) {
        val involved = if (c.driver) r.driverCommuteId == c.id else r.passengerCommuteId == c.id
        if (!involved || r.canceled || r.rejected) continue
        val wasAccepted = r.accepted
        r.canceled = true
        cancelSeats(r)
        val other = if (r.requesterId == byUserId) r.requestedId else r.requesterId
        if (other != byUserId) {
            notify(other, if (wasAccepted) "Trip canceled" else "Request canceled",
                "${users[byUserId]?.name ?: "The other traveller"} removed the commute you shared.",
                requestLink(r, other))
        }
    }
    c.deleted = true
}

internal fun userRoutes(r: Router, s: State) {
    // ------------------------------------------------------------ OAuth

    r.post("/oauth/token", Access.PUBLIC) { req ->
        val clientId = req.f("client_id")?.trim()?.toIntOrNull()
        if (clientId != s.clientId || req.f("client_secret") != s.clientSecret) {
            throw ApiError(401, listOf("invalid_client"), "invalid_client", "Client authentication failed")
        }
        val origin = req.header("X-Authentication-Origin")
        val grant = req.f("grant_type") ?: if (origin.equals("jwe", true) || req.has("jwe")) "jwe" else null
        val pair = when (grant) {
            "client_credentials" -> s.issueToken(null)
            "password" -> {
                val phone = s.normalizePhone(req.f("username") ?: throw ApiError(400, listOf("invalid_request"), "invalid_request", "username is required"))
                val user = s.userByPhone(phone)
                if (user == null || !s.otpValid(phone, req.f("password"))) {
                    throw invalidGrant("The user credentials were incorrect.")
                }
                s.otps[phone]?.used = true
                s.issueToken(user.id)
            }
            "refresh_token" -> {
                val refresh = s.refreshTokens[req.f("refresh_token") ?: ""]
                if (refresh == null || refresh.revoked || s.users[refresh.userId]?.deleted != false) {
                    throw invalidGrant("The refresh token is invalid.")
                }
                refresh.revoked = true
                s.issueToken(refresh.userId)
            }
            "social" -> {
                val key = "${req.f("provider")}|${req.f("access_token")}"
                val userId = s.socialTokens[key]?.takeIf { s.users[it]?.deleted == false }
                    ?: throw invalidGrant("No user signed up with this provider token.")
                s.issueToken(userId)
            }
            "jwe" -> {
                val entry = s.sdkTokens[req.f("jwe") ?: ""]
                if (entry == null || entry.first != req.f("provider") || s.users[entry.second]?.deleted != false) {
                    throw invalidGrant("The SDK token is invalid.")
                }
                s.issueToken(entry.second)
            }
            null -> throw ApiError(400, listOf("invalid_request"), "invalid_request", "The grant_type parameter is required")
            else -> throw ApiError(400, listOf("unsupported_grant_type"), "unsupported_grant_type", "Unsupported grant: $grant")
        }
        Resp.ok(s.tokenJson(pair))
    }

    r.post("/oauth/passwords", Access.CLIENT) { req ->
        val phone = s.normalizePhone(req.required("phoneNumber"))
        if (!Regex("\\+?\\d{8,15}").matches(phone)) throw ApiError(422, "the_phone_number_format_is_invalid")
        val otp = s.newOtp(phone)
        val line = "SMS to $phone: ${otp.code}"
        s.smsOut += line
        println(line)
        System.out.flush()
        Resp.ok(linkedMapOf("phoneNumber" to phone, "isValidForLogin" to (s.userByPhone(phone) != null)))
    }

    // ------------------------------------------------------------ status and reference lists

    r.get("/status", Access.PUBLIC) { req ->
        val user = req.token?.userId?.let { s.users[it] }
        val country = s.country(user?.countryId)
        val domain = user?.domainId?.let { id -> s.domains.firstOrNull { it.id == id } }
        val c = s.config
        Resp.ok(linkedMapOf(
            "hasPendingPayments" to (user?.let { s.hasPendingPayments(it) } ?: false),
            "latestRequiredVersionAndroid" to c.latestRequiredVersionAndroid,
            // Colours go as hex digits without "#": the app adds it when it saves the theme.
            "customization" to linkedMapOf(
                "primaryColor" to (domain?.primaryColor ?: c.primaryColor).removePrefix("#"),
                "secondaryColor" to (domain?.secondaryColor ?: c.secondaryColor).removePrefix("#"),
                "imageUrl" to (domain?.imageUrl ?: c.imageUrl),
            ),
            "money" to linkedMapOf(
                "currency" to country.currency,
                "currencySymbol" to country.currencySymbol,
                "threshold" to c.payoutThreshold,
                "priceKmLimit" to country.priceKmMax,
                "priceKmAvg" to country.priceKmAvg,
                "priceKmMin" to country.priceKmMin,
            ),
            "features" to linkedMapOf(
                "CountryId" to country.id,
                "payments" to if (c.paymentsEnabled && country.paymentsProvider != null) 1 else 0,
                "kyc" to if (c.kycEnabled && country.kycProvider != null) 1 else 0,
                "cae" to (c.caeEnabled && country.iso2 == "ES"),
            ),
        ))
    }

    r.get("/countries", Access.PUBLIC) { Resp.ok(s.countries.filter { it.operating }.map { s.countryJson(it) }) }
    r.get("/phonecodes", Access.PUBLIC) { Resp.ok(s.countries.map { s.countryJson(it) }) }

    // ------------------------------------------------------------ users

    // The app signs up before it has a token, so this call proves the phone with its one-time
    // code (or signs up with a social provider's token) instead of a bearer token.
    r.post("/users", Access.PUBLIC) { req ->
        val phone = s.normalizePhone(req.required("phoneNumber"))
        val countryId = req.requiredInt("countryId")
        if (s.countries.none { it.id == countryId }) throw ApiError(422, "the_selected_country_id_is_invalid")
        val timezone = req.f("timezone")?.takeIf { it.isNotBlank() }
        if (timezone != null && runCatching { ZoneId.of(timezone) }.isFailure) throw ApiError(422, "the_timezone_must_be_a_valid_zone")
        val provider = req.f("provider")?.takeIf { it.isNotBlank() }
        val accessToken = req.f("access_token")?.takeIf { it.isNotBlank() }
        val password = req.f("password")
        if (password != null) {
            if (!s.otpValid(phone, password)) throw ApiError(422, "the_one_time_code_is_invalid")
        } else if (provider == null || accessToken == null) {
            throw ApiError(422, "the_password_field_is_required")
        }
        if (s.userByPhone(phone) != null) throw ApiError(422, "the_phone_number_has_already_been_taken")
        val u = s.createUser(phone, countryId, timezone)
        if (provider != null && accessToken != null) {
            u.socialIds += provider to (req.f("provider_id") ?: accessToken)
            s.socialTokens["$provider|$accessToken"] = u.id
        }
        Resp.created(s.userJson(u, u.id))
    }

    r.get("/me") { req -> Resp.ok(s.myDataJson(s.user(req.userId))) }

    r.get("/users/{userId}") { req -> Resp.ok(s.userJson(s.user(req.intParam("userId")), req.userId)) }

    r.put("/users/{id}") { req ->
        val u = s.requireSelf(req, req.intParam("id"))
        val errors = mutableListOf<String>()
        fun text(name: String): String? = req.f(name)?.trim()?.takeIf { it.isNotEmpty() }
        // The app sends a date-time ("1990-03-05T00:00:00Z"); the date is what is kept.
        val birthdate = text("birthdate")?.substringBefore('T')
        if (birthdate != null && runCatching { LocalDate.parse(birthdate) }.isFailure) errors += "the_birthdate_is_not_a_valid_date"
        val email = text("email")
        if (email != null && !Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+").matches(email)) errors += "the_email_must_be_a_valid_email_address"
        val phone = text("phoneNumber")?.let { s.normalizePhone(it) }
        if (phone != null && phone != u.phone && s.userByPhone(phone) != null) errors += "the_phone_number_has_already_been_taken"
        val timezone = text("timezone")
        if (timezone != null && runCatching { ZoneId.of(timezone) }.isFailure) errors += "the_timezone_must_be_a_valid_zone"
        val docType = text("nationalDocumentType")?.uppercase()
        if (docType != null) {
            if (docType !in s.country(u.countryId).documentTypes) errors += "the_national_document_type_must_be_a_valid_national_document_type"
            else if (!u.nationalDocumentType.isNullOrEmpty() && u.nationalDocumentType != docType) errors += "user_already_has_national_document_type_set"
        }
        val docId = text("nationalDocumentId")?.uppercase()
        if (docId != null) {
            if (!validDocumentId(docType ?: u.nationalDocumentType, docId)) errors += "the_national_document_id_must_be_a_valid_national_document_id"
            else if (!u.nationalDocumentId.isNullOrEmpty() && u.nationalDocumentId != docId) errors += "user_already_has_national_document_id_set"
        }
        val cae = req.optBool("isCAEBeneficiary")
        val owner = req.optBool("isVehicleOwner")
        if (errors.isNotEmpty()) throw ApiError(422, errors, "validation")
        // A field that is sent replaces the stored value; an empty one clears it.
        if (req.has("name")) u.name = text("name")
        if (req.has("surname")) u.surname = text("surname")
        if (req.has("avatarUrl")) u.avatarUrl = text("avatarUrl")
        if (req.has("birthdate")) u.birthdate = birthdate
        if (req.has("email") && email != u.email) {
            u.email = email
            u.emailVerified = false
        }
        if (phone != null) u.phone = phone
        if (req.has("nationality")) u.nationality = text("nationality")
        if (req.has("countryOfResidence")) u.countryOfResidence = text("countryOfResidence")
        if (req.has("description")) u.description = text("description")
        if (req.has("internalId")) u.internalId = text("internalId")
        if (req.has("gender")) u.gender = text("gender")
        if (docType != null) u.nationalDocumentType = docType
        if (docId != null) u.nationalDocumentId = docId
        if (timezone != null) u.timezone = timezone
        if (req.has("isCAEBeneficiary")) u.isCAEBeneficiary = cae
        if (req.has("isVehicleOwner")) u.isVehicleOwner = owner
        Resp.ok(s.myDataJson(u))
    }

    r.delete("/users/{id}") { req ->
        val u = s.requireSelf(req, req.intParam("id"))
        for (c in s.commutes.values.filter { it.userId == u.id && !it.deleted }) s.deleteCommute(c, u.id)
        u.deleted = true
        s.tokens.values.removeIf { it.userId == u.id }
        s.refreshTokens.values.forEach { if (it.userId == u.id) it.revoked = true }
        Resp.ok(linkedMapOf("id" to u.id, "deleted" to true))
    }

    // ------------------------------------------------------------ preferences, push tokens, devices

    fun preferencesJson(u: State.User): Map<String, Any?> {
        val prefs = linkedMapOf<String, Any?>("language" to null, "notifications" to true, "shareReason" to null,
            "role" to null, "postalCode" to null)
        prefs.putAll(u.preferences)
        return linkedMapOf("preferences" to prefs)
    }

    r.get("/users/{userId}/preferences") { req -> Resp.ok(preferencesJson(s.requireSelf(req, req.intParam("userId")))) }

    r.put("/users/{userId}/preferences") { req ->
        val u = s.requireSelf(req, req.intParam("userId"))
        val body = (req.json as? Map<*, *>)?.entries?.associate { it.key.toString() to it.value }
            ?: req.form.mapValues { it.value.lastOrNull() }
        if (body.isEmpty()) throw ApiError(422, "no_preferences_sent")
        for ((k, v) in body) u.preferences[k] = v
        Resp.ok(preferencesJson(u))
    }

    fun pushTokensJson(u: State.User) = u.pushTokens.map { linkedMapOf("id" to it.first, "pushToken" to it.second) }

    r.put("/users/{id}/pushTokens") { req ->
        val u = s.requireSelf(req, req.intParam("id"))
        val token = req.required("pushToken")
        if (u.pushTokens.none { it.second == token }) u.pushTokens += s.nextId("pushToken") to token
        Resp.ok(pushTokensJson(u))
    }

    r.get("/users/{id}/pushTokens") { req -> Resp.ok(pushTokensJson(s.requireSelf(req, req.intParam("id")))) }

    r.post("/users/{userId}/devices") { req ->
        val u = s.requireSelf(req, req.intParam("userId"))
        val deviceId = req.f("device_id") ?: req.f("deviceId") ?: throw ApiError(422, "the_device_id_field_is_required")
        val device = linkedMapOf<String, Any?>("id" to s.nextId("device"), "device_id" to deviceId,
            "deviceOs" to (req.f("deviceOs") ?: "ANDROID"), "createdAt" to Dates.compact(s.now()))
        u.devices.removeIf { it["device_id"] == deviceId }
        u.devices += device
        Resp.created(device)
    }

    // ------------------------------------------------------------ domains, invitations

    r.get("/users/{id}/domains") { req ->
        val u = s.requireSelf(req, req.intParam("id"))
        val d = u.domainId?.let { id -> s.domains.firstOrNull { it.id == id } } ?: throw ApiError(404, "domain_not_found")
        Resp.ok(s.domainJson(d, u, null, null))
    }

    r.post("/users/{id}/verifications") { req ->
        val u = s.requireSelf(req, req.intParam("id"))
        val code = req.f("code")?.trim()?.takeIf { it.isNotEmpty() }
        val email = req.f("email")?.trim()?.takeIf { it.isNotEmpty() }
        if (code == null && email == null) throw ApiError(422, "the_code_or_email_field_is_required")
        val domain = if (code != null) {
            s.domains.firstOrNull { it.code.equals(code, ignoreCase = true) }
        } else {
            if (!Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+").matches(email!!)) throw ApiError(422, "the_email_must_be_a_valid_email_address")
            s.domains.firstOrNull { it.emailDomain.equals(email.substringAfter('@'), ignoreCase = true) }
        }
        if (domain != null) {
            u.domainId = domain.id
            u.domainVerifiedBy = if (code != null) "code" else "email"
            if (email != null) {
                u.email = email
                u.emailVerified = true
            }
            s.notify(u.id, "Welcome to ${domain.name}", "You now share trips with the ${domain.name} community.")
        }
        Resp.ok(s.domainJson(domain, u, code, email))
    }

    r.get("/users/{id}/invitationCodes") { req ->
        Resp.ok(linkedMapOf("code" to s.requireSelf(req, req.intParam("id")).invitationCode))
    }

    r.post("/users/{id}/invitations") { req ->
        val u = s.requireSelf(req, req.intParam("id"))
        val code = req.required("invitationCode").trim()
        val inviter = s.users.values.firstOrNull { !it.deleted && it.invitationCode.equals(code, ignoreCase = true) }
            ?: throw ApiError(404, "invitation_code_not_found")
        if (inviter.id == u.id) throw ApiError(422, "cannot_redeem_own_invitation_code")
        if (u.invitedBy != null) throw ApiError(422, "invitation_already_redeemed")
        u.invitedBy = inviter.id
        s.notify(inviter.id, "Your invitation was used", "${u.name ?: "A new user"} joined with your code.")
        Resp.ok(linkedMapOf("invitationCode" to inviter.invitationCode, "invitedBy" to inviter.id))
    }

    // ------------------------------------------------------------ pictures

    r.post("/pictures") { req ->
        val file = req.parts.firstOrNull { it.fileName != null }
        val (bytes, type) = when {
            file != null -> file.bytes to (sniffType(file.bytes) ?: file.contentType ?: "application/octet-stream")
            else -> decodePicture(req.f("picture") ?: throw ApiError(422, "the_picture_field_is_required"))
        }
        if (bytes.isEmpty()) throw ApiError(422, "the_picture_field_is_required")
        val p = s.storePicture(bytes, type, req.userId)
        Resp.created(linkedMapOf("uuid" to p.uuid, "url" to s.pictureUrl(p)))
    }

    r.get("/pictures/{uuid}", Access.PUBLIC) { req ->
        val p = s.pictures[req.param("uuid")] ?: throw ApiError(404, "picture_not_found")
        Resp.bytes(p.bytes, p.contentType)
    }

    // ------------------------------------------------------------ vehicles

    fun vehicleFields(req: Req): List<String?> {
        val env = req.f("environment_qualification")?.trim()?.uppercase()?.takeIf { it.isNotEmpty() }
        if (env != null && env !in environmentValues) throw ApiError(422, "the_selected_environment_qualification_is_invalid")
        return listOf(req.required("model").trim(), req.required("plate").trim().uppercase(), req.f("color")?.trim(), env)
    }

    r.get("/users/{id}/vehicles") { req ->
        val u = s.user(req.intParam("id"))
        Resp.ok(s.vehiclesOf(u.id).map { s.vehicleJson(it) })
    }

    r.post("/users/{userId}/vehicles") { req ->
        val u = s.requireSelf(req, req.intParam("userId"))
        val (model, plate, color, env) = vehicleFields(req)
        if (s.vehicles.values.any { it.plate == plate }) throw ApiError(422, "the_plate_has_already_been_taken")
        val v = State.Vehicle(s.nextId("vehicle"), u.id, model, plate, color, env)
        s.vehicles[v.id] = v
        Resp.created(s.vehicleJson(v))
    }

    r.put("/users/{userId}/vehicles/{vehicleId}") { req ->
        val u = s.requireSelf(req, req.intParam("userId"))
        val v = s.vehicles[req.intParam("vehicleId")]?.takeIf { it.userId == u.id } ?: throw ApiError(404, "vehicle_not_found")
        val (model, plate, color, env) = vehicleFields(req)
        if (s.vehicles.values.any { it.plate == plate && it.id != v.id }) throw ApiError(422, "the_plate_has_already_been_taken")
        v.model = model
        v.plate = plate
        v.color = color
        v.environment = env
        Resp.ok(s.vehicleJson(v))
    }

    r.delete("/users/{userId}/vehicles/{vehicleId}") { req ->
        val u = s.requireSelf(req, req.intParam("userId"))
        val v = s.vehicles[req.intParam("vehicleId")]?.takeIf { it.userId == u.id } ?: throw ApiError(404, "vehicle_not_found")
        s.vehicles.remove(v.id)
        Resp.ok(s.vehicleJson(v))
    }

    // ------------------------------------------------------------ friends

    r.get("/users/{userId}/friends") { req ->
        val u = s.requireSelf(req, req.intParam("userId"))
        Resp.ok(u.friends.mapNotNull { id -> s.users[id]?.takeIf { !it.deleted } }.map { s.userJson(it, u.id) })
    }

    r.post("/users/{userId}/friends") { req ->
        val u = s.requireSelf(req, req.intParam("userId"))
        val friend = s.users[req.requiredInt("friend_id")]?.takeIf { !it.deleted } ?: throw ApiError(422, "the_selected_friend_id_is_invalid")
        if (friend.id == u.id) throw ApiError(422, "cannot_add_yourself_as_friend")
        u.friends += friend.id
        Resp.created(s.userJson(friend, u.id))
    }

    r.delete("/users/{userId}/friends/{friendId}") { req ->
        val u = s.requireSelf(req, req.intParam("userId"))
        val id = req.intParam("friendId")
        if (!u.friends.remove(id)) throw ApiError(404, "friend_not_found")
        Resp.ok(s.users[id]?.let { s.userJson(it, u.id) } ?: linkedMapOf("id" to id))
    }
}
