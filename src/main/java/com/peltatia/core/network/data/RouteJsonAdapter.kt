/*
 * Converts Route objects to and from JSON with Moshi, passing each field to a shared per-type
 * adapter. Reading gathers the five fields into locals, rejects explicit nulls and missing
 * required fields, then builds a Route. A bit mask records whether hash appeared. When it did not,
 * a constructor found by reflection takes that mask so Route can supply its own default for hash.
 * Writing emits all five fields in a fixed order.
 */
package com.peltatia.core.network.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class RouteJsonAdapter(moshi: Moshi) : JsonAdapter<Route>() {
  /**
   * Order matters: selectName returns the index of the matched name, so cases 0 to 4 in fromJson
   * map to these entries and -1 means an unknown name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("geometry", "duration",
      "distance", "legs", "hash")

  /**
   * Shared by geometry and hash, as floatAdapter is shared by duration and distance; the name
   * argument only labels the adapter.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "geometry")

  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java,
      emptySet(), "duration")

  private val listOfLegsAdapter: JsonAdapter<List<Legs>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Legs::class.java), emptySet(),
      "legs")

  @Volatile
  private var constructorRef: Constructor<Route>? = null

  override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("Route").append(')') }

  override fun fromJson(reader: JsonReader): Route {
    var geometry: String? = null
    var duration: Float? = null
    var distance: Float? = null
    var legs: List<Legs>? = null
    var hash: String? = null
    // Starts with every bit set; each set bit tells the defaults constructor to use the default
    // for that parameter.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          geometry = stringAdapter.fromJson(reader)
          if (geometry == null) {
            throw Util.unexpectedNull("geometry", "geometry", reader)
          }
        }
        1 -> {
          duration = floatAdapter.fromJson(reader)
          if (duration == null) {
            throw Util.unexpectedNull("duration", "duration", reader)
          }
        }
        2 -> {
          distance = floatAdapter.fromJson(reader)
          if (distance == null) {
            throw Util.unexpectedNull("distance", "distance", reader)
          }
        }
        3 -> {
          legs = listOfLegsAdapter.fromJson(reader)
          if (legs == null) {
            throw Util.unexpectedNull("legs", "legs", reader)
          }
        }
        4 -> {
          hash = stringAdapter.fromJson(reader)
          if (hash == null) {
            throw Util.unexpectedNull("hash", "hash", reader)
          }
          // Clearing bit 4, the fifth parameter (hash), marks it as supplied, so -1 becomes
          // 0xffffffef.
          mask0 = mask0 and 0x00000010.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All defaulted properties were present, so the primary constructor can be used.
    if (mask0 == 0xffffffef.toInt()) {
      return Route(
          geometry = geometry ?: throw Util.missingProperty("geometry", "geometry", reader),
          duration = duration ?: throw Util.missingProperty("duration", "duration", reader),
          distance = distance ?: throw Util.missingProperty("distance", "distance", reader),
          legs = legs ?: throw Util.missingProperty("legs", "legs", reader),
          hash = hash as String
      )
    } else {
      val localConstructorRef = this.constructorRef
      val constructorRef =
          if (localConstructorRef == null) {
            // Parameter types match the five properties, with Float as primitive float, followed
            // by the int mask and the marker parameter.
            val newConstructorRef = Route::class.java.getDeclaredConstructor(String::class.java,
                Float::class.javaPrimitiveType, Float::class.javaPrimitiveType,
                List::class.java, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = newConstructorRef
            newConstructorRef
          } else {
            localConstructorRef
          }
      return constructorRef.newInstance(
          geometry ?: throw Util.missingProperty("geometry", "geometry", reader),
          duration ?: throw Util.missingProperty("duration", "duration", reader),
          distance ?: throw Util.missingProperty("distance", "distance", reader),
          legs ?: throw Util.missingProperty("legs", "legs", reader),
          hash,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Route?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every field is written, hash included, so the output always carries all five names.
    writer.beginObject()
    writer.name("geometry")
    stringAdapter.toJson(writer, value_.geometry)
    writer.name("duration")
    floatAdapter.toJson(writer, value_.duration)
    writer.name("distance")
    floatAdapter.toJson(writer, value_.distance)
    writer.name("legs")
    listOfLegsAdapter.toJson(writer, value_.legs)
    writer.name("hash")
    stringAdapter.toJson(writer, value_.hash)
    writer.endObject()
  }
}
