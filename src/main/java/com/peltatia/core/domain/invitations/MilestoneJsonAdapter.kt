/*
 * Reads and writes Milestone as a JSON object whose "milestones" key holds a nested object.
 * Parsing of that nested object goes to the MilestoneData adapter obtained from Moshi, so its
 * default and mask handling applies inside. Unknown keys at this level are skipped. A missing or
 * null "milestones" throws.
 */
package com.peltatia.core.domain.invitations

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * [JsonAdapter] for [Milestone].
 *
 * This class is instantiated reflectively by Moshi if annotated with
 * `@JsonClass(generateAdapter = true)`.
 */
internal class MilestoneJsonAdapter(moshi: Moshi) : JsonAdapter<Milestone>() {
  private val options: JsonReader.Options = JsonReader.Options.of("milestones")

  /**
   * Fetched once when the adapter is built and used for both reading and writing the nested
   * object.
   */
  private val milestoneDataAdapter: JsonAdapter<MilestoneData> =
      moshi.adapter<MilestoneData>(MilestoneData::class.java, emptySet(), "milestones")

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("Milestone").append(')') }

  override fun fromJson(reader: JsonReader): Milestone {
    var milestonesField: MilestoneData? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // A JSON null throws here, and a repeated key keeps the last object parsed.
            milestonesField = milestoneDataAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("milestones", "milestones", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The field is null here only when the key never appeared, which raises a missing-property
    // error.
    return Milestone(
        milestones = milestonesField ?: throw Util.missingProperty("milestones", "milestones",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Milestone?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("milestones")
    milestoneDataAdapter.toJson(writer, value_.milestones)
    writer.endObject()
  }
}
