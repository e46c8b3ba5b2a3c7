/*
 * Reads and writes Code as a JSON object with a single string field named "code". fromJson walks
 * the object's names, matches each against the prepared options, stores the value and skips
 * unknown names. It fails if "code" is absent or null. toJson writes the object back under the
 * same name.
 */
package com.peltatia.core.domain.invitations

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * [JsonAdapter] for [Code].
 *
 * This class is instantiated reflectively by Moshi if annotated with
 * `@JsonClass(generateAdapter = true)`.
 */
internal class CodeJsonAdapter(moshi: Moshi) : JsonAdapter<Code>() {
  /**
   * selectName returns 0 for "code" and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
      "code")

  override fun toString(): String = buildString(26) {
      append("GeneratedJsonAdapter(").append("Code").append(')') }

  override fun fromJson(reader: JsonReader): Code {
    var code: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // A JSON null throws here instead of leaving code null, and a repeated key keeps the
            // last value read.
            code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code",
                reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // code is still null here only when the key never appeared, and that case throws a
    // missing-property error.
    return Code(
        code = code ?: throw Util.missingProperty("code", "code", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Code?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    stringAdapter.toJson(writer, value_.code)
    writer.endObject()
  }
}
