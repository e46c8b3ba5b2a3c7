/*
 * Converts Verifications to and from a JSON object with Moshi. fromJson reads the object's keys by
 * their index in options and keeps each value in a local variable. It records in mask0 which of
 * the two nullable flags appeared. Once the object ends, it builds the result either through the
 * plain constructor or through a cached reflective call to the defaults constructor. toJson writes
 * all six properties in a fixed order, and both directions share the three delegate adapters taken
 * from Moshi once.
 */
package com.peltatia.core.network.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VerificationsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Verifications>() {
  /**
   * selectName returns the position in this list, so the order here must match branches 0 to 5 in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("isPhoneVerified",
      "isEmailVerified", "isIDVerified", "isDomainVerified", "hasCAESPersonalData",
      "hasVehicleInformation")

  /**
   * Shared by the three required boolean flags.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isPhoneVerified")

  private val verificationAdapter: JsonAdapter<VERIFICATION> =
      moshi.adapter(VERIFICATION::class.java, emptySet(), "isIDVerified")

  /**
   * A boxed Boolean adapter, so a JSON null reads as null for the two optional flags rather than
   * failing.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.java, emptySet(), "hasCAESPersonalData")

  @Volatile
  private var constructorRef: Constructor<Verifications>? = null

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("Verifications").append(')') }

  /**
   * The four required fields throw when they are absent or explicitly null. The two nullable flags
   * accept null, and when absent they are left to the constructor's defaults. A repeated key
   * overwrites the earlier value.
   */
  override fun fromJson(reader: JsonReader): Verifications? {
    var isPhoneVerified: Boolean? = null
    var isEmailVerified: Boolean? = null
    var isIDVerified: VERIFICATION? = null
    var isDomainVerified: Boolean? = null
    var hasCAESPersonalData: Boolean? = null
    var hasVehicleInformation: Boolean? = null

    // Every bit starts set. Bits 0x10 and 0x20 are cleared when hasCAESPersonalData and
    // hasVehicleInformation are read, even as null, which marks them as given rather than
    // defaulted.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          isPhoneVerified = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("isPhoneVerified", "isPhoneVerified", reader)
        }
        1 -> {
          isEmailVerified = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("isEmailVerified", "isEmailVerified", reader)
        }
        2 -> {
          isIDVerified = verificationAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("isIDVerified", "isIDVerified", reader)
        }
        3 -> {
          isDomainVerified = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("isDomainVerified", "isDomainVerified", reader)
        }
        4 -> {
          hasCAESPersonalData = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000010.inv()
        }
        5 -> {
          hasVehicleInformation = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000020.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: when both optional keys are present, clearing 0x30 from -1 gives 0xffffffcf. When
    // only hasCAESPersonalData is present, the mask is 0xffffffef and the reflective path runs.
    if (mask0 == 0xffffffcf.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return Verifications(
          isPhoneVerified = isPhoneVerified ?: throw
              Util.missingProperty("isPhoneVerified", "isPhoneVerified", reader),
          isEmailVerified = isEmailVerified ?: throw
              Util.missingProperty("isEmailVerified", "isEmailVerified", reader),
          isIDVerified = isIDVerified ?: throw
              Util.missingProperty("isIDVerified", "isIDVerified", reader),
          isDomainVerified = isDomainVerified ?: throw
              Util.missingProperty("isDomainVerified", "isDomainVerified", reader),
          hasCAESPersonalData = hasCAESPersonalData,
          hasVehicleInformation = hasVehicleInformation
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor (includes default markers)
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<Verifications> = this.constructorRef ?:
          Verifications::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, VERIFICATION::class.java,
          Boolean::class.javaPrimitiveType, Boolean::class.java, Boolean::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        // The constructor is cached so the lookup happens once per adapter. Two threads may each
        // look it up before either stores it, and the later store wins.
        this.constructorRef = it
      }
      // Any optional flag whose bit is still set gets the constructor's default value instead of
      // the null passed here. The final null fills the marker parameter.
      return localConstructor.newInstance(
          isPhoneVerified ?: throw Util.missingProperty("isPhoneVerified", "isPhoneVerified",
              reader),
          isEmailVerified ?: throw Util.missingProperty("isEmailVerified", "isEmailVerified",
              reader),
          isIDVerified ?: throw Util.missingProperty("isIDVerified", "isIDVerified", reader),
          isDomainVerified ?: throw Util.missingProperty("isDomainVerified", "isDomainVerified",
              reader),
          hasCAESPersonalData,
          hasVehicleInformation,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Verifications?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("isPhoneVerified")
    booleanAdapter.toJson(writer, value_.isPhoneVerified)
    writer.name("isEmailVerified")
    booleanAdapter.toJson(writer, value_.isEmailVerified)
    writer.name("isIDVerified")
    verificationAdapter.toJson(writer, value_.isIDVerified)
    writer.name("isDomainVerified")
    booleanAdapter.toJson(writer, value_.isDomainVerified)
    writer.name("hasCAESPersonalData")
    // When the value is null, whether the key is written depends on the writer's serializeNulls
    // setting.
    nullableBooleanAdapter.toJson(writer, value_.hasCAESPersonalData)
    writer.name("hasVehicleInformation")
    nullableBooleanAdapter.toJson(writer, value_.hasVehicleInformation)
    writer.endObject()
  }
}
