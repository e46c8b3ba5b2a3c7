/*
 * Converts TripVerificationRequest to and from a JSON object with the keys isAccepted and
 * coordinates. Each value goes through an adapter taken from the Moshi instance at construction.
 * When reading, both fields are collected in nullable locals while the object's names are looped
 * over. The request is built only after the object closes. Writing emits the two keys in a fixed
 * order.
 */
package com.peltatia.core.network.apis

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TripVerificationRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TripVerificationRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("isAccepted", "coordinates")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
      "isAccepted")

  private val coordinatesDtoAdapter: JsonAdapter<CoordinatesDto> =
      moshi.adapter<CoordinatesDto>(CoordinatesDto::class.java, emptySet(), "coordinates")

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("TripVerificationRequest").append(')') }

  override fun fromJson(reader: JsonReader): TripVerificationRequest {
    var isAccepted: Int? = null
    var coordinates: CoordinatesDto? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, 0 for isAccepted and 1 for coordinates, or
      // -1 for any other key.
      when (reader.selectName(options)) {
        0 -> isAccepted = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isAccepted",
            "isAccepted", reader)
        1 -> coordinates = coordinatesDtoAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("coordinates", "coordinates", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that is present but null throws unexpectedNull inside the loop, while a key that never
    // appears throws missingProperty here.
    return TripVerificationRequest(
        isAccepted = isAccepted ?: throw Util.missingProperty("isAccepted", "isAccepted", reader),
        coordinates = coordinates ?: throw Util.missingProperty("coordinates", "coordinates",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: TripVerificationRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("isAccepted")
    intAdapter.toJson(writer, value_.isAccepted)
    writer.name("coordinates")
    coordinatesDtoAdapter.toJson(writer, value_.coordinates)
    writer.endObject()
  }
}
