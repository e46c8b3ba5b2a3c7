/*
 * Reads and writes the links wrapper of VerificationDto as a JSON object with one key,
 * verification, whose value goes through a Link adapter obtained from Moshi.
 */
package com.peltatia.core.network.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

@Suppress(
  "DEPRECATION",
  "DEPRECATION_ERROR",
  "unused",
  "KotlinRedundantDiagnosticSuppress",
  "LocalVariableName",
  "MemberVisibilityCanBePrivate",
  "RedundantVisibilityModifier",
  "RemoveRedundantQualifierName",
  "UNCHECKED_CAST",
  "UnusedImport",
)
public class VerificationDto_LinkVerificationDtoJsonAdapter(
  moshi: com.squareup.moshi.Moshi,
) : JsonAdapter<VerificationDto.LinkVerificationDto>() {
  /**
   * The single name sits at index 0, matching the only numbered branch in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("verification")

  private val nullableLinkAdapter: com.squareup.moshi.JsonAdapter<com.peltatia.core.network.data.Link?> = moshi.adapter(com.peltatia.core.network.data.Link::class.java,
      emptySet(), "verification")

  public override fun toString(): String = buildString(57) {
      append("GeneratedJsonAdapter(").append("VerificationDto.LinkVerificationDto").append(')') }

  /**
   * An object without a verification key, or with null for it, yields a wrapper whose verification
   * is null; other keys are skipped together with their values.
   */
  public override fun fromJson(reader: JsonReader): VerificationDto.LinkVerificationDto {
    var verification: com.peltatia.core.network.data.Link? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> verification = nullableLinkAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return VerificationDto.LinkVerificationDto(
        verification = verification,
    )
  }

  public override fun toJson(writer: JsonWriter, value_: VerificationDto.LinkVerificationDto?) {
    // Only the wrapper itself must be non-null; a null verification inside it is handed on to the
    // Link adapter.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("verification")
    nullableLinkAdapter.toJson(writer, value_.verification)
    writer.endObject()
  }
}
