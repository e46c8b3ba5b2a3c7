/*
 * Converts MatchPassenger values to and from JSON objects with Moshi, handing each field to a
 * nested adapter built once from the Moshi instance. Reading matches each key against a fixed name
 * list, keeps the decoded values in local variables, skips unknown keys, and builds MatchPassenger
 * only after the whole object is read. Every field except userData must be present and non-null,
 * or reading throws. Writing emits all six keys in a fixed order.
 */
package com.peltatia.core.network.data

import com.peltatia.core.common.network.data.CommutePassenger
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MatchPassengerJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MatchPassenger>() {
  /**
   * The position of each name is the index selectName returns, so the branches in fromJson depend
   * on this order; reordering names would send values to the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("commute", "route", "userData",
      "extraTime", "price", "discount")

  private val commutePassengerAdapter: JsonAdapter<CommutePassenger> =
      moshi.adapter(CommutePassenger::class.java, emptySet(), "commute")

  private val routeAdapter: JsonAdapter<Route> = moshi.adapter(Route::class.java, emptySet(),
      "route")

  private val nullableUserDataResponseAdapter: JsonAdapter<UserDataResponse?> =
      moshi.adapter(UserDataResponse::class.java, emptySet(), "userData")

  /**
   * This one Int adapter decodes and encodes extraTime, price and discount alike.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "extraTime")

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("MatchPassenger").append(')') }

  override fun fromJson(reader: JsonReader): MatchPassenger {
    var commute: CommutePassenger? = null
    var route: Route? = null
    var userData: UserDataResponse? = null
    // Each local starts null, so after the loop null means the key never appeared; a repeated key
    // overwrites the earlier value.
    var extraTime: Int? = null
    var price: Int? = null
    var discount: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          commute = commutePassengerAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("commute", "commute", reader)
        }
        1 -> {
          route = routeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("route", "route",
              reader)
        }
        // userData accepts an explicit JSON null and may also be absent, leaving it null.
        2 -> userData = nullableUserDataResponseAdapter.fromJson(reader)
        3 -> {
          extraTime = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("extraTime",
              "extraTime", reader)
        }
        4 -> {
          price = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price", "price", reader)
        }
        5 -> {
          discount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("discount",
              "discount", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value is skipped too, including any nested content, so the reader stops at the
          // next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that is present but null fails inside the loop, while an absent key fails here after
    // endObject.
    return MatchPassenger(
        commute = commute ?: throw Util.missingProperty("commute", "commute", reader),
        route = route ?: throw Util.missingProperty("route", "route", reader),
        userData = userData,
        extraTime = extraTime ?: throw Util.missingProperty("extraTime", "extraTime", reader),
        price = price ?: throw Util.missingProperty("price", "price", reader),
        discount = discount ?: throw Util.missingProperty("discount", "discount", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: MatchPassenger?) {
    // Null is rejected rather than written, so callers that need null output must wrap this
    // adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("commute")
    commutePassengerAdapter.toJson(writer, value_.commute)
    writer.name("route")
    routeAdapter.toJson(writer, value_.route)
    writer.name("userData")
    nullableUserDataResponseAdapter.toJson(writer, value_.userData)
    writer.name("extraTime")
    intAdapter.toJson(writer, value_.extraTime)
    writer.name("price")
    intAdapter.toJson(writer, value_.price)
    writer.name("discount")
    intAdapter.toJson(writer, value_.discount)
    writer.endObject()
  }
}
