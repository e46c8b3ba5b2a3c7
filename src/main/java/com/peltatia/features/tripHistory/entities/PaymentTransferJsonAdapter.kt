/*
 * Converts PaymentTransfer to and from JSON objects with Moshi. fromJson reads known keys through
 * shared nullable Float and String adapters, skips unknown keys, and records in a bit mask which
 * fields were present. toJson writes all five keys, including null values. When every key was
 * present, the primary constructor is called directly; otherwise a cached reflective constructor
 * takes the mask and applies Kotlin defaults to the fields that were absent.
 */
package com.peltatia.features.tripHistory.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PaymentTransferJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PaymentTransfer>() {
  /**
   * The option indexes 0 to 4 match the when branches in fromJson, so reordering these names would
   * put values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("amount", "currency", "discount",
      "currencySymbol", "state")

  private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
      emptySet(), "amount")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "currency")

  /**
   * Looked up on first use, then reused; Volatile makes the cached reference visible across
   * threads.
   */
  @Volatile
  private var constructorRef: Constructor<PaymentTransfer>? = null

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("PaymentTransfer").append(')') }

  override fun fromJson(reader: JsonReader): PaymentTransfer? {
    var amount: Float? = null
    var currency: String? = null
    var discount: Float? = null
    var currencySymbol: String? = null
    var state: String? = null
    // All bits start set; reading a field clears its bit, from amount at bit 0 to state at bit 4,
    // and any bit left set means that field takes its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          amount = nullableFloatAdapter.fromJson(reader)
          mask0 = mask0 and (0xffffffff.toInt() - 1)
        }
        1 -> {
          currency = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0xffffffff.toInt() - 2)
        }
        2 -> {
          discount = nullableFloatAdapter.fromJson(reader)
          mask0 = mask0 and (0xffffffff.toInt() - 4)
        }
        3 -> {
          currencySymbol = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0xffffffff.toInt() - 8)
        }
        4 -> {
          state = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0xffffffff.toInt() - 16)
        }
      }
    }
    reader.endObject()
    // With all five keys read, -1 minus bits 1, 2, 4, 8 and 16 gives 0xffffffe0, so no defaults
    // are needed.
    if (mask0 == 0xffffffe0.toInt()) {
      return PaymentTransfer(
        amount = amount,
        currency = currency,
        discount = discount,
        currencySymbol = currencySymbol,
        state = state
      )
    }
    // The trailing Int is the mask, and the null fills the marker parameter of the defaults
    // constructor.
    return this.constructorRef?.newInstance(
        amount,
        currency,
        discount,
        currencySymbol,
        state,
        mask0,
        null
    ) ?:PaymentTransfer::class.java.getDeclaredConstructor(Float::class.javaObjectType,
        String::class.java, Float::class.javaObjectType, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also{
              this.constructorRef = it }.newInstance(
          amount,
          currency,
          discount,
          currencySymbol,
          state,
          mask0,
          null)
  }

  override fun toJson(writer: JsonWriter, value_: PaymentTransfer?) {
    // A null value is rejected instead of being written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("amount")
    nullableFloatAdapter.toJson(writer, value_.amount)
    writer.name("currency")
    nullableStringAdapter.toJson(writer, value_.currency)
    writer.name("discount")
    nullableFloatAdapter.toJson(writer, value_.discount)
    writer.name("currencySymbol")
    nullableStringAdapter.toJson(writer, value_.currencySymbol)
    writer.name("state")
    nullableStringAdapter.toJson(writer, value_.state)
    writer.endObject()
  }
}
