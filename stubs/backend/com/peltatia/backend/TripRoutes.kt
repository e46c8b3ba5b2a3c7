// Stand-in for the app's REST backend: carpooling (addresses, routes, driver and passenger
// commutes, matches, requests, trip verifications, notifications, ratings, trip history,
// promotions, live tracking).
package com.peltatia.backend

import java.time.Instant
import java.time.ZoneId
import java.time.ZoneOffset

private val addressTypes = listOf("HOME", "WORK", "SCHOOL", "FITNESS", "CUSTOM", "UNDEFINED")

private fun State.ownAddress(req: Req, field: String): Int {
    val id = req.requiredInt(field)
    val a = addresses[id]
    if (a == null || a.userId != req.userId || a.deletedAt != null) throw ApiError(422, "the_selected_${Req.snake(field)}_is_invalid")
    return id
}

private fun zoneOf(text: String?): String {
    val tz = text?.trim()?.takeIf { it.isNotEmpty() } ?: return "UTC"
    if (runCatching { ZoneId.of(tz) }.isFailure) throw ApiError(422, "the_timezone_must_be_a_valid_zone")
    return tz
}

private fun dateField(req: Req, field: String, zone: String): Long =
    Dates.parse(req.required(field), ZoneId.of(zone)) ?: throw ApiError(422, "the_${Req.snake(field)}_is_not_a_valid_date")

internal fun State.ownCommute(req: Req, id: Int, driver: Boolean): State.Commute {
    val c = commute(id, driver)
    if (c.userId != req.userId) throw ApiError(403, "forbidden", "This commute belongs to another user")
    return c
}

/** The route a driver commute follows: the one named by [key] (id or hash), which must join its addresses. */
private fun State.commuteRoute(originId: Int, destinationId: Int, key: String?): Int {
    val o = address(originId).point
    val d = address(destinationId).point
    if (key.isNullOrBlank()) return routeFor(listOf(o, d)).id
    val route = routeByKey(key.trim()) ?: throw ApiError(422, "the_selected_route_is_invalid")
    if (Geo.haversine(route.waypoints.first(), o) > 1000 || Geo.haversine(route.waypoints.last(), d) > 1000) {
        throw ApiError(422, "the_route_does_not_join_origin_and_destination")
    }
    return route.id
}

private fun validateSeatsAndPrice(seats: Int?, price: Int?) {
    if (seats != null && seats !in 1..8) throw ApiError(422, "the_available_seats_must_be_between_1_and_8")
    if (price != null && price < 0) throw ApiError(422, "the_price_must_be_at_least_0")
}

private fun validateWindow(start: Long, end: Long) {
    if (end < start) throw ApiError(422, "the_leaves_at_end_must_be_after_leaves_at_start")
    if (end - start > 24 * 3600_000L) throw ApiError(422, "the_departure_window_is_too_long")
}

private fun State.commuteLabel(c: State.Commute) = "${addressName(c.originId) ?: "origin"} → ${addressName(c.destinationId) ?: "destination"}"

private fun State.priceFor(origin: LatLng, destination: LatLng, countryId: Int): Int {
    val km = Geo.haversine(origin, destination) / 1000.0
    return (Math.round(km * country(countryId).priceKmAvg / 10.0) * 10).toInt()
}

// ---------------------------------------------------------------- trip history

private fun State.tripHistoryJson(t: State.Trip, userId: Int): Map<String, Any?> {
    val d = commutes[t.driverCommuteId]!!
    val asDriver = t.driverId == userId
    val seat = t.activeSeats().firstOrNull { it.passengerId == userId }
    val mine = if (asDriver) d else commutes[seat!!.passengerCommuteId]!!
    val ctry = country(users[d.userId]?.countryId)
    val symbol = d.currencySymbol ?: ctry.currencySymbol
    val driver = users[t.driverId]
    return linkedMapOf(
        "origin" to addressHolderJson(mine.originId),
        "destination" to addressHolderJson(mine.destinationId),
        "driver" to if (asDriver || driver == null) null else linkedMapOf(
            "id" to driver.id,
            "name" to driver.name,
            "avatarUrl" to driver.avatarUrl,
            "domainAvatarUrl" to domainImage(driver),
            "origin" to addressHolderJson(d.originId),
            "destination" to addressHolderJson(d.destinationId),
            "price" to seat?.price,
        ),
        "id" to t.id,
        "leavesAt" to Dates.compact(t.leavesAt),
        "links" to linkedMapOf(
            "route" to link(t.routeId, "/routes/${t.routeId}"),
            "user" to link(t.driverId, "/users/${t.driverId}"),
            "userTripHistoryInfo" to link(userId, "/users/$userId"),
        ),
        "passengers" to if (!asDriver) null else t.activeSeats().mapNotNull { s ->
            val p = users[s.passengerId] ?: return@mapNotNull null
            val pc = commutes[s.passengerCommuteId]
            linkedMapOf(
                "id" to p.id,
                "avatarUrl" to p.avatarUrl,
                "domainAvatarUrl" to domainImage(p),
                "name" to p.name,
                "origin" to pc?.let { addressHolderJson(it.originId) },
                "destination" to pc?.let { addressHolderJson(it.destinationId) },
                "paymentTransfer" to paymentTransferJson(transfers[s.transferId]),
            )
        },
        "price" to linkedMapOf(
            "amount" to (if (asDriver) t.activeSeats().sumOf { it.price } else seat!!.price).toDouble(),
            "currencySymbol" to symbol,
        ),
        "verificationStatus" to verificationStatusOf(t, if (asDriver) null else userId),
        "paymentTransfer" to if (asDriver) null else paymentTransferJson(transfers[seat!!.transferId]),
        "isDriver" to asDriver,
        "timeZoneId" to d.timezone,
    )
}

private fun State.pastTrips(userId: Int, asDriver: Boolean): List<State.Trip> = trips.values
    .filter { t ->
        t.settled && t.activeSeats().isNotEmpty() &&
            (if (asDriver) t.driverId == userId else t.activeSeats().any { it.passengerId == userId })
    }
    .sortedByDescending { it.leavesAt }

private fun State.historyPage(req: Req, asDriver: Boolean): Resp {
    val u = requireSelf(req, req.intParam("userId"))
    val page = req.q("page")?.toIntOrNull()?.coerceAtLeast(1) ?: 1
    val all = pastTrips(u.id, asDriver)
    val size = 10
    val data = all.drop((page - 1) * size).take(size).map { tripHistoryJson(it, u.id) }
    return Resp.ok(linkedMapOf(
        "data" to data,
        "meta" to linkedMapOf("currentPage" to page, "lastPage" to maxOf(1, (all.size + size - 1) / size), "total" to all.size),
    ))
}

private fun State.historyCount(req: Req, asDriver: Boolean): Resp {
    val u = requireSelf(req, req.intParam("userId"))
    val counts = sortedMapOf<String, MutableMap<String, Int>>()
    for (t in pastTrips(u.id, asDriver)) {
        val at = Instant.ofEpochMilli(t.leavesAt).atZone(ZoneOffset.UTC)
        val months = counts.getOrPut(at.year.toString()) { sortedMapOf() }
        months[at.monthValue.toString()] = (months[at.monthValue.toString()] ?: 0) + 1
    }
    return Resp.ok(linkedMapOf("data" to counts))
}

/** TripDriver, the record of one trip a driver made. */
private fun State.tripDriverJson(t: State.Trip, viewerId: Int): Map<String, Any?> {
    val d = commutes[t.driverCommuteId]!!
    val r = routes[t.routeId]!!
    return linkedMapOf(
        "id" to t.id,
        "origin" to addressHolderJson(d.originId),
        "destination" to addressHolderJson(d.destinationId),
        "waypoints" to r.waypoints.mapIndexed { i, p ->
            linkedMapOf("latitude" to p.lat, "longitude" to p.lng, "name" to when (i) {
                0 -> addressName(d.originId) ?: "Origin"
                r.waypoints.size - 1 -> addressName(d.destinationId) ?: "Destination"
                else -> "Stop $i"
            })
        },
        "routeId" to t.routeId,
        "leavesAtText" to Dates.compact(t.leavesAt),
        "leavesAt" to Dates.compact(t.leavesAt),
        "availableSeats" to d.seats,
        "price" to d.price,
        "isRecurrent" to d.recurrent,
        "isActive" to (d.active && !d.deleted),
        "numOfMatches" to 0,
        "numOfPetitions" to 0,
        "numOfSentPetitions" to 0,
        "nextTripsPassengers" to t.activeSeats().mapNotNull { s -> users[s.passengerId]?.let { travellerJson(it, viewerId) } },
        "nextTripId" to t.id,
        "nextTripDate" to Dates.compact(t.leavesAt),
        "nextTripHasGeolocalization" to t.tracks.isNotEmpty(),
        "timeZone" to d.timezone,
        "verificationStatus" to verificationStatusOf(t, null),
    )
}

/** TripPassenger, the record of one trip a passenger made. */
private fun State.tripPassengerJson(t: State.Trip, s: State.Seat, viewerId: Int): Map<String, Any?> {
    val p = commutes[s.passengerCommuteId]!!
    return linkedMapOf(
        "id" to t.id,
        "origin" to addressHolderJson(p.originId),
        "destination" to addressHolderJson(p.destinationId),
        "leavesAtStart" to Dates.compact(t.leavesAt),
        "leavesAtEnd" to Dates.compact(t.leavesAt + windowLength(p)),
        "isRecurrent" to p.recurrent,
        "isActive" to (p.active && !p.deleted),
        "numOfMatches" to 0,
        "numOfPendingPetitions" to 0,
        "numOfSentPetitions" to 0,
        "nextTripDriver" to users[t.driverId]?.let { travellerJson(it, viewerId) },
        "nextTripPrice" to s.price,
        "nextTripDiscount" to s.discount,
        "nextTripId" to t.id,
        "nextTripDate" to Dates.compact(t.leavesAt),
        "nextTripHasGeolocalization" to t.tracks.isNotEmpty(),
        "timeZone" to p.timezone,
        "verificationStatus" to verificationStatusOf(t, s.passengerId),
    )
}

internal fun tripRoutes(r: Router, s: State) {
    // ------------------------------------------------------------ addresses

    fun applyAddress(req: Req, a: State.Address) {
        val lat = req.required("latitude").trim().toDoubleOrNull()?.takeIf { it in -90.0..90.0 }
            ?: throw ApiError(422, "the_latitude_must_be_a_valid_latitude")
        val lng = req.required("longitude").trim().toDoubleOrNull()?.takeIf { it in -180.0..180.0 }
            ?: throw ApiError(422, "the_longitude_must_be_a_valid_longitude")
        val type = (req.f("type")?.trim()?.uppercase()?.takeIf { it.isNotEmpty() } ?: "UNDEFINED")
        if (type !in addressTypes) throw ApiError(422, "the_selected_type_is_invalid")
        a.alias = req.f("alias")?.trim()?.takeIf { it.isNotEmpty() }
        a.name = req.f("name")?.trim()?.takeIf { it.isNotEmpty() }
        a.latitude = req.required("latitude").trim().also { check(lat.isFinite()) }
        a.longitude = req.required("longitude").trim().also { check(lng.isFinite()) }
        a.street = req.f("street")?.trim()
        a.zip = req.f("zip")?.trim()
        a.city = req.f("city")?.trim()
        a.region = req.f("region")?.trim()
        a.country = req.f("country")?.trim()
        a.type = type
    }

    r.post("/users/{userId}/addresses") { req ->
        val u = s.requireSelf(req, req.intParam("userId"))
        val a = State.Address(s.nextId("address"), u.id)
        applyAddress(req, a)
        s.addresses[a.id] = a
        Resp.created(s.addressJson(a))
    }

    r.put("/users/{userId}/addresses/{addressId}") { req ->
        val u = s.requireSelf(req, req.intParam("userId"))
        val a = s.addresses[req.intParam("addressId")]?.takeIf { it.userId == u.id && it.deletedAt == null }
            ?: throw ApiError(404, "address_not_found")
        val copy = State.Address(a.id, u.id)
        applyAddress(req, copy)
        applyAddress(req, a)
        Resp.ok(s.addressJson(a))
    }

    r.get("/users/{userId}/addresses") { req ->
        val u = s.requireSelf(req, req.intParam("userId"))
        Resp.ok(s.addresses.values.filter { it.userId == u.id && it.deletedAt == null }.map { s.addressJson(it) })
    }

    // Other users read these too: matches, requests and trips show the other traveller's points.
    r.get("/users/{userId}/addresses/{addressId}") { req ->
        val a = s.addresses[req.intParam("addressId")]?.takeIf { it.userId == req.intParam("userId") }
            ?: throw ApiError(404, "address_not_found")
        Resp.ok(s.addressJson(a))
    }

    r.delete("/users/{userId}/addresses/{addressId}") { req ->
        val u = s.requireSelf(req, req.intParam("userId"))
        val a = s.addresses[req.intParam("addressId")]?.takeIf { it.userId == u.id && it.deletedAt == null }
            ?: throw ApiError(404, "address_not_found")
        a.deletedAt = s.now()
        Resp.ok(s.addressJson(a))
    }

    // ------------------------------------------------------------ routes

    r.get("/routes") { req ->
        val raw = req.qAll("waypoints[]").ifEmpty { req.qAll("waypoints") }
        val points = raw.map { Geo.parsePoint(it) ?: throw ApiError(422, "the_waypoints_must_be_latitude_longitude_pairs") }
        if (points.size < 2) throw ApiError(422, "the_waypoints_must_have_at_least_2_items")
        Resp.ok(s.alternatives(points).map { s.routeJson(it) })
    }

    r.get("/routes/{routeId}") { req ->
        Resp.ok(s.routeJson(s.routeByKey(req.param("routeId")) ?: throw ApiError(404, "route_not_found")))
    }

    // ------------------------------------------------------------ commutes

    for (driver in listOf(true, false)) {
        val prefix = if (driver) "/drivers/commutes" else "/passengers/commutes"

        r.get(prefix) { req ->
            val owner = req.q("filter[user]")?.toIntOrNull() ?: req.userId
            Resp.ok(s.commutes.values.filter { it.driver == driver && it.userId == owner && !it.deleted }
                .sortedBy { s.nextOccurrence(it) ?: Long.MAX_VALUE }
                .map { s.commuteJson(it, req.userId) })
        }

        r.get("$prefix/{commute}") { req -> Resp.ok(s.commuteJson(s.commute(req.intParam("commute"), driver), req.userId)) }

        r.post(prefix) { req ->
            s.user(req.userId)
            val tz = zoneOf(req.f("timezone"))
            val c = State.Commute(s.nextId("commute"), driver, req.userId, s.now())
            c.originId = s.ownAddress(req, "originId")
            c.destinationId = s.ownAddress(req, "destinationId")
            c.timezone = tz
            c.recurrent = req.optBool("isRecurrent") ?: false
            c.active = req.optBool("isActive") ?: true
            if (driver) {
                c.leavesAt = dateField(req, "leavesAt", tz)
                c.seats = req.requiredInt("availableSeats")
                c.price = req.requiredInt("price")
                validateSeatsAndPrice(c.seats, c.price)
                c.currency = req.f("currency")?.trim()?.takeIf { it.isNotEmpty() }
                c.currencySymbol = req.f("currencySymbol")?.trim()?.takeIf { it.isNotEmpty() }
                c.routeId = s.commuteRoute(c.originId, c.destinationId, req.f("route"))
                if (!c.recurrent && c.leavesAt < s.now()) throw ApiError(422, "trip_is_past")
            } else {
                c.leavesAt = dateField(req, "leavesAtStart", tz)
                c.leavesAtEnd = dateField(req, "leavesAtEnd", tz)
                validateWindow(c.leavesAt, c.leavesAtEnd)
                if (!c.recurrent && c.leavesAtEnd < s.now()) throw ApiError(422, "trip_is_past")
            }
            s.commutes[c.id] = c
            Resp.created(s.commuteJson(c, req.userId))
        }

        // Edits and the active switch share this call; only the fields sent change.
        r.put("$prefix/{commute}") { req ->
            val c = s.ownCommute(req, req.intParam("commute"), driver)
            val tz = if (req.has("timezone")) zoneOf(req.f("timezone")) else c.timezone
            val originId = if (req.has("originId")) req.requiredInt("originId").let { if (it == c.originId) it else s.ownAddress(req, "originId") } else c.originId
            val destinationId = if (req.has("destinationId")) req.requiredInt("destinationId").let { if (it == c.destinationId) it else s.ownAddress(req, "destinationId") } else c.destinationId
            val recurrent = req.optBool("isRecurrent") ?: c.recurrent
            val active = req.optBool("isActive") ?: c.active
            if (driver) {
                val leavesAt = if (req.has("leavesAt")) dateField(req, "leavesAt", tz) else c.leavesAt
                val seats = req.optInt("availableSeats") ?: c.seats
                val price = req.optInt("price") ?: c.price
                validateSeatsAndPrice(seats, price)
                val routeId = when {
                    req.has("route") -> s.commuteRoute(originId, destinationId, req.f("route"))
                    originId != c.originId || destinationId != c.destinationId -> s.commuteRoute(originId, destinationId, null)
                    else -> c.routeId
                }
                if (!recurrent && leavesAt != c.leavesAt && leavesAt < s.now()) throw ApiError(422, "trip_is_past")
                c.leavesAt = leavesAt
                c.seats = seats
                c.price = price
                c.routeId = routeId
            } else {
                val start = if (req.has("leavesAtStart")) dateField(req, "leavesAtStart", tz) else c.leavesAt
                val end = if (req.has("leavesAtEnd")) dateField(req, "leavesAtEnd", tz) else c.leavesAtEnd
                validateWindow(start, end)
                if (!recurrent && end != c.leavesAtEnd && end < s.now()) throw ApiError(422, "trip_is_past")
                c.leavesAt = start
                c.leavesAtEnd = end
            }
            c.originId = originId
            c.destinationId = destinationId
            c.timezone = tz
            c.recurrent = recurrent
            c.active = active
            Resp.ok(s.commuteJson(c, req.userId))
        }

        r.delete("$prefix/{commute}") { req ->
            val c = s.ownCommute(req, req.intParam("commute"), driver)
            val json = s.commuteJson(c, req.userId)
            s.deleteCommute(c, req.userId)
            Resp.ok(json)
        }

        // The same journey in the other role; the old commute is removed.
        r.post("$prefix/{commute}/switch") { req ->
            val old = s.ownCommute(req, req.intParam("commute"), driver)
            // The commute keeps its id in the other role, as the app replaces it in place.
            val c = State.Commute(old.id, !driver, old.userId, s.now())
            c.originId = old.originId
            c.destinationId = old.destinationId
            c.timezone = old.timezone
            c.recurrent = old.recurrent
            c.active = old.active
            if (driver) {
                c.leavesAt = old.leavesAt
                c.leavesAtEnd = old.leavesAt + 30 * 60_000L
            } else {
                c.leavesAt = old.leavesAt
                c.seats = 3
                c.routeId = s.commuteRoute(c.originId, c.destinationId, null)
                c.price = s.priceFor(s.address(c.originId).point, s.address(c.destinationId).point, s.user(c.userId).countryId)
            }
            s.deleteCommute(old, req.userId)
            s.commutes[c.id] = c
            Resp.created(s.commuteJson(c, req.userId))
        }

        // -------------------------------------------------------- matches

        r.get("$prefix/{commute}/matches") { req ->
            val c = s.ownCommute(req, req.intParam("commute"), driver)
            Resp.ok(s.matchesOf(c).map { (other, info) ->
                linkedMapOf(
                    "commute" to s.commuteJson(other, req.userId),
                    "route" to s.routeJson(info.route),
                    "userData" to s.userJson(s.user(other.userId), req.userId),
                    "extraTime" to info.extraTime,
                    "price" to info.price,
                    "discount" to info.discount,
                )
            })
        }

        // -------------------------------------------------------- requests

        r.get("$prefix/{commuteId}/requests") { req ->
            val c = s.ownCommute(req, req.intParam("commuteId"), driver)
            Resp.ok(s.requests.values
                .filter { if (driver) it.driverCommuteId == c.id else it.passengerCommuteId == c.id }
                .sortedByDescending { it.createdAt }
                .map { s.requestJson(it, req.userId) })
        }

        // The path names the commute asked for; requesterCommuteId is the caller's own commute.
        r.post("$prefix/{commuteId}/requests") { req ->
            val target = s.commute(req.intParam("commuteId"), driver)
            val mine = s.commutes[req.requiredInt("requesterCommuteId")]
                ?.takeIf { it.driver != driver && !it.deleted && it.userId == req.userId }
                ?: throw ApiError(422, "the_selected_requester_commute_id_is_invalid")
            if (target.userId == req.userId) throw ApiError(422, "cannot_request_own_commute")
            if (!target.active || !mine.active) throw ApiError(422, "commute_is_not_active")
            val d = if (driver) target else mine
            val p = if (driver) mine else target
            if (s.requests.values.any { it.driverCommuteId == d.id && it.passengerCommuteId == p.id && (it.pending || (it.accepted && !it.canceled)) }) {
                throw ApiError(422, "commute_already_requested")
            }
            if ((!d.recurrent && d.leavesAt < s.now()) || (!p.recurrent && p.leavesAtEnd < s.now())) throw ApiError(422, "trip_is_past")
            val info = s.pairInfo(d, p)
            val departure = info.departure ?: s.nextOccurrence(d)
            if (departure != null && s.seatsTaken(d, departure) >= d.seats) throw ApiError(422, "no_seats_available")
            val wantsRecurrent = req.optBool("isRecurrent") ?: false
            val request = State.Request(s.nextId("request"), d.id, p.id, req.userId, target.userId, !driver,
                wantsRecurrent && d.recurrent && p.recurrent, s.now(), info.route.id, info.extraTime, info.price,
                info.discount, info.distance)
            s.requests[request.id] = request
            s.notify(target.userId, "New trip request",
                "${s.user(req.userId).name ?: "Someone"} would like to share ${s.commuteLabel(target)}.",
                s.requestLink(request, target.userId))
            Resp.created(s.requestJson(request, req.userId))
        }

        // Accept, reject and cancel share this call; the flag sent says which.
        r.put("$prefix/{commuteId}/requests/{requestsId}") { req ->
            val c = s.ownCommute(req, req.intParam("commuteId"), driver)
            val request = s.requests[req.intParam("requestsId")]
                ?.takeIf { if (driver) it.driverCommuteId == c.id else it.passengerCommuteId == c.id }
                ?: throw ApiError(404, "request_not_found")
            val other = if (request.requesterId == req.userId) request.requestedId else request.requesterId
            val me = s.user(req.userId).name ?: "The other traveller"
            when {
                req.optBool("isCanceled") == true -> {
                    if (request.canceled || request.rejected) throw ApiError(422, "request_already_closed")
                    request.canceled = true
                    s.cancelSeats(request)
                    s.notify(other, "Trip canceled", "$me canceled the shared trip.",
                        s.requestLink(request, other))
                }
                req.optBool("isRejected") == true -> {
                    if (request.requestedId != req.userId) throw ApiError(403, "only_the_requested_user_can_reject")
                    if (!request.pending) throw ApiError(422, "request_already_closed")
                    request.rejected = true
                    s.notify(other, "Request declined", "$me declined your request.", s.requestLink(request, other))
                }
                req.optBool("isAccepted") == true -> {
                    if (request.requestedId != req.userId) throw ApiError(403, "only_the_requested_user_can_accept")
                    if (!request.pending) throw ApiError(422, "request_already_closed")
                    val d = s.commute(request.driverCommuteId, true)
                    val p = s.commute(request.passengerCommuteId, false)
                    val departure = s.commonDeparture(d, p) ?: s.nextOccurrence(d) ?: throw ApiError(422, "trip_is_past")
                    if (s.seatsTaken(d, departure) >= d.seats) throw ApiError(422, "no_seats_available")
                    request.accepted = true
                    request.recurrentAccepted = request.isRecurrent && (req.optBool("recurrentTripAccepted") ?: true)
                    request.firstTrip = departure
                    s.settle()
                    s.notify(other, "Request accepted", "$me accepted to share ${s.commuteLabel(c)}.",
                        s.requestLink(request, other))
                }
                else -> throw ApiError(422, "one_of_is_accepted_is_rejected_is_canceled_is_required")
            }
            Resp.ok(s.requestJson(request, req.userId))
        }

        // -------------------------------------------------------- trip verifications

        r.get("$prefix/{commute}/verifications") { req ->
            val c = s.ownCommute(req, req.intParam("commute"), driver)
            val trip = s.currentTrip(c)
            Resp.ok(trip?.let { t -> s.verificationsOf(t, if (driver) null else c.userId).map { s.verificationJson(it) } } ?: emptyList<Any>())
        }

        r.put("$prefix/{commute}/verifications/{tripVerificationId}") { req ->
            val c = s.ownCommute(req, req.intParam("commute"), driver)
            val v = s.verifications[req.intParam("tripVerificationId")] ?: throw ApiError(404, "verification_not_found")
            val trip = s.trips[v.tripId]?.takeIf { t ->
                if (driver) t.driverCommuteId == c.id else t.activeSeats().any { it.passengerCommuteId == c.id }
            } ?: throw ApiError(404, "verification_not_found")
            if (!driver && v.userId != req.userId) throw ApiError(403, "verification_not_allowed")
            if (trip.settled) throw ApiError(422, "trip_already_finished")
            if (s.now() < trip.leavesAt - 30 * 60_000L) throw ApiError(422, "verification_not_available_yet")
            val accepted = req.optInt("isAccepted") ?: (req.optBool("isAccepted")?.let { if (it) 1 else 0 })
                ?: throw ApiError(422, "the_is_accepted_field_is_required")
            if (v.type != "START" && driver) {
                val start = s.verifications.values.firstOrNull { it.tripId == trip.id && it.type == "START" }
                if (start != null && start.status and 1 == 0) throw ApiError(422, "trip_not_started")
            }
            val (yes, no) = if (driver) 1 to 2 else 4 to 8
            v.status = (v.status and yes.inv() and no.inv()) or (if (accepted != 0) yes else no)
            v.coordinates = (req.json as? Map<*, *>)?.get("coordinates")?.let { m ->
                (m as? Map<*, *>)?.entries?.associate { it.key.toString() to it.value }
            }
            v.updatedAt = s.now()
            if (driver && v.type == "FINISH" && accepted != 0) s.settleTrip(trip)
            Resp.ok(s.verificationJson(v))
        }
    }

    // ------------------------------------------------------------ notifications

    r.get("/users/{userId}/notifications") { req ->
        val u = s.requireSelf(req, req.intParam("userId"))
        Resp.ok(s.notifications.values.filter { it.userId == u.id }.sortedByDescending { it.id }.map { s.notificationJson(it) })
    }

    r.put("/users/{userId}/notifications/{notificationId}") { req ->
        val u = s.requireSelf(req, req.intParam("userId"))
        val n = s.notifications[req.intParam("notificationId")]?.takeIf { it.userId == u.id } ?: throw ApiError(404, "notification_not_found")
        val seen = req.optBool("seen") ?: true
        n.seenAt = if (seen) (n.seenAt ?: s.now()) else null
        Resp.ok(s.notificationJson(n))
    }

    // ------------------------------------------------------------ ratings

    fun matchesFilter(value: Long?, filter: String?): Boolean = when {
        filter == null -> true
        filter.isBlank() || filter.equals("null", true) -> value == null
        filter.equals("notnull", true) || filter.equals("not_null", true) -> value != null
        else -> value != null && value >= (Dates.parse(filter) ?: Long.MIN_VALUE)
    }

    // A user's own list holds the ratings they give and receive; another user's only the rates received.
    r.get("/users/{user_id}/ratings") { req ->
        val target = s.user(req.intParam("user_id"))
        val own = target.id == req.userId
        Resp.ok(s.ratings.values
            .filter { if (own) it.raterId == target.id || it.ratedId == target.id else it.ratedId == target.id && it.rate != null }
            .filter { matchesFilter(it.ratedAt, req.q("filter[rated_at]")) && matchesFilter(it.dismissedAt, req.q("filter[dismissed_at]")) }
            .sortedByDescending { it.id }
            .map { s.ratingJson(it) })
    }

    r.put("/users/{user_id}/ratings/{rating_id}") { req ->
        val u = s.requireSelf(req, req.intParam("user_id"))
        val rating = s.ratings[req.intParam("rating_id")]?.takeIf { it.raterId == u.id } ?: throw ApiError(404, "rating_not_found")
        val rate = req.optInt("rate")
        val dismissed = req.f("dismissedAt")?.takeIf { it.isNotBlank() }
        if (rate == null && dismissed == null && !req.has("comment")) throw ApiError(422, "the_rate_field_is_required")
        if (rate != null && rate !in 1..5) throw ApiError(422, "the_rate_must_be_between_1_and_5")
        val dismissedAt = dismissed?.let { Dates.parse(it) ?: throw ApiError(422, "the_dismissed_at_is_not_a_valid_date") }
        if (rate != null) {
            rating.rate = rate
            rating.ratedAt = s.now()
        }
        if (req.has("comment")) rating.comment = req.f("comment")?.trim()?.takeIf { it.isNotEmpty() }
        if (dismissedAt != null) rating.dismissedAt = dismissedAt
        rating.updatedAt = s.now()
        Resp.ok(s.ratingJson(rating))
    }

    // ------------------------------------------------------------ trip history and tracking

    r.get("/users/{userId}/driverTrips/count") { req -> s.historyCount(req, true) }
    r.get("/users/{userId}/passengerTrips/count") { req -> s.historyCount(req, false) }
    r.get("/users/{userId}/driverTrips") { req -> s.historyPage(req, true) }
    r.get("/users/{userId}/passengerTrips") { req -> s.historyPage(req, false) }

    r.get("/users/{userId}/driverTrips/{driverTripId}") { req ->
        val u = s.requireSelf(req, req.intParam("userId"))
        val t = s.trips[req.intParam("driverTripId")]?.takeIf { it.driverId == u.id } ?: throw ApiError(404, "trip_not_found")
        Resp.ok(s.tripDriverJson(t, u.id))
    }

    r.get("/users/{userId}/passengerTrips/{passengerTripID}") { req ->
        val u = s.requireSelf(req, req.intParam("userId"))
        val t = s.trips[req.intParam("passengerTripID")] ?: throw ApiError(404, "trip_not_found")
        val seat = t.activeSeats().firstOrNull { it.passengerId == u.id } ?: throw ApiError(404, "trip_not_found")
        Resp.ok(s.tripPassengerJson(t, seat, u.id))
    }

    for (kind in listOf("driverTrips", "passengerTrips")) {
        val param = if (kind == "driverTrips") "driver_trip_id" else "passenger_trip_id"
        r.put("/users/{user_id}/$kind/{$param}/track") { req ->
            val u = s.requireSelf(req, req.intParam("user_id"))
            val t = s.trips[req.intParam(param)]?.takeIf { trip ->
                if (kind == "driverTrips") trip.driverId == u.id else trip.activeSeats().any { it.passengerId == u.id }
            } ?: throw ApiError(404, "trip_not_found")
            // A finished trip takes no more positions: the app stops tracking on this answer.
            if (t.settled) throw ApiError(422, "trip_already_finished")
            val fixes = req.json as? List<*> ?: throw ApiError(422, "a_list_of_positions_is_required")
            var added = 0
            for (fix in fixes) {
                val m = fix as? Map<*, *> ?: throw ApiError(422, "each_position_must_be_an_object")
                val lat = (m["lat"] as? Number)?.toDouble()
                val lng = (m["lng"] as? Number)?.toDouble()
                if (lat == null || lng == null || lat !in -90.0..90.0 || lng !in -180.0..180.0) {
                    throw ApiError(422, "each_position_needs_lat_and_lng")
                }
                t.tracks += u.id to m.entries.associate { it.key.toString() to it.value }
                added++
            }
            Resp.ok(linkedMapOf("tripId" to t.id, "received" to added, "total" to t.tracks.size))
        }
    }

    // ------------------------------------------------------------ promotions

    r.get("/users/{userId}/promotions") { req ->
        val u = s.user(req.intParam("userId").let { if (it != req.userId) throw ApiError(403, "forbidden") else it })
        val list = s.promotions.filter { it.countryId == null || it.countryId == u.countryId }.map {
            linkedMapOf("type" to it.type, "title" to it.title, "description" to it.description, "imageUrl" to it.imageUrl)
        }.toMutableList()
        val reward = s.country(u.countryId).reward
        if (reward > 0) {
            list += linkedMapOf("type" to "passenger", "title" to "Invite your friends",
                "description" to "Share your code ${u.invitationCode}: you get $reward ${s.country(u.countryId).currencySymbol} when a friend joins.",
                "imageUrl" to null)
        }
        Resp.ok(list)
    }
}
