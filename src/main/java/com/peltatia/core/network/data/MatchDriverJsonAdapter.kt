/*
 * Reads and writes MatchDriver as a JSON object with six keys, using one adapter per value type
 * taken from Moshi at construction. fromJson reads the keys in any order into nullable locals and
 * skips unknown keys. Only after endObject does it check that every required field arrived, and
 * then it builds the MatchDriver. toJson writes the six keys in a fixed order. Only userData may
 * be null or absent.
 */
package com.peltatia.core.network.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MatchDriverJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MatchDriver>() {
    /**
     * selectName returns this list's position, from 0 for commute through 5 for discount, or -1
     * for a key not listed.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("commute", "route", "userData",
        "extraTime", "price", "discount")

    private val commuteDriverAdapter: JsonAdapter<CommuteDriver> =
        moshi.adapter(CommuteDriver::class.java, emptySet(), "commute")

    private val routeAdapter: JsonAdapter<Route> = moshi.adapter(Route::class.java, emptySet(),
        "route")

    private val nullableUserDataResponseAdapter: JsonAdapter<UserDataResponse?> =
        moshi.adapter(UserDataResponse::class.java, emptySet(), "userData")

    /**
     * The same non-null Int adapter also serves price and discount, since all three are plain Int.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "extraTime")

    /**
     * 33 is the exact length of the result: 21 characters for the prefix, 11 for MatchDriver and 1
     * for the closing parenthesis.
     */
    override fun toString(): String = buildString(33) {
            append("GeneratedJsonAdapter(").append("MatchDriver").append(')') }

    override fun fromJson(reader: JsonReader): MatchDriver {
        var commute: CommuteDriver? = null
        var route: Route? = null
        var userData: UserDataResponse? = null
        // These locals are nullable so that null can mean the key has not been seen yet, even for
        // fields that are non-null in MatchDriver.
        var extraTime: Int? = null
        var price: Int? = null
        var discount: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown name, skip it.

                    reader.skipName()
                    reader.skipValue()
                                }
                0 -> {
                    // A JSON null for a required field fails at once and names the key; a key that
                    // never appears is caught only after the loop.
                    commute = this.commuteDriverAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("commute", "commute", reader)
                                }
                1 -> {
                    route = this.routeAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("route", "route", reader)
                                }
                // userData accepts a JSON null and stays null when its key is missing.
                2 -> userData = this.nullableUserDataResponseAdapter.fromJson(reader)
                3 -> {
                    extraTime = this.intAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("extraTime", "extraTime", reader)
                                }
                4 -> {
                    price = this.intAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("price", "price", reader)
                                }
                5 -> {
                    discount = this.intAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("discount", "discount", reader)
                                }
            }
        }
        reader.endObject()
        // The checks run in constructor-argument order, so if both commute and price are missing,
        // the error names commute.
        return MatchDriver(
            commute = commute ?: throw Util.missingProperty("commute", "commute", reader),
            route = route ?: throw Util.missingProperty("route", "route", reader),
            userData = userData,
            extraTime = extraTime ?: throw Util.missingProperty("extraTime", "extraTime", reader),
            price = price ?: throw Util.missingProperty("price", "price", reader),
            discount = discount ?: throw Util.missingProperty("discount", "discount", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: MatchDriver?) {
        // Writing null is rejected here; a caller who needs null output must wrap this adapter
        // with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("commute")
        this.commuteDriverAdapter.toJson(writer, value.commute)
        writer.name("route")
        this.routeAdapter.toJson(writer, value.route)
        writer.name("userData")
        this.nullableUserDataResponseAdapter.toJson(writer, value.userData)
        writer.name("extraTime")
        this.intAdapter.toJson(writer, value.extraTime)
        writer.name("price")
        this.intAdapter.toJson(writer, value.price)
        writer.name("discount")
        this.intAdapter.toJson(writer, value.discount)
        writer.endObject()
    }
}
