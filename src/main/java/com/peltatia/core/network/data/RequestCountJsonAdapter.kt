/*
 * Reads and writes RequestCount as a JSON object with two optional integer fields, "received" and
 * "sent". fromJson streams the object and skips unknown names. Any field that is absent or null
 * stays null. toJson always writes both names, so a null count appears as an explicit JSON null
 * instead of being left out.
 */
package com.peltatia.core.network.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * [JsonAdapter] for [RequestCount].
 */
class RequestCountJsonAdapter(moshi: Moshi) : JsonAdapter<RequestCount>() {
  /**
   * Index 0 is "received" and index 1 is "sent".
   */
  private val options: JsonReader.Options = JsonReader.Options.of("received", "sent")

  /**
   * This single boxed Int adapter serves both fields.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "received")

  override fun fromJson(reader: JsonReader): RequestCount {
    var received: Int? = null
    var sent: Int? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // This field has no null check, so {"received": null} gives received = null without an
        // error.
        0 -> received = nullableIntAdapter.fromJson(reader)
        1 -> sent = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    return RequestCount(
        received = received,
        sent = sent
    )
  }

  override fun toString(): String = buildString(43) {
    append("GeneratedJsonAdapter(").append("RequestCount").append(')') }

  override fun toJson(writer: JsonWriter, value_: RequestCount?) {
    if (value_ == null) {
      throw NullPointerException(
          "value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("received")
    nullableIntAdapter.toJson(writer, value_.received)
    writer.name("sent")
    nullableIntAdapter.toJson(writer, value_.sent)
    writer.endObject()
  }
}
