/*
 * Converts CommuteDriver values to and from JSON objects through Moshi. The constructor asks Moshi
 * for one delegate adapter per distinct property type, and these adapters are kept in fields that
 * never change afterwards. fromJson matches each incoming key against the options list and reads
 * the value with the matching delegate. toJson writes all seventeen keys in a fixed order. The
 * names in options and the names written by toJson must stay identical so that values survive a
 * round trip.
 */
package com.peltatia.core.network.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * The moshi instance is used only by the field initializers below to resolve the delegate
 * adapters, and it is not stored.
 */
class CommuteDriverJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CommuteDriver>() {
    /**
     * Names to match with serialized names in an input JSON object.
     * Inputs names are compared to entries in this constant list by
     * [com.squareup.moshi.JsonReader.selectName].
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "originName",
            "destinationName",
            "isRecurrent",
            "isActive",
            "matchesCount",
            "requestsCount",
            "links",
            "nextTripDate",
            "nextTripHasGeolocalization",
            "timezone",
            "verificationStatus",
            "waypoints",
            "leavesAt",
            "availableSeats",
            "price",
            "nextTripPassengers"
        )

    /**
     * Shared by id, matchesCount, availableSeats and price. javaObjectType requests the boxed
     * Integer type so that the property type can be Int?.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "id")

    /**
     * Shared by the six string properties: originName, destinationName, nextTripDate, timezone,
     * verificationStatus and leavesAt.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "originName")

    /**
     * Shared by isRecurrent, isActive and nextTripHasGeolocalization, and boxed for the same
     * reason as the Int adapter.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isRecurrent")

    private val nullableRequestCountAdapter: JsonAdapter<RequestCount?> =
        moshi.adapter(RequestCount::class.java, emptySet(), "requestsCount")

    /**
     * Map::class.java alone carries no type arguments, so Types.newParameterizedType builds
     * Map<String, Link>. This lets Moshi pick a Link adapter for the map values.
     */
    private val nullableMapOfStringLinkAdapter: JsonAdapter<Map<String, Link>?> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
            Link::class.java), emptySet(), "links")

    private val nullableListOfWaypointsAdapter: JsonAdapter<List<Waypoints>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            Waypoints::class.java), emptySet(), "waypoints")

    private val nullableListOfTravellerAdapter: JsonAdapter<List<Traveller>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Traveller::class.java),
            emptySet(), "nextTripPassengers")

    /**
     * The initial capacity of 35 is only a sizing hint for the buffer, and the result is
     * "GeneratedJsonAdapter(CommuteDriver)".
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("CommuteDriver").append(')') }

    /**
     * Every local starts as null and nothing is checked as required, so any key missing from the
     * input leaves its property null. An empty object {} yields a CommuteDriver whose properties
     * are all null.
     */
    override fun fromJson(reader: JsonReader): CommuteDriver {
        var id: Int? = null
        var originName: String? = null
        var destinationName: String? = null
        var isRecurrent: Boolean? = null
        var isActive: Boolean? = null
        var matchesCount: Int? = null
        var requestsCount: RequestCount? = null
        var links: Map<String, Link>? = null
        var nextTripDate: String? = null
        var nextTripHasGeolocalization: Boolean? = null
        var timezone: String? = null
        var verificationStatus: String? = null
        var waypoints: List<Waypoints>? = null
        var leavesAt: String? = null
        var availableSeats: Int? = null
        var price: Int? = null
        var nextTripPassengers: List<Traveller>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the position of the key in options, for example "leavesAt" gives
            // 13, and -1 for any name not listed. Reordering options therefore requires
            // renumbering these branches.
            when (reader.selectName(options)) {
                // If a key appears twice, each occurrence is assigned in turn, so the last value
                // wins.
                0 -> id = nullableIntAdapter.fromJson(reader)
                1 -> originName = nullableStringAdapter.fromJson(reader)
                2 -> destinationName = nullableStringAdapter.fromJson(reader)
                3 -> isRecurrent = nullableBooleanAdapter.fromJson(reader)
                4 -> isActive = nullableBooleanAdapter.fromJson(reader)
                5 -> matchesCount = nullableIntAdapter.fromJson(reader)
                6 -> requestsCount = nullableRequestCountAdapter.fromJson(reader)
                7 -> links = nullableMapOfStringLinkAdapter.fromJson(reader)
                8 -> nextTripDate = nullableStringAdapter.fromJson(reader)
                9 -> nextTripHasGeolocalization = nullableBooleanAdapter.fromJson(reader)
                10 -> timezone = nullableStringAdapter.fromJson(reader)
                11 -> verificationStatus = nullableStringAdapter.fromJson(reader)
                12 -> waypoints = nullableListOfWaypointsAdapter.fromJson(reader)
                13 -> leavesAt = nullableStringAdapter.fromJson(reader)
                14 -> availableSeats = nullableIntAdapter.fromJson(reader)
                15 -> price = nullableIntAdapter.fromJson(reader)
                16 -> nextTripPassengers = nullableListOfTravellerAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards the whole value of the unknown key, including any nested
                    // object or array. This keeps the reader aligned on the next name.
                    reader.skipValue()
                }
            }
        }
        // endObject consumes the closing brace. beginObject above throws if the reader is not
        // positioned at the start of an object.
        reader.endObject()
        return CommuteDriver(
            id = id,
            originName = originName,
            destinationName = destinationName,
            isRecurrent = isRecurrent,
            isActive = isActive,
            matchesCount = matchesCount,
            requestsCount = requestsCount,
            links = links,
            nextTripDate = nextTripDate,
            nextTripHasGeolocalization = nextTripHasGeolocalization,
            timezone = timezone,
            verificationStatus = verificationStatus,
            waypoints = waypoints,
            leavesAt = leavesAt,
            availableSeats = availableSeats,
            price = price,
            nextTripPassengers = nextTripPassengers
        )
    }

    /**
     * Properties are written in the same order as options, which keeps output stable but is not
     * required for reading back.
     */
    override fun toJson(writer: JsonWriter, value_: CommuteDriver?) {
        if (value_ == null) {
            // A null CommuteDriver is rejected here rather than written as JSON null. Individual
            // null properties are still handed to the delegates below.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Each key is written even when its value is null. Whether a null value and its name
        // actually appear in the output depends on the writer's serializeNulls setting.
        writer.name("id")
        nullableIntAdapter.toJson(writer, value_.id)
        writer.name("originName")
        nullableStringAdapter.toJson(writer, value_.originName)
        writer.name("destinationName")
        nullableStringAdapter.toJson(writer, value_.destinationName)
        writer.name("isRecurrent")
        nullableBooleanAdapter.toJson(writer, value_.isRecurrent)
        writer.name("isActive")
        nullableBooleanAdapter.toJson(writer, value_.isActive)
        writer.name("matchesCount")
        nullableIntAdapter.toJson(writer, value_.matchesCount)
        writer.name("requestsCount")
        nullableRequestCountAdapter.toJson(writer, value_.requestsCount)
        writer.name("links")
        nullableMapOfStringLinkAdapter.toJson(writer, value_.links)
        writer.name("nextTripDate")
        nullableStringAdapter.toJson(writer, value_.nextTripDate)
        writer.name("nextTripHasGeolocalization")
        nullableBooleanAdapter.toJson(writer, value_.nextTripHasGeolocalization)
        writer.name("timezone")
        nullableStringAdapter.toJson(writer, value_.timezone)
        writer.name("verificationStatus")
        nullableStringAdapter.toJson(writer, value_.verificationStatus)
        writer.name("waypoints")
        nullableListOfWaypointsAdapter.toJson(writer, value_.waypoints)
        writer.name("leavesAt")
        nullableStringAdapter.toJson(writer, value_.leavesAt)
        writer.name("availableSeats")
        nullableIntAdapter.toJson(writer, value_.availableSeats)
        writer.name("price")
        nullableIntAdapter.toJson(writer, value_.price)
        writer.name("nextTripPassengers")
        nullableListOfTravellerAdapter.toJson(writer, value_.nextTripPassengers)
        // endObject closes the object opened by beginObject, so every name and value call must
        // happen between the two.
        writer.endObject()
    }
}
