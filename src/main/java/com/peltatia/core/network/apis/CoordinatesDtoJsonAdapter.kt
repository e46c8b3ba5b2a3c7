/*
 * Moshi adapter for CoordinatesDto: it reads an object with lat and lng string fields, skipping
 * any other key, and writes the two fields back in that order.
 */
package com.peltatia.core.network.apis

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CoordinatesDtoJsonAdapter(moshi: Moshi) : JsonAdapter<CoordinatesDto>() {

    /**
     * The order matters here: selectName returns 0 for lat and 1 for lng, and the when branches
     * below rely on that.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("lat", "lng")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, kotlin.collections.emptySet(), "lat")

    override fun toString(): String = "GeneratedJsonAdapter(CoordinatesDto)"

    override fun fromJson(reader: JsonReader): CoordinatesDto {
        var lat: String? = null
        var lng: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // -1 means a key that is not in options. Its name and value are skipped, so extra
            // fields from the server do not break parsing.
            when (reader.selectName(options)) {
                0 -> lat = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "lat", "lat", reader)
                1 -> lng = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "lng", "lng", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A key that never appeared leaves its local null and fails here as a missing property. An
        // explicit JSON null has already failed above as an unexpected null.
        return CoordinatesDto(
            lat = lat ?: throw Util.missingProperty("lat", "lat", reader),
            lng = lng ?: throw Util.missingProperty("lng", "lng", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CoordinatesDto?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()
        writer.name("lat")
        stringAdapter.toJson(writer, value_.lat)
        writer.name("lng")
        stringAdapter.toJson(writer, value_.lng)
        writer.endObject()
    }
}
