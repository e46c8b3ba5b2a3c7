/*
 * Reads and writes MilestoneData as a JSON object with three numeric fields. fromJson clears one
 * bit of a mask for each field it reads. When all three arrive it calls the constructor directly.
 * Otherwise it passes the mask to the Kotlin synthetic defaults constructor, so absent fields take
 * their declared defaults. toJson writes all three names for every non-null value.
 */
package com.peltatia.core.domain.invitations

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * [JsonAdapter] for [MilestoneData].
 *
 * This class is instantiated reflectively by Moshi if annotated with
 * `@JsonClass(generateAdapter = true)`.
 */
internal class MilestoneDataJsonAdapter(moshi: Moshi) : JsonAdapter<MilestoneData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("signup", "tripShared",
      "tripsPublished")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java,
      emptySet(), "signup")

  @Volatile
  private var constructorRef: Constructor<MilestoneData>? = null

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("MilestoneData").append(')') }

  override fun fromJson(reader: JsonReader): MilestoneData {
    // These 0L placeholders reach the defaults constructor for absent fields, where they are
    // ignored because the field's mask bit is still set.
    var signup: Long? = 0L
    var tripShared: Long? = 0L
    var tripsPublished: Long? = 0L
    // Bits 0, 1 and 2 track signup, tripShared and tripsPublished, and a set bit makes the
    // defaults constructor use that parameter's default. If only signup arrives, mask0 ends as
    // 0xfffffffe, so tripShared becomes -2 and tripsPublished becomes -3.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            signup = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("signup", "signup",
                reader)
            // A repeated key overwrites the value and clears the same bit again, which has no
            // further effect.
            mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
            tripShared = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tripShared",
                "tripShared", reader)
            mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
            tripsPublished = longAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("tripsPublished", "tripsPublished", reader)
            mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 is -1 with its low three bits cleared, meaning every field was read.
    if (mask0 == 0xfffffff8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return MilestoneData(
          signup = signup!!,
          tripShared = tripShared!!,
          tripsPublished = tripsPublished!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<MilestoneData> = this.constructorRef ?:
          MilestoneData::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
          Long::class.javaPrimitiveType, Long::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The arguments follow the synthetic constructor's layout: the three values, the mask, and a
      // null marker.
      return localConstructor.newInstance(
          signup,
          tripShared,
          tripsPublished,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: MilestoneData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("signup")
    longAdapter.toJson(writer, value_.signup)
    writer.name("tripShared")
    longAdapter.toJson(writer, value_.tripShared)
    writer.name("tripsPublished")
    longAdapter.toJson(writer, value_.tripsPublished)
    writer.endObject()
  }
}
