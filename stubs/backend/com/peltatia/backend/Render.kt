// Stand-in for the app's REST backend: how its records are written as JSON, with the field names
// of the app's DTOs (core/network/data, core/common/network/data and the features' entities).
package com.peltatia.backend

import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeFormatterBuilder
import java.time.temporal.TemporalAccessor

internal object Dates {
    /** "2024-03-05T08:00:00+0000": what the app's calendarFromString, profile dates and trip history parse. */
    private val compact = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ").withZone(ZoneOffset.UTC)

    /** "2024-03-05T08:00:00.000Z": RFC 3339, for the fields the app reads as java.util.Date. */
    private val rfc = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC)

    /** "2024-03-05T08:00:00Z": ISO offset date-time. */
    private val iso = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'").withZone(ZoneOffset.UTC)

    private val parser = DateTimeFormatterBuilder()
        .appendPattern("yyyy-MM-dd['T'][' ']HH:mm[:ss][.SSSSSS][.SSS]")
        .optionalStart().appendOffset("+HH:MM", "Z").optionalEnd()
        .optionalStart().appendOffset("+HHMM", "Z").optionalEnd()
        .toFormatter()

    fun compact(ms: Long?): String? = ms?.let { compact.format(Instant.ofEpochMilli(it)) }
    fun rfc(ms: Long?): String? = ms?.let { rfc.format(Instant.ofEpochMilli(it)) }
    fun iso(ms: Long?): String? = ms?.let { iso.format(Instant.ofEpochMilli(it)) }

    /** Parses the forms the app sends; a time without offset is read in [zone]. */
    fun parse(text: String?, zone: ZoneId = ZoneOffset.UTC): Long? {
        if (text.isNullOrBlank()) return null
        return try {
            val t: TemporalAccessor = parser.parseBest(text.trim(), OffsetDateTime::from, LocalDateTime::from)
            when (t) {
                is OffsetDateTime -> t.toInstant().toEpochMilli()
                is LocalDateTime -> t.atZone(zone).toInstant().toEpochMilli()
                else -> null
            }
        } catch (e: Exception) {
            try {
                LocalDate.parse(text.trim()).atStartOfDay(zone).toInstant().toEpochMilli()
            } catch (e2: Exception) {
                null
            }
        }
    }
}

internal fun State.link(id: Int?, uri: String) = linkedMapOf("id" to id, "uri" to uri)

internal fun State.verificationsJson(u: State.User) = linkedMapOf(
    "isPhoneVerified" to true,
    "isEmailVerified" to u.emailVerified,
    "isIDVerified" to kycStatus(u),
    "isDomainVerified" to (u.domainId != null),
    "hasCAESPersonalData" to hasCaesPersonalData(u),
    // A user who said they have no car has given their vehicle information too.
    "hasVehicleInformation" to (vehiclesOf(u.id).isNotEmpty() || u.isVehicleOwner == false),
)

internal fun State.ratingsJson(userId: Int): Map<String, Any?> {
    val (mean, total) = ratingSummary(userId)
    return linkedMapOf("mean" to mean?.toDouble(), "total" to total)
}

internal fun State.domainImage(u: State.User): String? = u.domainId?.let { id -> domains.firstOrNull { it.id == id }?.imageUrl }

/** UserDataResponse; the phone number and email are only shown to their owner. */
internal fun State.userJson(u: State.User, viewerId: Int?): Map<String, Any?> {
    val self = viewerId == u.id
    return linkedMapOf(
        "id" to u.id,
        "name" to u.name,
        "surname" to u.surname,
        "isFavorited" to (viewerId != null && users[viewerId]?.friends?.contains(u.id) == true),
        "description" to u.description,
        "createdAt" to Dates.compact(u.createdAt),
        "tripsCounter" to tripsCounter(u),
        "co2SavedEmissions" to co2Saved(u),
        "invitationsCounter" to invitationsCounter(u),
        "verifications" to verificationsJson(u),
        "profileCompletion" to profileCompletion(u),
        "avatarUrl" to u.avatarUrl,
        "birthdate" to if (self) u.birthdate else null,
        "email" to if (self) u.email else null,
        "phoneNumber" to if (self) u.phone else null,
        "gender" to u.gender,
        "domainImageUrl" to domainImage(u),
        "nationality" to u.nationality,
        "countryOfResidence" to u.countryOfResidence,
        "countryId" to u.countryId.toString(),
        "timezone" to u.timezone,
        "ratings" to ratingsJson(u.id),
    )
}

/** MyDataResponse, for /me and the answers to PUT /users/{id}. */
internal fun State.myDataJson(u: State.User): Map<String, Any?> = linkedMapOf(
    "id" to u.id,
    "name" to u.name,
    "surname" to u.surname,
    "isFavourite" to false,
    "description" to u.description,
    "nationalDocumentType" to u.nationalDocumentType,
    "nationalDocumentId" to u.nationalDocumentId,
    "createdAt" to Dates.compact(u.createdAt),
    "tripsCounter" to tripsCounter(u),
    "co2SavedEmissions" to co2Saved(u),
    "invitationsCounter" to invitationsCounter(u),
    "verifications" to verificationsJson(u),
    "profileCompletion" to profileCompletion(u),
    "avatarUrl" to u.avatarUrl,
    "birthdate" to u.birthdate,
    "email" to u.email,
    "phoneNumber" to u.phone,
    "gender" to u.gender,
    "domainUrl" to domainImage(u),
    "nationality" to u.nationality,
    "countryOfResidence" to u.countryOfResidence,
    "countryId" to u.countryId.toString(),
    "timezone" to u.timezone,
    "isVehicleOwner" to u.isVehicleOwner,
    "isCAEBeneficiary" to u.isCAEBeneficiary,
)

/** Traveller: a driver or passenger as shown on a commute. */
internal fun State.travellerJson(u: State.User, viewerId: Int?): Map<String, Any?> = linkedMapOf(
    "id" to u.id,
    "profileCompletion" to profileCompletion(u),
    "name" to u.name,
    "surname" to u.surname,
    "avatarUrl" to u.avatarUrl,
    "domainImageUrl" to domainImage(u),
    "isFavorited" to (viewerId != null && users[viewerId]?.friends?.contains(u.id) == true),
    "birthdate" to null,
    "email" to null,
    "phoneNumber" to null,
    "description" to u.description,
    "tripsCounter" to tripsCounter(u),
    "createdAt" to Dates.compact(u.createdAt),
    "co2SavedEmissions" to co2Saved(u),
    "verifications" to verificationsJson(u),
    "ratings" to ratingsJson(u.id),
)

/** InvolvedRequestPerson: one side of a request. */
internal fun State.involvedJson(u: State.User, viewerId: Int?): Map<String, Any?> = linkedMapOf(
    "id" to u.id,
    "profileCompletion" to profileCompletion(u),
    "name" to u.name,
    "surname" to u.surname,
    "avatarUrl" to u.avatarUrl,
    "domainUrl" to domainImage(u),
    "isFavourited" to (viewerId != null && users[viewerId]?.friends?.contains(u.id) == true),
    "birthdate" to null,
    "email" to null,
    "phoneNumber" to null,
    "description" to u.description,
    "tripsCounter" to tripsCounter(u),
    "createdAt" to Dates.compact(u.createdAt),
    "co2SavedEmissions" to co2Saved(u),
    "verifications" to verificationsJson(u),
)

internal fun State.addressJson(a: State.Address): Map<String, Any?> = linkedMapOf(
    "id" to a.id,
    "alias" to a.alias,
    "name" to a.name,
    "latitude" to a.latitude,
    "longitude" to a.longitude,
    "street" to a.street,
    "zip" to a.zip,
    "city" to a.city,
    "region" to a.region,
    "country" to a.country,
    "type" to a.type,
    "deletedAt" to Dates.rfc(a.deletedAt),
)

internal fun State.vehicleJson(v: State.Vehicle): Map<String, Any?> = linkedMapOf(
    "id" to v.id,
    "model" to v.model,
    "plate" to v.plate,
    "color" to v.color,
    "environment_qualification" to v.environment,
)

internal fun State.routeJson(r: State.Route): Map<String, Any?> = linkedMapOf(
    "id" to r.id,
    "geometry" to r.geometry,
    "duration" to r.duration,
    "distance" to Math.round(r.distance).toDouble(),
    "legs" to r.legs.map { linkedMapOf("distance" to Math.round(it.first).toDouble(), "duration" to it.second) },
    "hash" to r.hash,
)

internal fun State.requestsCountJson(c: State.Commute): Map<String, Any?> {
    val mine = requests.values.filter { it.pending && (if (c.driver) it.driverCommuteId == c.id else it.passengerCommuteId == c.id) }
    val sent = mine.count { it.requesterIsDriver == c.driver }
    return linkedMapOf("received" to mine.size - sent, "sent" to sent)
}

internal fun State.commuteLinks(c: State.Commute, nextTrip: State.Trip?): Map<String, Any?> {
    val prefix = if (c.driver) "drivers" else "passengers"
    val links = linkedMapOf<String, Any?>(
        "self" to link(c.id, "/$prefix/commutes/${c.id}"),
        "user" to link(c.userId, "/users/${c.userId}"),
        "origin" to link(c.originId, "/users/${c.userId}/addresses/${c.originId}"),
        "destination" to link(c.destinationId, "/users/${c.userId}/addresses/${c.destinationId}"),
    )
    if (c.driver) links["route"] = link(route(c).id, "/routes/${route(c).id}")
    links["nextTrip"] = link(nextTrip?.id, nextTrip?.let { "/users/${c.userId}/${if (c.driver) "driverTrips" else "passengerTrips"}/${it.id}" } ?: "")
    return links
}

internal fun State.addressName(id: Int): String? = addresses[id]?.let { it.name ?: it.alias }

internal fun State.nextTripDate(c: State.Commute, trip: State.Trip?): String? =
    Dates.compact(trip?.leavesAt ?: nextOccurrence(c))

/** CommuteDriver (also read as the home screen's DriverCommute). */
internal fun State.driverCommuteJson(c: State.Commute, viewerId: Int?): Map<String, Any?> {
    val trip = currentTrip(c)
    val r = route(c)
    val names = r.waypoints.mapIndexed { i, _ ->
        when (i) {
            0 -> addressName(c.originId) ?: "Origin"
            r.waypoints.size - 1 -> addressName(c.destinationId) ?: "Destination"
            else -> "Stop $i"
        }
    }
    val ctry = country(users[c.userId]?.countryId)
    return linkedMapOf(
        "id" to c.id,
        "originName" to addressName(c.originId),
        "destinationName" to addressName(c.destinationId),
        "isRecurrent" to c.recurrent,
        "isActive" to c.active,
        "matchesCount" to matchesOf(c).size,
        "requestsCount" to requestsCountJson(c),
        "links" to commuteLinks(c, trip),
        "nextTripDate" to nextTripDate(c, trip),
        "nextTripHasGeolocalization" to (trip?.tracks?.isNotEmpty() == true),
        "timezone" to c.timezone,
        "verificationStatus" to verificationStatus(c),
        "waypoints" to r.waypoints.mapIndexed { i, p -> linkedMapOf("latitude" to p.lat, "longitude" to p.lng, "name" to names[i]) },
        "leavesAt" to Dates.compact(c.leavesAt),
        "availableSeats" to c.seats,
        "price" to c.price,
        "nextTripPassengers" to (trip?.activeSeats()?.mapNotNull { s -> users[s.passengerId]?.let { travellerJson(it, viewerId) } } ?: emptyList<Any>()),
        "currency" to (c.currency ?: ctry.currency),
        "currencySymbol" to (c.currencySymbol ?: ctry.currencySymbol),
    )
}

/** CommutePassenger (also read as the home screen's PassengerCommute). */
internal fun State.passengerCommuteJson(c: State.Commute, viewerId: Int?): Map<String, Any?> {
    val trip = currentTrip(c)
    val seat = trip?.activeSeats()?.firstOrNull { it.passengerCommuteId == c.id }
    return linkedMapOf(
        "id" to c.id,
        "originName" to addressName(c.originId),
        "destinationName" to addressName(c.destinationId),
        "isRecurrent" to c.recurrent,
        "isActive" to c.active,
        "matchesCount" to matchesOf(c).size,
        "requestsCount" to requestsCountJson(c),
        "links" to commuteLinks(c, trip),
        "nextTripDate" to nextTripDate(c, trip),
        "nextTripHasGeolocalization" to (trip?.tracks?.isNotEmpty() == true),
        "timezone" to c.timezone,
        "verificationStatus" to verificationStatus(c),
        "leavesAtStart" to Dates.compact(c.leavesAt),
        "leavesAtEnd" to Dates.compact(c.leavesAtEnd),
        "nextTripDriver" to trip?.let { t -> users[t.driverId]?.let { travellerJson(it, viewerId) } },
        "nextTripPrice" to seat?.price,
        "nextTripDiscount" to seat?.discount,
    )
}

internal fun State.commuteJson(c: State.Commute, viewerId: Int?) =
    if (c.driver) driverCommuteJson(c, viewerId) else passengerCommuteJson(c, viewerId)

internal fun State.paymentTransferJson(t: State.Transfer?): Map<String, Any?>? = t?.let {
    linkedMapOf(
        "amount" to it.amount.toDouble(),
        "currency" to it.currency,
        "discount" to it.discount.toDouble(),
        "currencySymbol" to it.currencySymbol,
        "state" to it.state,
    )
}

/** RequestResponse. */
internal fun State.requestJson(r: State.Request, viewerId: Int?): Map<String, Any?> {
    val transfer = trips.values
        .flatMap { t -> t.seats.filter { it.requestId == r.id }.map { t to it } }
        .maxByOrNull { it.first.leavesAt }?.second?.let { transfers[it.transferId] }
    return linkedMapOf(
        "id" to r.id,
        "isAccepted" to r.accepted,
        "isRejected" to r.rejected,
        "isCanceled" to r.canceled,
        "isRecurrent" to r.isRecurrent,
        "extraTime" to r.extraTime,
        "price" to r.price,
        "discount" to r.discount,
        "route" to routeJson(routes[r.routeId]!!),
        "requested" to involvedJson(users[r.requestedId]!!, viewerId),
        "requester" to involvedJson(users[r.requesterId]!!, viewerId),
        "links" to linkedMapOf(
            "driverCommute" to link(r.driverCommuteId, "/drivers/commutes/${r.driverCommuteId}"),
            "passengerCommute" to link(r.passengerCommuteId, "/passengers/commutes/${r.passengerCommuteId}"),
            "requester" to link(r.requesterId, "/users/${r.requesterId}"),
            "requested" to link(r.requestedId, "/users/${r.requestedId}"),
        ),
        "paymentTransfer" to paymentTransferJson(transfer),
    )
}

/** VerificationDto. */
internal fun State.verificationJson(v: State.Verification): Map<String, Any?> = linkedMapOf(
    "id" to v.id,
    "userId" to v.userId,
    "tripId" to v.tripId,
    "type" to v.type,
    "status" to v.status,
    "verificationFrom" to v.from,
    "links" to linkedMapOf("verification" to link(v.id, "/verifications/${v.id}")),
)

/** HoopNotification. */
internal fun State.notificationJson(n: State.Notification): Map<String, Any?> = linkedMapOf(
    "id" to n.id,
    "title" to n.title,
    "body" to n.body,
    "imageUrl" to n.imageUrl,
    "link" to n.link,
    "seenAt" to Dates.rfc(n.seenAt),
    "createdAt" to Dates.rfc(n.createdAt),
)

/**
 * Rating. The DTO's Gson names (rated_id, ...) and the property names Moshi reads (ratedId, ...)
 * are both sent, so either converter finds its keys.
 */
internal fun State.ratingJson(r: State.Rating): Map<String, Any?> = linkedMapOf(
    "id" to r.id,
    "rated_id" to r.ratedId,
    "ratedId" to r.ratedId,
    "rater_id" to r.raterId,
    "raterId" to r.raterId,
    "rate" to r.rate,
    "comment" to r.comment,
    "created_at" to Dates.compact(r.createdAt),
    "createdAt" to Dates.compact(r.createdAt),
    "updated_at" to Dates.compact(r.updatedAt),
    "updatedAt" to Dates.compact(r.updatedAt),
    "rated_at" to Dates.compact(r.ratedAt),
    "ratedAt" to Dates.compact(r.ratedAt),
    "dismissed_at" to Dates.compact(r.dismissedAt),
    "dismissedAt" to Dates.compact(r.dismissedAt),
    "deleted_at" to null,
    "deletedAt" to null,
    "trip_id" to r.tripId,
)

/** TransferResponse. */
internal fun State.transferJson(t: State.Transfer): Map<String, Any?> = linkedMapOf(
    "id" to t.id,
    "amount" to t.amount,
    "debitedUserId" to t.debitedUserId,
    "creditedUserId" to t.creditedUserId,
    // The wallet's TransferState names a failed charge FAILED (a trip's payment, TripPaymentStatus, REJECTED).
    "state" to if (t.state == "REJECTED") "FAILED" else t.state,
    "chargedAt" to Dates.compact(t.chargedAt),
    "failedAt" to Dates.rfc(t.failedAt),
    "canceledAt" to Dates.compact(t.canceledAt),
    "currency" to t.currency,
    "currencySymbol" to t.currencySymbol,
)

internal fun State.countryJson(c: State.Country): Map<String, Any?> = linkedMapOf(
    "id" to c.id,
    "iso2" to c.iso2,
    "iso3" to c.iso3,
    "name" to c.name,
    "native" to c.native,
    "phone_code" to c.phoneCode,
    "curency" to c.currency,
    "curency_symbol" to c.currencySymbol,
    "region" to c.region,
    "subregion" to c.subregion,
    "latitude" to c.latitude,
    "longitude" to c.longitude,
    "price_km_avg" to "%.2f".format(java.util.Locale.ROOT, c.priceKmAvg / 100.0),
    "price_km_min" to "%.2f".format(java.util.Locale.ROOT, c.priceKmMin / 100.0),
    "price_km_max" to "%.2f".format(java.util.Locale.ROOT, c.priceKmMax / 100.0),
    "payments_provider" to c.paymentsProvider,
    "KYC_provider" to c.kycProvider,
    "reward" to c.reward,
    "fallbackFlag" to if (c.operating) 0 else 1,
    "allowedNationalDocumentTypes" to c.documentTypes,
)

/** Domain, as GET /users/{id}/domains and POST /users/{id}/verifications answer it. */
internal fun State.domainJson(d: State.Domain?, u: State.User, code: String?, email: String?): Map<String, Any?> = linkedMapOf(
    "id" to d?.id,
    "name" to d?.name,
    "code" to (d?.code ?: code),
    "email" to (if (d != null) u.email else email),
    "isVerified" to (d != null),
    "verifiesDomain" to (d != null),
    "imageUrl" to d?.imageUrl,
)

/** The origin or destination of a trip, in the shape of the app's AddressHolder. */
internal fun State.addressHolderJson(id: Int): Map<String, Any?> =
    addresses[id]?.let { addressJson(it) } ?: linkedMapOf("id" to id, "type" to "UNDEFINED")
