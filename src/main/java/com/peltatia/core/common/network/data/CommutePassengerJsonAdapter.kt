/*
 * Converts CommutePassenger objects to and from JSON objects with Moshi, mapping seventeen fixed
 * keys to nullable properties of the same names. The constructor gets one delegate adapter per
 * value type from the given Moshi instance, and each delegate serves every field of its type in
 * both directions. Reading matches each key against a prebuilt option table, keeps the last value
 * seen for each key, skips unknown keys and builds the object after the closing brace. Writing
 * emits all seventeen keys in the table's order, so fromJson can read back what toJson writes.
 */
package com.peltatia.core.common.network.data

import com.peltatia.core.network.data.Link
import com.peltatia.core.network.data.RequestCount
import com.peltatia.core.network.data.Traveller
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class CommutePassengerJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CommutePassenger>() {
    /**
     * selectName returns the position of a matched key in this list, so this order must stay
     * aligned with the when branches in fromJson. Moving "requestsCount" away from index 6, for
     * example, would send its value to a different variable and adapter.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
        "originName", "destinationName", "isRecurrent", "isActive", "matchesCount", "requestsCount",
        "links", "nextTripDate", "nextTripHasGeolocalization", "timezone", "verificationStatus",
        "leavesAtStart", "leavesAtEnd", "nextTripDriver", "nextTripPrice", "nextTripDiscount")

    /**
     * Int::class.javaObjectType asks for the boxed Integer type, so the value can be null. This
     * one adapter serves id, matchesCount, nextTripPrice and nextTripDiscount, and the trailing
     * name only labels Moshi's lookup errors.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "id")

    /**
     * Shared by all seven string fields; the "originName" label does not tie it to that key.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "originName")

    /**
     * Boxed Boolean adapter shared by isRecurrent, isActive and nextTripHasGeolocalization.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isRecurrent")

    private val nullableRequestCountAdapter: JsonAdapter<RequestCount?> =
        moshi.adapter(RequestCount::class.java, emptySet(), "requestsCount")

    /**
     * Types.newParameterizedType builds the runtime type Map<String, Link>, which Moshi needs in
     * order to choose a map adapter that decodes each value of a JSON object as a Link.
     */
    private val nullableMapOfStringLinkAdapter: JsonAdapter<Map<String,Link>?> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
            Link::class.java), emptySet(), "links")

    private val nullableTravellerAdapter: JsonAdapter<Traveller?> =
        moshi.adapter(Traveller::class.java, emptySet(), "nextTripDriver")

    /**
     * The capacity 38 is the exact length of the result: 21 characters of prefix, 16 of class name
     * and 1 closing parenthesis.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("CommutePassenger").append(')')
    }

    /**
     * A missing key leaves its property null and no key is required, so the empty object {} yields
     * a CommutePassenger with every property null.
     */
    override fun fromJson(reader: JsonReader): CommutePassenger {
        var id: Int? = null
        var originName: String? = null
        var destinationName: String? = null
        var isRecurrent: Boolean? = null
        var isActive: Boolean? = null
        var matchesCount: Int? = null
        var requestsCount: RequestCount? = null
        var links: Map<String,Link>? = null
        var nextTripDate: String? = null
        var nextTripHasGeolocalization: Boolean? = null
        var timezone: String? = null
        var verificationStatus: String? = null
        var leavesAtStart: String? = null
        var leavesAtEnd: String? = null
        var nextTripDriver: Traveller? = null
        var nextTripPrice: Int? = null
        var nextTripDiscount: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // For {"id": 5, "foo": 1}, "id" matches index 0 and sets id to 5, while "foo" gives -1
            // and is skipped, which leaves the other sixteen properties null. If a key appears
            // twice, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                0 -> {
                    id = nullableIntAdapter.fromJson(reader)
                }
                1 -> {
                    originName = nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    destinationName = nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    isRecurrent = nullableBooleanAdapter.fromJson(reader)
                }
                4 -> {
                    isActive = nullableBooleanAdapter.fromJson(reader)
                }
                5 -> {
                    matchesCount = nullableIntAdapter.fromJson(reader)
                }
                6 -> {
                    requestsCount = nullableRequestCountAdapter.fromJson(reader)
                }
                7 -> {
                    links = nullableMapOfStringLinkAdapter.fromJson(reader)
                }
                8 -> {
                    nextTripDate = nullableStringAdapter.fromJson(reader)
                }
                9 -> {
                    nextTripHasGeolocalization = nullableBooleanAdapter.fromJson(reader)
                }
                10 -> {
                    timezone = nullableStringAdapter.fromJson(reader)
                }
                11 -> {
                    verificationStatus = nullableStringAdapter.fromJson(reader)
                }
                12 -> {
                    leavesAtStart = nullableStringAdapter.fromJson(reader)
                }
                13 -> {
                    leavesAtEnd = nullableStringAdapter.fromJson(reader)
                }
                14 -> {
                    nextTripDriver = nullableTravellerAdapter.fromJson(reader)
                }
                15 -> {
                    nextTripPrice = nullableIntAdapter.fromJson(reader)
                }
                16 -> {
                    nextTripDiscount = nullableIntAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName has to come first because selectName does not consume a name it
                    // fails to match; skipValue then discards the whole value, nested or not.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace, so the reader is left just past this object for the caller.
        reader.endObject()
        return CommutePassenger(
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
            leavesAtStart = leavesAtStart,
            leavesAtEnd = leavesAtEnd,
            nextTripDriver = nextTripDriver,
            nextTripPrice = nextTripPrice,
            nextTripDiscount = nextTripDiscount
        )
    }

    /**
     * Every key is written even when its value is null. If the writer's serializeNulls setting is
     * off, Moshi drops the pending name of a null value, so that pair does not appear.
     */
    override fun toJson(writer: JsonWriter, value_: CommutePassenger?) {
        if (value_ == null) {
            // A null passenger is rejected rather than written as JSON null; a caller that needs
            // null output must use the nullSafe wrapper named in the message.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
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
        writer.name("leavesAtStart")
        nullableStringAdapter.toJson(writer, value_.leavesAtStart)
        writer.name("leavesAtEnd")
        nullableStringAdapter.toJson(writer, value_.leavesAtEnd)
        writer.name("nextTripDriver")
        nullableTravellerAdapter.toJson(writer, value_.nextTripDriver)
        writer.name("nextTripPrice")
        nullableIntAdapter.toJson(writer, value_.nextTripPrice)
        writer.name("nextTripDiscount")
        nullableIntAdapter.toJson(writer, value_.nextTripDiscount)
        writer.endObject()
    }
}
