/*
 * Reads and writes Legs as a JSON object with two required float keys, distance and duration,
 * through one shared float adapter. Unknown keys are skipped, and a null value or a missing key
 * throws.
 */
package com.peltatia.core.network.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LegsJsonAdapter(moshi: Moshi) : JsonAdapter<Legs>() {
  /**
   * Indexes 0 and 1 select the distance and duration branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("distance", "duration")

  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(),
      "distance")

  override fun fromJson(reader: JsonReader): Legs {
    var distance: Float? = null
    var duration: Float? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null here throws unexpectedNull at once, naming the key.
          distance = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("distance",
              "distance", reader)
        }
        1 -> {
          duration = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("duration",
              "duration", reader)
        }
      }
    }
    reader.endObject()
    // A key still absent after the loop throws missingProperty; distance is checked before
    // duration.
    return Legs(
        distance = distance ?: throw Util.missingProperty("distance", "distance", reader),
        duration = duration ?: throw Util.missingProperty("duration", "duration", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Legs?) {
    // A null Legs is refused here; wrapping the adapter with nullSafe lets null values be written.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("distance")
    floatAdapter.toJson(writer, value_.distance)
    writer.name("duration")
    floatAdapter.toJson(writer, value_.duration)
    writer.endObject()
  }

  /**
   * The capacity of 26 is the exact length: 21 characters for the prefix, 4 for Legs and 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(26) {
      append("GeneratedJsonAdapter(").append("Legs").append(')')
    }
}
