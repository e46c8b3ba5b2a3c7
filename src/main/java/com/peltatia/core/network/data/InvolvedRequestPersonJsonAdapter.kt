/*
 * Converts between JSON objects and InvolvedRequestPerson values with Moshi, one key per
 * constructor parameter. fromJson reads keys into local variables and records in mask0 which of
 * the fourteen nullable parameters were present. If all fourteen were seen, it calls the
 * constructor directly. Otherwise it calls the Kotlin defaults constructor by reflection, so
 * absent keys take their declared defaults. toJson writes all fifteen keys in a fixed order, and
 * only id is required: a null or absent id throws.
 */
package com.peltatia.core.network.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class InvolvedRequestPersonJsonAdapter(moshi: Moshi) : JsonAdapter<InvolvedRequestPerson>() {
  /**
   * Each name's position here is the index matched by a branch in fromJson, so reordering the
   * names means renumbering those branches and their mask bits.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "profileCompletion",
      "name", "surname", "avatarUrl", "domainUrl", "isFavourited", "birthdate", "email",
      "phoneNumber", "description", "tripsCounter", "createdAt", "co2SavedEmissions",
      "verifications")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  /**
   * The boxed type lets a JSON null come back as null; profileCompletion, tripsCounter and
   * co2SavedEmissions all share this adapter.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "profileCompletion")

  /**
   * All nine String properties share this one adapter.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isFavourited")

  private val nullableVerificationsAdapter: JsonAdapter<Verifications?> =
      moshi.adapter(Verifications::class.java, emptySet(), "verifications")

  /**
   * Holds the reflective defaults constructor after the first lookup. Volatile makes a stored
   * reference visible to other threads, and threads that race here may each look it up and store
   * it.
   */
  @Volatile
  private var constructorRef: Constructor<InvolvedRequestPerson>? = null

  override fun fromJson(reader: JsonReader): InvolvedRequestPerson {
    // Starts with every bit set. Reading the key for parameter i (1 to 14) clears bit i, so bits
    // still set mark parameters whose defaults apply.
    var mask0 = -1

    var id: Int? = null
    var profileCompletion: Int? = null
    var name: String? = null
    var surname: String? = null
    var avatarUrl: String? = null
    var domainUrl: String? = null
    var isFavourited: Boolean? = null
    var birthdate: String? = null
    var email: String? = null
    var phoneNumber: String? = null
    var description: String? = null
    var tripsCounter: Int? = null
    var createdAt: String? = null
    var co2SavedEmissions: Int? = null
    var verifications: Verifications? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 for a name not listed there; that
      // name is skipped along with its value.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          id = intAdapter.fromJson(reader)
          // An explicit JSON null for id is rejected here, while a missing id is caught after the
          // loop.
          if (id == null) {
            throw Util.unexpectedNull("id", "id", reader)
          }
        }
        1 -> {
          profileCompletion = nullableIntAdapter.fromJson(reader)
          // 0xfffffffd clears bit 1, and each branch below clears the bit matching its index. A
          // repeated key overwrites the value, and its bit stays cleared.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          surname = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          avatarUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          domainUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          isFavourited = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          birthdate = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          email = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          phoneNumber = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          description = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          tripsCounter = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          createdAt = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          co2SavedEmissions = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          verifications = nullableVerificationsAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }
      }
    }
    reader.endObject()
    // 0xffff8001 has bits 1 to 14 clear, so equality means all fourteen optional keys appeared.
    // For example, a body with only id and name leaves mask0 at 0xfffffffb, so the reflective path
    // runs.
    if (mask0 == 0xffff8001.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      if (id == null) {
        throw Util.missingProperty("id", "id", reader)
      }
      @Suppress("UNCHECKED_CAST")
      return InvolvedRequestPerson(id, profileCompletion, name, surname, avatarUrl, domainUrl,
          isFavourited, birthdate, email, phoneNumber, description, tripsCounter, createdAt,
          co2SavedEmissions, verifications)
    } else {
      // Reflectively invoke the synthetic defaults constructor (lazily looked up)
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<InvolvedRequestPerson> = this.constructorRef ?:
          InvolvedRequestPerson::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          Int::class.javaObjectType, String::class.java, String::class.java, String::class.java,
          String::class.java, Boolean::class.javaObjectType, String::class.java,
          String::class.java, String::class.java, String::class.java, Int::class.javaObjectType,
          String::class.java, Int::class.javaObjectType, Verifications::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
      // The array has seventeen slots: the fifteen properties, then the mask and the marker
      // argument that end the defaults constructor's signature.
      val params = arrayOfNulls<Any?>(17)
      if (id == null) {
        throw Util.missingProperty("id", "id", reader)
      }
      params[0] = id
      params[1] = profileCompletion
      params[2] = name
      params[3] = surname
      params[4] = avatarUrl
      params[5] = domainUrl
      params[6] = isFavourited
      params[7] = birthdate
      params[8] = email
      params[9] = phoneNumber
      params[10] = description
      params[11] = tripsCounter
      params[12] = createdAt
      params[13] = co2SavedEmissions
      params[14] = verifications
      // Each set bit tells the defaults constructor to use that parameter's declared default and
      // ignore the null placed in its slot.
      params[15] = mask0
      params[16] = null
      // newInstance wraps any exception the constructor throws in an InvocationTargetException.
      return localConstructor.newInstance(*params)
    }
  }

  override fun toJson(writer: JsonWriter, value_: InvolvedRequestPerson?) {
    // A null value is refused rather than written; wrapping the adapter with nullSafe handles null
    // before this point.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Every key is written in the same order as in options, nullable ones included, and their null
    // values are handed to the nullable adapters.
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("profileCompletion")
    nullableIntAdapter.toJson(writer, value_.profileCompletion)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("surname")
    nullableStringAdapter.toJson(writer, value_.surname)
    writer.name("avatarUrl")
    nullableStringAdapter.toJson(writer, value_.avatarUrl)
    writer.name("domainUrl")
    nullableStringAdapter.toJson(writer, value_.domainUrl)
    writer.name("isFavourited")
    nullableBooleanAdapter.toJson(writer, value_.isFavourited)
    writer.name("birthdate")
    nullableStringAdapter.toJson(writer, value_.birthdate)
    writer.name("email")
    nullableStringAdapter.toJson(writer, value_.email)
    writer.name("phoneNumber")
    nullableStringAdapter.toJson(writer, value_.phoneNumber)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("tripsCounter")
    nullableIntAdapter.toJson(writer, value_.tripsCounter)
    writer.name("createdAt")
    nullableStringAdapter.toJson(writer, value_.createdAt)
    writer.name("co2SavedEmissions")
    nullableIntAdapter.toJson(writer, value_.co2SavedEmissions)
    writer.name("verifications")
    nullableVerificationsAdapter.toJson(writer, value_.verifications)
    writer.endObject()
  }

  /**
   * The capacity of 43 is the exact length: 21 characters for the prefix, 21 for the class name
   * and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("InvolvedRequestPerson").append(')')
    }
}
