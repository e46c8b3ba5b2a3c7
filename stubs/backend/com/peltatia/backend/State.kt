// Stand-in for the app's REST backend: everything it keeps in memory (users, tokens, addresses,
// commutes, requests, trips, payments) and the rules that derive answers from it.
package com.peltatia.backend

import java.security.MessageDigest
import java.security.SecureRandom
import java.time.Instant
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/** What GET /status serves; tests and the start script may change any of it. */
class StandInConfig {
    var latestRequiredVersionAndroid: String = "3.0.0"

    /** Theme sent when the user belongs to no domain: JSON primaryColor / secondaryColor / imageUrl. */
    var primaryColor: String = "#6C3FC5"
    var secondaryColor: String = "#16C79A"
    var imageUrl: String = ""

    /** Feature switches; payments and kyc are sent as 1/0. */
    var paymentsEnabled: Boolean = true
    var kycEnabled: Boolean = true
    var caeEnabled: Boolean = true

    /** Payout threshold in cents. */
    var payoutThreshold: Int = 1000

    /** How far (metres) a passenger's origin and destination may lie from a driver's route. */
    var matchRadiusMeters: Double = 2000.0

    /** How early (minutes) a driver may leave before a passenger's window and still match. */
    var matchToleranceMinutes: Long = 15
}

internal class State(val clientId: Int, val clientSecret: String) {
    val config = StandInConfig()
    var baseUrl: String = "http://127.0.0.1/"
    var timeShiftMillis: Long = 0
    var tokenLifetimeSeconds: Long = 3600
    val otpLifetimeMillis: Long = 10 * 60_000L
    val random = SecureRandom()
    val smsOut: MutableList<String> = mutableListOf()

    /** The business clock (trips, payments, ratings): real time plus what tests advanced it by. */
    fun now(): Long = System.currentTimeMillis() + timeShiftMillis

    /**
     * Tokens and one-time codes expire by the real clock, as the app's own clock (which decides
     * when to refresh) is not advanced with [now].
     */
    fun realNow(): Long = System.currentTimeMillis()

    private val sequences = HashMap<String, Int>()
    fun nextId(kind: String): Int = ((sequences[kind] ?: 0) + 1).also { sequences[kind] = it }

    fun randomHex(bytes: Int): String {
        val b = ByteArray(bytes)
        random.nextBytes(b)
        return b.joinToString("") { "%02x".format(it) }
    }

    // ---------------------------------------------------------------- auth

    class Token(val value: String, val userId: Int?, val expiresAt: Long)
    class Refresh(val value: String, val userId: Int) {
        var revoked = false
    }
    class Otp(val phone: String, val code: String, val createdAt: Long) {
        var used = false
    }

    val tokens = HashMap<String, Token>()
    val refreshTokens = HashMap<String, Refresh>()
    val otps = HashMap<String, Otp>()
    val sdkTokens = HashMap<String, Pair<String, Int>>()
    val socialTokens = HashMap<String, Int>()

    fun issueToken(userId: Int?): Pair<Token, Refresh?> {
        val token = Token(randomHex(20), userId, realNow() + tokenLifetimeSeconds * 1000)
        tokens[token.value] = token
        val refresh = userId?.let { Refresh(randomHex(32), it).also { r -> refreshTokens[r.value] = r } }
        return token to refresh
    }

    fun authenticate(header: String?, access: Access): Token? {
        val value = header?.trim()?.let { h ->
            val i = h.indexOf(' ')
            if (i > 0 && h.substring(0, i).equals("Bearer", ignoreCase = true)) h.substring(i + 1).trim() else null
        }
        val token = value?.let { tokens[it] }
        val valid = token?.takeIf { it.expiresAt > realNow() && (it.userId == null || users[it.userId]?.deleted == false) }
        when (access) {
            Access.PUBLIC -> return valid
            Access.CLIENT -> {
                if (value == null) throw ApiError(401, "unauthenticated", "A bearer token is required")
                if (token == null) throw ApiError(401, "invalid_token")
                return valid ?: throw ApiError(401, "token_expired")
            }
            Access.USER -> {
                if (value == null) throw ApiError(401, "unauthenticated", "A bearer token is required")
                if (token == null) throw ApiError(401, "invalid_token")
                if (valid == null) throw ApiError(401, "token_expired")
                if (valid.userId == null) throw ApiError(401, "user_token_required")
                return valid
            }
        }
    }

    fun normalizePhone(phone: String): String = phone.trim().replace(Regex("[\\s()-]"), "")

    fun newOtp(phone: String): Otp {
        val code = (random.nextInt(900_000) + 100_000).toString()
        return Otp(phone, code, realNow()).also { otps[phone] = it }
    }

    /** A code is good while it is the newest for the phone, unused and under ten minutes old. */
    fun otpValid(phone: String, code: String?): Boolean {
        val otp = otps[phone] ?: return false
        return code != null && !otp.used && otp.code == code.trim() && realNow() - otp.createdAt <= otpLifetimeMillis
    }

    // ---------------------------------------------------------------- reference data

    class Country(
        val id: Int, val iso2: String, val iso3: String, val name: String, val native: String,
        val phoneCode: String, val currency: String, val currencySymbol: String, val region: String,
        val subregion: String, val latitude: String, val longitude: String, val priceKmAvg: Int,
        val priceKmMin: Int, val priceKmMax: Int, val paymentsProvider: String?, val kycProvider: String?,
        val reward: Int, val operating: Boolean, val documentTypes: List<String>,
    )

    // The ids are the ones the app knows its supported countries by (SupportedCountries).
    val countries = listOf(
        Country(210, "ES", "ESP", "Spain", "España", "34", "EUR", "€", "Europe", "Southern Europe",
            "40.00000000", "-4.00000000", 6, 3, 9, "MANGOPAY", "MANGOPAY", 5, true, listOf("DNI", "NIE", "PASSPORT")),
        Country(178, "PT", "PRT", "Portugal", "Portugal", "351", "EUR", "€", "Europe", "Southern Europe",
            "39.50000000", "-8.00000000", 6, 3, 9, "MANGOPAY", "MANGOPAY", 5, true, listOf("ID_CARD", "PASSPORT")),
        Country(75, "FR", "FRA", "France", "France", "33", "EUR", "€", "Europe", "Western Europe",
            "46.00000000", "2.00000000", 7, 4, 10, null, null, 0, false, listOf("ID_CARD", "PASSPORT")),
        Country(107, "IT", "ITA", "Italy", "Italia", "39", "EUR", "€", "Europe", "Southern Europe",
            "42.83333333", "12.83333333", 7, 4, 10, null, null, 0, false, listOf("ID_CARD", "PASSPORT")),
        Country(143, "MX", "MEX", "Mexico", "México", "52", "MXN", "$", "Americas", "Central America",
            "23.00000000", "-102.00000000", 150, 80, 250, null, null, 0, true, listOf("INE", "PASSPORT")),
        Country(49, "CO", "COL", "Colombia", "Colombia", "57", "COP", "$", "Americas", "South America",
            "4.00000000", "-72.00000000", 600, 300, 900, null, null, 0, false, listOf("CC", "PASSPORT")),
    )

    fun country(id: Int?): Country = countries.firstOrNull { it.id == id } ?: countries.first()

    class Domain(
        val id: Int, val name: String, val code: String, val emailDomain: String,
        val primaryColor: String, val secondaryColor: String, val imageUrl: String,
    )

    val domains = mutableListOf<Domain>()

    class Promotion(val countryId: Int?, val type: String, val title: String, val description: String, val imageUrl: String?)

    val promotions = mutableListOf<Promotion>()

    // ---------------------------------------------------------------- users

    class User(val id: Int, var phone: String, val createdAt: Long, var countryId: Int, val invitationCode: String) {
        var name: String? = null
        var surname: String? = null
        var avatarUrl: String? = null
        var birthdate: String? = null
        var email: String? = null
        var gender: String? = null
        var description: String? = null
        var nationality: String? = null
        var countryOfResidence: String? = null
        var nationalDocumentType: String? = null
        var nationalDocumentId: String? = null
        var internalId: String? = null
        var timezone: String? = null
        var isVehicleOwner: Boolean? = null
        var isCAEBeneficiary: Boolean? = null
        var emailVerified = false
        var domainId: Int? = null
        var domainVerifiedBy: String? = null
        var invitedBy: Int? = null
        var deleted = false
        val socialIds = mutableListOf<Pair<String, String>>()
        val pushTokens = mutableListOf<Pair<Int, String>>()
        val devices = mutableListOf<Map<String, Any?>>()
        val preferences = linkedMapOf<String, Any?>()
        val friends = linkedSetOf<Int>()
        var card: Card? = null
        var bankAccount: BankAccount? = null
        var kyc: Kyc? = null
        val payouts = mutableListOf<Pair<Long, Int>>()
    }

    val users = LinkedHashMap<Int, User>()

    fun userByPhone(phone: String): User? = users.values.firstOrNull { !it.deleted && it.phone == phone }

    fun user(id: Int): User = users[id]?.takeIf { !it.deleted } ?: throw ApiError(404, "user_not_found")

    fun createUser(phone: String, countryId: Int, timezone: String?): User {
        val id = nextId("user")
        val code = buildString {
            val letters = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789"
            repeat(6) { append(letters[random.nextInt(letters.length)]) }
        }
        val u = User(id, phone, now(), countryId, code)
        u.timezone = timezone
        users[id] = u
        return u
    }

    fun mangopayUserId(u: User) = "mp-user-${u.id}"
    fun walletId(u: User) = "mp-wallet-${u.id}"

    fun hasCaesPersonalData(u: User) = listOf(u.name, u.surname, u.birthdate, u.nationalDocumentType, u.nationalDocumentId)
        .all { !it.isNullOrBlank() }

    fun vehiclesOf(userId: Int) = vehicles.values.filter { it.userId == userId }

    fun profileCompletion(u: User): Int {
        val filled = listOf(u.name, u.surname, u.avatarUrl, u.birthdate, u.email, u.description, u.nationality,
            u.nationalDocumentId, u.countryOfResidence).count { !it.isNullOrBlank() } +
            (if (vehiclesOf(u.id).isNotEmpty()) 1 else 0)
        return filled * 100 / 10
    }

    fun kycStatus(u: User): String = u.kyc?.status ?: "NOT_VALIDATED"

    /** Settled trips the user took part in, as driver (with a passenger) or as passenger. */
    fun tripsCounter(u: User): Int = trips.values.count { t ->
        t.settled && ((t.driverId == u.id && t.activeSeats().isNotEmpty()) || t.activeSeats().any { it.passengerId == u.id })
    }

    /** 0.12 kg of CO2 for each kilometre a passenger rode in a shared car. */
    fun co2Saved(u: User): Int {
        var metres = 0.0
        for (t in trips.values) {
            if (!t.settled) continue
            for (s in t.activeSeats()) {
                if (t.driverId == u.id || s.passengerId == u.id) metres += s.distance
            }
        }
        return (metres / 1000.0 * 0.12).roundToInt()
    }

    fun invitationsCounter(u: User): Int = users.values.count { it.invitedBy == u.id && !it.deleted }

    fun ratingSummary(userId: Int): Pair<Float?, Int> {
        val rates = ratings.values.filter { it.ratedId == userId && it.rate != null }.map { it.rate!! }
        return (if (rates.isEmpty()) null else rates.average().toFloat()) to rates.size
    }

    // ---------------------------------------------------------------- addresses, vehicles, pictures

    class Address(val id: Int, val userId: Int) {
        var alias: String? = null
        var name: String? = null
        var latitude: String = "0"
        var longitude: String = "0"
        var street: String? = null
        var zip: String? = null
        var city: String? = null
        var region: String? = null
        var country: String? = null
        var type: String = "UNDEFINED"
        var deletedAt: Long? = null
        val point get() = LatLng(latitude.toDouble(), longitude.toDouble())
    }

    val addresses = LinkedHashMap<Int, Address>()

    fun address(id: Int): Address = addresses[id] ?: throw ApiError(404, "address_not_found")

    class Vehicle(val id: Int, val userId: Int, var model: String?, var plate: String?, var color: String?, var environment: String?)

    val vehicles = LinkedHashMap<Int, Vehicle>()

    class Picture(val uuid: String, val bytes: ByteArray, val contentType: String, val ownerId: Int?)

    val pictures = LinkedHashMap<String, Picture>()

    // ---------------------------------------------------------------- routes

    class Route(
        val id: Int, val hash: String, val waypoints: List<LatLng>, val path: List<LatLng>,
        val distance: Double, val duration: Double, val legs: List<Pair<Double, Double>>,
    ) {
        val geometry: String by lazy { Geo.encodePolyline(path) }
    }

    val routes = LinkedHashMap<Int, Route>()
    private val routesByHash = HashMap<String, Route>()

    fun routeFor(waypoints: List<LatLng>, offset: Double = 0.0): Route {
        val key = waypoints.joinToString("|") { "%.6f,%.6f".format(java.util.Locale.ROOT, it.lat, it.lng) } + "#$offset"
        val hash = MessageDigest.getInstance("SHA-1").digest(key.toByteArray())
            .joinToString("") { "%02x".format(it) }
        routesByHash[hash]?.let { return it }
        val legPaths = waypoints.zipWithNext { a, b -> Geo.legPath(a, b, offset) }
        val path = if (legPaths.isEmpty()) waypoints else legPaths.flatMapIndexed { i, p -> if (i == 0) p else p.drop(1) }
        val legs = legPaths.map { p -> Geo.length(p).let { d -> d to Geo.durationOf(d, 0) } }
        val distance = legs.sumOf { it.first }
        val route = Route(nextId("route"), hash, waypoints, path, distance,
            Geo.durationOf(distance, waypoints.size - 2), legs)
        routes[route.id] = route
        routesByHash[hash] = route
        return route
    }

    fun routeByKey(key: String): Route? = key.toIntOrNull()?.let { routes[it] } ?: routesByHash[key]

    /** The direct route and two alternatives bent through points beside each leg, shortest first. */
    fun alternatives(waypoints: List<LatLng>): List<Route> {
        val main = routeFor(waypoints)
        if (main.distance < 1.0) return listOf(main)
        return listOf(main, routeFor(waypoints, 0.15), routeFor(waypoints, -0.3)).sortedBy { it.duration }
    }

    // ---------------------------------------------------------------- commutes

    class Commute(val id: Int, val driver: Boolean, val userId: Int, val createdAt: Long) {
        var originId = 0
        var destinationId = 0
        var routeId: Int? = null
        var leavesAt = 0L
        var leavesAtEnd = 0L
        var seats = 0
        var price = 0
        var recurrent = false
        var active = true
        var timezone = "UTC"
        var currency: String? = null
        var currencySymbol: String? = null
        var deleted = false
    }

    val commutes = LinkedHashMap<Int, Commute>()

    fun commute(id: Int, driver: Boolean): Commute =
        commutes[id]?.takeIf { it.driver == driver && !it.deleted } ?: throw ApiError(404, "commute_not_found")

    fun zone(c: Commute): ZoneId = try {
        ZoneId.of(c.timezone)
    } catch (e: Exception) {
        ZoneOffset.UTC
    }

    private val week = 7 * 24 * 3600_000L

    /**
     * Departures (driver) or window starts (passenger) between [from] and [to]: the one date of a
     * single commute, or the same weekday and wall-clock time every week for a recurrent one.
     */
    fun occurrences(c: Commute, from: Long, to: Long): List<Long> {
        if (!c.recurrent) return if (c.leavesAt in from..to) listOf(c.leavesAt) else emptyList()
        val base = ZonedDateTime.ofInstant(Instant.ofEpochMilli(c.leavesAt), zone(c))
        var k = Math.floorDiv(from - c.leavesAt, week) - 1
        val out = mutableListOf<Long>()
        var guard = 0
        while (guard++ < 600) {
            val t = base.plusWeeks(k).toInstant().toEpochMilli()
            if (t > to) break
            if (t >= from) out += t
            k++
        }
        return out
    }

    fun windowLength(c: Commute) = if (c.driver) 0L else max(0L, c.leavesAtEnd - c.leavesAt)

    /** The next departure (driver) or window start (passenger) whose window has not closed yet. */
    fun nextOccurrence(c: Commute, after: Long = now()): Long? {
        val len = windowLength(c)
        return occurrences(c, after - len, after + 8 * week).firstOrNull()
    }

    fun route(c: Commute): Route = c.routeId?.let { routes[it] }
        ?: routeFor(listOf(address(c.originId).point, address(c.destinationId).point)).also { c.routeId = it.id }

    // ---------------------------------------------------------------- matching

    class PairInfo(val route: Route, val extraTime: Int, val price: Int, val discount: Int, val departure: Long?, val distance: Double)

    /**
     * How a passenger commute fits a driver commute: the detour route through the passenger's
     * origin and destination, the extra seconds it costs, the passenger's price and the first
     * departure that falls inside the passenger's window (null when none does).
     */
    fun pairInfo(d: Commute, p: Commute): PairInfo {
        val driverRoute = route(d)
        val po = address(p.originId).point
        val pd = address(p.destinationId).point
        val detour = routeFor(listOf(driverRoute.waypoints.first(), po, pd, driverRoute.waypoints.last()))
        val extra = max(0.0, detour.duration - driverRoute.duration).roundToInt()
        val passengerDistance = Geo.haversine(po, pd)
        val ratio = if (driverRoute.distance < 1.0) 1.0 else min(1.0, passengerDistance / driverRoute.distance)
        val price = if (d.price <= 0) 0 else max(10, (d.price * ratio / 10.0).roundToInt() * 10).coerceAtMost(d.price)
        return PairInfo(detour, extra, price, 0, commonDeparture(d, p), passengerDistance)
    }

    fun commonDeparture(d: Commute, p: Commute, after: Long = now()): Long? {
        val tolerance = config.matchToleranceMinutes * 60_000L
        val horizonEnd = max(after + 8 * week, max(d.leavesAt, p.leavesAtEnd) + week)
        val windows = occurrences(p, after - windowLength(p) - tolerance, horizonEnd)
        val departures = occurrences(d, after, horizonEnd)
        return departures.firstOrNull { t -> windows.any { s -> t >= s - tolerance && t <= s + windowLength(p) } }
    }

    fun seatsTaken(d: Commute, departure: Long): Int =
        trips.values.firstOrNull { it.driverCommuteId == d.id && it.leavesAt == departure }?.activeSeats()?.size ?: 0

    fun bonded(d: Commute, p: Commute) = requests.values.any {
        it.driverCommuteId == d.id && it.passengerCommuteId == p.id && it.accepted && !it.canceled
    }

    /** A match needs both commutes active, two people, both ends near the route in order, a common time and a seat. */
    fun matches(d: Commute, p: Commute): PairInfo? {
        if (d.deleted || p.deleted || !d.active || !p.active || d.userId == p.userId) return null
        if (users[d.userId]?.deleted != false || users[p.userId]?.deleted != false) return null
        if (bonded(d, p)) return null
        val r = route(d)
        val (o, oAt) = Geo.nearest(address(p.originId).point, r.path)
        val (e, eAt) = Geo.nearest(address(p.destinationId).point, r.path)
        if (o > config.matchRadiusMeters || e > config.matchRadiusMeters || oAt >= eAt) return null
        val info = pairInfo(d, p)
        val departure = info.departure ?: return null
        if (seatsTaken(d, departure) >= d.seats) return null
        return info
    }

    fun matchesOf(c: Commute): List<Pair<Commute, PairInfo>> = commutes.values
        .filter { it.driver != c.driver && !it.deleted }
        .mapNotNull { other ->
            val (d, p) = if (c.driver) c to other else other to c
            matches(d, p)?.let { other to it }
        }

    // ---------------------------------------------------------------- requests and trips

    class Request(
        val id: Int, val driverCommuteId: Int, val passengerCommuteId: Int, val requesterId: Int,
        val requestedId: Int, val requesterIsDriver: Boolean, val isRecurrent: Boolean, val createdAt: Long,
        val routeId: Int, val extraTime: Int, val price: Int, val discount: Int, val distance: Double,
    ) {
        var accepted = false
        var rejected = false
        var canceled = false
        var recurrentAccepted = false
        var firstTrip: Long? = null
        val pending get() = !accepted && !rejected && !canceled
    }

    val requests = LinkedHashMap<Int, Request>()

    class Seat(
        val passengerId: Int, val passengerCommuteId: Int, val requestId: Int, val price: Int,
        val discount: Int, val transferId: Int, val distance: Double,
    ) {
        var canceled = false
    }

    class Trip(val id: Int, val driverCommuteId: Int, val driverId: Int, val leavesAt: Long, val routeId: Int) {
        val seats = mutableListOf<Seat>()
        var settled = false
        val tracks = mutableListOf<Pair<Int, Map<String, Any?>>>()
        fun activeSeats() = seats.filter { !it.canceled }
    }

    val trips = LinkedHashMap<Int, Trip>()

    class Verification(val id: Int, val tripId: Int, val userId: Int, val type: String, val from: String) {
        var status = 0
        var coordinates: Map<String, Any?>? = null
        var updatedAt: Long? = null
    }

    val verifications = LinkedHashMap<Int, Verification>()

    fun tripFor(d: Commute, departure: Long): Trip {
        trips.values.firstOrNull { it.driverCommuteId == d.id && it.leavesAt == departure }?.let { return it }
        val trip = Trip(nextId("trip"), d.id, d.userId, departure, route(d).id)
        trips[trip.id] = trip
        for (type in listOf("START", "FINISH")) {
            val v = Verification(nextId("verification"), trip.id, d.userId, type, "DRIVER")
            verifications[v.id] = v
        }
        return trip
    }

    fun addSeat(trip: Trip, r: Request) {
        if (trip.seats.any { it.requestId == r.id }) return
        val d = commutes[r.driverCommuteId]!!
        val passenger = commutes[r.passengerCommuteId]!!
        val c = country(users[d.userId]?.countryId)
        val t = Transfer(nextId("transfer"), trip.id, passenger.userId, d.userId, r.price - r.discount, r.discount,
            d.currency ?: c.currency, d.currencySymbol ?: c.currencySymbol)
        transfers[t.id] = t
        trip.seats += Seat(passenger.userId, passenger.id, r.id, r.price, r.discount, t.id, r.distance)
        for (type in listOf("PICK_UP", "DROP_OFF")) {
            val v = Verification(nextId("verification"), trip.id, passenger.userId, type, "BOTH")
            verifications[v.id] = v
        }
    }

    /** The trip of a commute that is running or comes next: the earliest one not yet settled. */
    fun currentTrip(c: Commute): Trip? = trips.values
        .filter { !it.settled && (if (c.driver) it.driverCommuteId == c.id && it.activeSeats().isNotEmpty() else it.activeSeats().any { s -> s.passengerCommuteId == c.id }) }
        .minByOrNull { it.leavesAt }

    fun tripDuration(t: Trip): Long = ((routes[t.routeId]?.duration ?: 0.0) * 1000).toLong()

    /** Brings everything time-dependent up to date; called before every request is answered. */
    fun settle() {
        val now = now()
        for (r in requests.values) {
            if (!r.accepted || r.canceled) continue
            val d = commutes[r.driverCommuteId] ?: continue
            val first = r.firstTrip ?: continue
            val departures = if (r.isRecurrent && r.recurrentAccepted && d.recurrent) {
                val later = occurrences(d, first, max(now, first) + week)
                val upcoming = later.indexOfFirst { it >= now }
                if (upcoming >= 0) later.take(upcoming + 1) else later
            } else listOf(first)
            for (t in departures.takeLast(520)) addSeat(tripFor(d, t), r)
        }
        for (t in trips.values) {
            if (!t.settled && t.leavesAt + tripDuration(t) + 10 * 60_000L < now) settleTrip(t)
        }
    }

    /** Ends a trip: each passenger's payment is charged, and everyone is asked to rate the others. */
    fun settleTrip(t: Trip) {
        if (t.settled) return
        t.settled = true
        val now = now()
        for (s in t.activeSeats()) {
            val tr = transfers[s.transferId] ?: continue
            if (tr.state == "PENDING") charge(tr, now)
            newRating(s.passengerId, t.driverId, t.id)
            newRating(t.driverId, s.passengerId, t.id)
        }
    }

    /** A payment goes through only with a registered card that passed 3-D Secure. */
    fun charge(tr: Transfer, at: Long) {
        val card = users[tr.debitedUserId]?.card
        if (tr.amount <= 0 || (card != null && card.isValid && card.status)) {
            tr.state = "PAID"
            tr.chargedAt = at
            tr.failedAt = null
        } else {
            tr.state = "REJECTED"
            tr.failedAt = at
        }
    }

    fun cancelSeats(r: Request) {
        val now = now()
        for (t in trips.values) {
            if (t.settled || t.leavesAt < now) continue
            for (s in t.seats) if (s.requestId == r.id && !s.canceled) {
                s.canceled = true
                transfers[s.transferId]?.let { if (it.state == "PENDING") { it.state = "CANCELED"; it.canceledAt = now } }
            }
        }
    }

    /**
     * REQUIRED before the trip starts and while the viewer has checks left to answer, then PENDING,
     * PARTIALLY ACCEPTED, ACCEPTED or REJECTED from what driver and passengers confirmed; null when
     * the commute has no trip.
     */
    fun verificationStatus(c: Commute): String? {
        val trip = currentTrip(c) ?: return null
        return verificationStatusOf(trip, if (c.driver) null else c.userId)
    }

    fun verificationStatusOf(trip: Trip, passengerId: Int?): String {
        if (!trip.settled && now() < trip.leavesAt - 30 * 60_000L) return "REQUIRED"
        val list = verificationsOf(trip, passengerId)
        // While the trip runs, checks the viewer has not answered yet keep it REQUIRED.
        if (!trip.settled && list.any {
                if (passengerId == null) it.status and 3 == 0 else it.userId == passengerId && it.from == "BOTH" && it.status and 12 == 0
            }) return "REQUIRED"
        if (list.isEmpty()) return "PENDING"
        return when {
            list.any { it.status and 2 != 0 || it.status and 8 != 0 } -> "REJECTED"
            list.all { complete(it) } -> "ACCEPTED"
            list.any { it.status != 0 } -> "PARTIALLY ACCEPTED"
            else -> "PENDING"
        }
    }

    fun complete(v: Verification) = if (v.from == "DRIVER") v.status and 1 != 0 else v.status == 5

    /** A trip's checks; for a passenger only the driver's and their own. */
    fun verificationsOf(trip: Trip, passengerId: Int?): List<Verification> {
        val active = trip.activeSeats().map { it.passengerId }.toSet()
        return verifications.values.filter { v ->
            v.tripId == trip.id && (v.from == "DRIVER" || v.userId in active) &&
                (passengerId == null || v.from == "DRIVER" || v.userId == passengerId)
        }
    }

    // ---------------------------------------------------------------- notifications and ratings

    class Notification(val id: Int, val userId: Int, val title: String, val body: String, val imageUrl: String?, val link: String?, val createdAt: Long) {
        var seenAt: Long? = null
    }

    val notifications = LinkedHashMap<Int, Notification>()

    fun notify(userId: Int, title: String, body: String, link: String? = null, imageUrl: String? = null): Notification {
        val n = Notification(nextId("notification"), userId, title, body, imageUrl, link, now())
        notifications[n.id] = n
        return n
    }

    /** The app's link to [userId]'s own commute of [r], which trip details opens. */
    fun requestLink(r: Request, userId: Int): String {
        val driver = (userId == r.requesterId) == r.requesterIsDriver
        val commuteId = if (driver) r.driverCommuteId else r.passengerCommuteId
        return "peltatia://commutes?mode=${if (driver) "DRIVER" else "PASSENGER"}&commuteId=$commuteId"
    }

    class Rating(val id: Int, val raterId: Int, val ratedId: Int, val tripId: Int?, val createdAt: Long) {
        var rate: Int? = null
        var comment: String? = null
        var updatedAt: Long = createdAt
        var ratedAt: Long? = null
        var dismissedAt: Long? = null
    }

    val ratings = LinkedHashMap<Int, Rating>()

    fun newRating(raterId: Int, ratedId: Int, tripId: Int?) {
        if (ratings.values.any { it.raterId == raterId && it.ratedId == ratedId && it.tripId == tripId }) return
        val r = Rating(nextId("rating"), raterId, ratedId, tripId, now())
        ratings[r.id] = r
    }

    // ---------------------------------------------------------------- payments

    class Transfer(
        val id: Int, val tripId: Int?, val debitedUserId: Int, val creditedUserId: Int, val amount: Int,
        val discount: Int, val currency: String, val currencySymbol: String,
    ) {
        var state = "PENDING"
        var chargedAt: Long? = null
        var failedAt: Long? = null
        var canceledAt: Long? = null
    }

    val transfers = LinkedHashMap<Int, Transfer>()

    class CardRegistration(val id: String, val userId: Int, val accessKey: String, val preregistrationData: String) {
        var registrationData: String? = null
        var number: String? = null
        var expiration: String? = null
        var used = false
    }

    val cardRegistrations = LinkedHashMap<String, CardRegistration>()

    class Card(val mangopayId: String, val type: String, val number: String, val expiration: String) {
        val isValid = true

        /** True once 3-D Secure was completed for recurring payments. */
        var status = false
    }

    class RecurringRegistration(val id: String, val userId: Int, val cardId: String) {
        var status = "CREATED"
    }

    val recurringRegistrations = LinkedHashMap<String, RecurringRegistration>()

    class BankAccount(
        val mangopayId: String, val iban: String, val address: String, val extraAddress: String?,
        val city: String, val region: String, val zip: String, val country: String,
    )

    class Kyc(var status: String, var updatedAt: Long, var validatedAt: Long?) {
        val documents = mutableListOf<Pair<String, List<String>>>()
    }

    fun credited(u: User) = transfers.values.filter { it.creditedUserId == u.id && it.state == "PAID" }.sumOf { it.amount }
    fun debited(u: User) = transfers.values.filter { it.debitedUserId == u.id && it.state == "PAID" }.sumOf { it.amount }
    fun available(u: User) = credited(u) - u.payouts.sumOf { it.second }

    fun hasPendingPayments(u: User) = transfers.values.any { it.debitedUserId == u.id && it.state == "REJECTED" }

    // ---------------------------------------------------------------- dates

    fun truncate(ms: Long) = Instant.ofEpochMilli(ms).truncatedTo(ChronoUnit.SECONDS).toEpochMilli()
}
