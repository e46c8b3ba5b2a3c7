/*
 * Converts PictureResponse to and from a JSON object with two required string fields, "uuid" and
 * "url". fromJson reads the fields in any order into local variables, skips unknown names, and
 * builds the object only after the closing brace. toJson writes both names in a fixed order.
 */
package com.peltatia.core.network.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * [JsonAdapter] for [PictureResponse].
 */
class PictureResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PictureResponse>() {
  /**
   * Option indices follow this order: 0 is "uuid" and 1 is "url". selectName returns -1 for any
   * other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("uuid", "url")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "uuid")

  @Suppress("DEPRECATION")
  override fun fromJson(reader: JsonReader): PictureResponse {
    var uuid: String? = null
    var url: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for either field throws at once. A field that never appears throws
        // later, when the object is built.
        0 -> uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid",
            reader)
        1 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // If a key repeats, the last value read is the one used.
    return PictureResponse(
        uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
        url = url ?: throw Util.missingProperty("url", "url", reader)
    )
  }

  override fun toString(): String = buildString(50) {
    append("GeneratedJsonAdapter(").append("PictureResponse").append(')') }

  override fun toJson(writer: JsonWriter, value_: PictureResponse?) {
    if (value_ == null) {
      throw NullPointerException(
          "value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("uuid")
    stringAdapter.toJson(writer, value_.uuid)
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.endObject()
  }
}
