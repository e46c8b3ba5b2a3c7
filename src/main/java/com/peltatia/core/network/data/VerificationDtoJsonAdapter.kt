/*
 * Converts VerificationDto to and from a JSON object through Moshi. Reading matches each key
 * against a fixed options table, hands the value to one of three nested adapters taken from the
 * Moshi instance, and builds the DTO only after the object closes; writing emits the seven keys in
 * a fixed order through the same adapters.
 */
package com.peltatia.core.network.data

import com.squareup.moshi.JsonReader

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
public class VerificationDtoJsonAdapter(
  moshi: com.squareup.moshi.Moshi,
) : com.squareup.moshi.JsonAdapter<com.peltatia.core.network.data.VerificationDto>() {
  /**
   * The position of each name here is the number matched in fromJson's when, so this list and
   * those branches must change together.
   */
  private val options: com.squareup.moshi.JsonReader.Options = JsonReader.Options.of(
      "id", 
      "userId", 
      "tripId", 
      "type", 
      "status", 
      "verificationFrom", 
      "links"
  )

  /**
   * One Int adapter serves id, userId, tripId and status; asking for the boxed Integer type lets
   * it read a JSON null as null.
   */
  private val nullableIntAdapter: com.squareup.moshi.JsonAdapter<kotlin.Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

  private val nullableStringAdapter: com.squareup.moshi.JsonAdapter<kotlin.String?> = moshi.adapter(String::class.java,
      emptySet(), "type")

  private val nullableLinkVerificationDtoAdapter: com.squareup.moshi.JsonAdapter<VerificationDto.LinkVerificationDto?> = moshi.adapter(VerificationDto.LinkVerificationDto::class.java,
      emptySet(), "links")

  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("VerificationDto").append(')') }

  /**
   * Every field starts null, so a key missing from the JSON leaves that property null, and if a
   * key repeats, the later value overwrites the earlier one.
   */
  public override fun fromJson(reader: com.squareup.moshi.JsonReader): com.peltatia.core.network.data.VerificationDto {
    var id: kotlin.Int? = null
    var userId: kotlin.Int? = null
    var tripId: kotlin.Int? = null
    var type: kotlin.String? = null
    var status: kotlin.Int? = null
    var verificationFrom: kotlin.String? = null
    var links: VerificationDto.LinkVerificationDto? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives the key's index in options, or -1 for any name not listed.
      when (reader.selectName(options)) {
        0 -> id = nullableIntAdapter.fromJson(reader)
        1 -> userId = nullableIntAdapter.fromJson(reader)
        2 -> tripId = nullableIntAdapter.fromJson(reader)
        3 -> type = nullableStringAdapter.fromJson(reader)
        4 -> status = nullableIntAdapter.fromJson(reader)
        5 -> verificationFrom = nullableStringAdapter.fromJson(reader)
        6 -> links = nullableLinkVerificationDtoAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return VerificationDto(
        id = id,
        userId = userId,
        tripId = tripId,
        type = type,
        status = status,
        verificationFrom = verificationFrom,
        links = links,
    )
  }

  public override fun toJson(writer: com.squareup.moshi.JsonWriter,
      value_: com.peltatia.core.network.data.VerificationDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All seven names are written even when their values are null; whether such a null pair
    // reaches the output depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("id")
    nullableIntAdapter.toJson(writer, value_.id)
    writer.name("userId")
    nullableIntAdapter.toJson(writer, value_.userId)
    writer.name("tripId")
    nullableIntAdapter.toJson(writer, value_.tripId)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.name("status")
    nullableIntAdapter.toJson(writer, value_.status)
    writer.name("verificationFrom")
    nullableStringAdapter.toJson(writer, value_.verificationFrom)
    writer.name("links")
    nullableLinkVerificationDtoAdapter.toJson(writer, value_.links)
    writer.endObject()
  }
}
