/*
 * Converts between JSON objects and UserDataResponse values using Moshi's streaming reader and
 * writer. fromJson matches each key against a fixed option table, reads the value with a per-type
 * adapter, and clears a bit in a mask for each optional field it sees. It then builds the result
 * one of two ways: the normal constructor when every optional field was present, or Kotlin's
 * synthetic defaults constructor, found by reflection and cached, when some were absent. toJson
 * writes all 22 keys back in the same fixed order.
 */
package com.peltatia.core.network.data

import com.peltatia.features.ratings.entities.UserRating
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class UserDataResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UserDataResponse>() {
  /**
   * The position of each name here is the index selectName returns, so it must stay in step with
   * the numbered branches in fromJson; reordering this list without renumbering them would put
   * values in the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "surname",
      "isFavorited", "description", "createdAt", "tripsCounter", "co2SavedEmissions",
      "invitationsCounter", "verifications", "profileCompletion", "avatarUrl", "birthdate",
      "email", "phoneNumber", "gender", "domainImageUrl", "nationality", "countryOfResidence",
      "countryId", "timezone", "ratings")

  /**
   * Each adapter is shared by every field of its type; the name passed is only the first field
   * that uses it.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isFavorited")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "createdAt")

  private val verificationsAdapter: JsonAdapter<Verifications> =
      moshi.adapter(Verifications::class.java, emptySet(), "verifications")

  private val nullableUserRatingAdapter: JsonAdapter<UserRating?> =
      moshi.adapter(UserRating::class.java, emptySet(), "ratings")

  /**
   * Cached defaults constructor, looked up on first need. If two threads race, both look it up and
   * both store the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<UserDataResponse>? = null

  /**
   * The capacity 38 is the exact length of "GeneratedJsonAdapter(UserDataResponse)".
   */
  override fun toString(): String = buildString(38) {
    append("GeneratedJsonAdapter(").append("UserDataResponse").append(')') }

  /**
   * Keys may come in any order and may repeat, in which case the last value wins. A value is only
   * checked once the object has been read to its end.
   */
  override fun fromJson(reader: JsonReader): UserDataResponse {
    var id: Int? = null
    var name: String? = null
    var surname: String? = null
    // Starts as false rather than null, so isFavorited!! below cannot fail when the key is
    // missing.
    var isFavorited: Boolean? = false
    var description: String? = null
    var createdAt: String? = null
    var tripsCounter: Int? = null
    var co2SavedEmissions: Int? = null
    var invitationsCounter: Int? = null
    var verifications: Verifications? = null
    var profileCompletion: Int? = null
    var avatarUrl: String? = null
    var birthdate: String? = null
    var email: String? = null
    var phoneNumber: String? = null
    var gender: String? = null
    var domainImageUrl: String? = null
    var nationality: String? = null
    var countryOfResidence: String? = null
    var countryId: String? = null
    var timezone: String? = null
    var ratings: UserRating? = null
    // Every bit starts set. Each optional field that is read clears its own bit, at the same index
    // as its entry in options, so a bit still set means "use the default" for the defaults
    // constructor.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          
          // Unknown keys are skipped with their values, so extra server fields do not cause an
          // error.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A required field given an explicit JSON null fails here right away. A required field
          // that is absent instead fails later, through missingProperty, when the object is built.
          id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
              reader)
        }
        1 -> {
          name = nullableStringAdapter.fromJson(reader)
          // For example, reading "name" clears bit 1: -1 and not 0b10 gives 0xfffffffd.
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          surname = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          isFavorited = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isFavorited",
              "isFavorited", reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        4 -> {
          // description and phoneNumber clear no bit, so whether they appear has no effect on
          // which constructor path is taken; when absent they are passed as null.
          description = nullableStringAdapter.fromJson(reader)
        }
        5 -> {
          createdAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt",
              "createdAt", reader)
        }
        6 -> {
          tripsCounter = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tripsCounter",
              "tripsCounter", reader)
        }
        7 -> {
          co2SavedEmissions = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("co2SavedEmissions", "co2SavedEmissions", reader)
        }
        8 -> {
          invitationsCounter = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("invitationsCounter", "invitationsCounter", reader)
        }
        9 -> {
          verifications = verificationsAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("verifications", "verifications", reader)
        }
        10 -> {
          profileCompletion = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("profileCompletion", "profileCompletion", reader)
        }
        11 -> {
          avatarUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 11).inv()
        }
        12 -> {
          birthdate = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 12).inv()
        }
        13 -> {
          email = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 13).inv()
        }
        14 -> {
          phoneNumber = nullableStringAdapter.fromJson(reader)
        }
        15 -> {
          gender = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 15).inv()
        }
        16 -> {
          domainImageUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 16).inv()
        }
        17 -> {
          nationality = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 17).inv()
        }
        18 -> {
          countryOfResidence = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 18).inv()
        }
        19 -> {
          countryId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 19).inv()
        }
        20 -> {
          timezone = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 20).inv()
        }
        21 -> {
          ratings = nullableUserRatingAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 21).inv()
        }
      }
    }
    reader.endObject()
    // This constant is -1 with exactly the thirteen bits cleared that the optional-field branches
    // clear (1 to 3, 11 to 13 and 15 to 21). Equality therefore means every one of those keys was
    // present. For example, JSON without "gender" leaves bit 15 set, so the check fails and the
    // else branch runs.
    if (mask0 == 0xffc047f1.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return UserDataResponse(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        name = name,
        surname = surname,
        isFavorited = isFavorited!!,
        description = description,
        createdAt = createdAt ?: throw Util.missingProperty("createdAt", "createdAt", reader),
        tripsCounter = tripsCounter ?: throw Util.missingProperty("tripsCounter",
            "tripsCounter", reader),
        co2SavedEmissions = co2SavedEmissions ?: throw Util.missingProperty("co2SavedEmissions",
            "co2SavedEmissions", reader),
        invitationsCounter = invitationsCounter ?: throw Util.missingProperty("invitationsCounter",
            "invitationsCounter", reader),
        verifications = verifications ?: throw Util.missingProperty("verifications",
            "verifications", reader),
        profileCompletion = profileCompletion ?: throw Util.missingProperty("profileCompletion",
            "profileCompletion", reader),
        avatarUrl = avatarUrl,
        birthdate = birthdate,
        email = email,
        phoneNumber = phoneNumber,
        gender = gender,
        domainImageUrl = domainImageUrl,
        nationality = nationality,
        countryOfResidence = countryOfResidence,
        countryId = countryId,
        timezone = timezone,
        ratings = ratings
      )
    } else {
      // The parameter list is the 22 properties in declaration order, plus an Int mask and the
      // DefaultConstructorMarker. This signature must match the class exactly, or
      // getDeclaredConstructor throws NoSuchMethodException. Primitive types are used for the
      // non-null Int and Boolean parameters.
      val localConstructor: Constructor<UserDataResponse> = this.constructorRef ?: UserDataResponse::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, String::class.java, String::class.java, Boolean::class.javaPrimitiveType, String::class.java, String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Verifications::class.java, Int::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, UserRating::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
      // The Kotlin defaults constructor uses its own default for each parameter whose bit in mask0
      // is still set, and ignores the null passed for it here. The trailing null fills the marker
      // parameter.
      return localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          name,
          surname,
          isFavorited,
          description,
          createdAt ?: throw Util.missingProperty("createdAt", "createdAt", reader),
          tripsCounter ?: throw Util.missingProperty("tripsCounter", "tripsCounter", reader),
          co2SavedEmissions ?: throw Util.missingProperty("co2SavedEmissions", "co2SavedEmissions",
              reader),
          invitationsCounter ?: throw Util.missingProperty("invitationsCounter",
              "invitationsCounter", reader),
          verifications ?: throw Util.missingProperty("verifications", "verifications", reader),
          profileCompletion ?: throw Util.missingProperty("profileCompletion", "profileCompletion",
              reader),
          avatarUrl,
          birthdate,
          email,
          phoneNumber,
          gender,
          domainImageUrl,
          nationality,
          countryOfResidence,
          countryId,
          timezone,
          ratings,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  /**
   * Fails on a null value instead of writing JSON null. Every key is written each time, even when
   * its value is null, in the same order as options. Whether nulls actually appear in the output
   * depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: UserDataResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("surname")
    nullableStringAdapter.toJson(writer, value_.surname)
    writer.name("isFavorited")
    booleanAdapter.toJson(writer, value_.isFavorited)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("createdAt")
    stringAdapter.toJson(writer, value_.createdAt)
    writer.name("tripsCounter")
    intAdapter.toJson(writer, value_.tripsCounter)
    writer.name("co2SavedEmissions")
    intAdapter.toJson(writer, value_.co2SavedEmissions)
    writer.name("invitationsCounter")
    intAdapter.toJson(writer, value_.invitationsCounter)
    writer.name("verifications")
    verificationsAdapter.toJson(writer, value_.verifications)
    writer.name("profileCompletion")
    intAdapter.toJson(writer, value_.profileCompletion)
    writer.name("avatarUrl")
    nullableStringAdapter.toJson(writer, value_.avatarUrl)
    writer.name("birthdate")
    nullableStringAdapter.toJson(writer, value_.birthdate)
    writer.name("email")
    nullableStringAdapter.toJson(writer, value_.email)
    writer.name("phoneNumber")
    nullableStringAdapter.toJson(writer, value_.phoneNumber)
    writer.name("gender")
    nullableStringAdapter.toJson(writer, value_.gender)
    writer.name("domainImageUrl")
    nullableStringAdapter.toJson(writer, value_.domainImageUrl)
    writer.name("nationality")
    nullableStringAdapter.toJson(writer, value_.nationality)
    writer.name("countryOfResidence")
    nullableStringAdapter.toJson(writer, value_.countryOfResidence)
    writer.name("countryId")
    nullableStringAdapter.toJson(writer, value_.countryId)
    writer.name("timezone")
    nullableStringAdapter.toJson(writer, value_.timezone)
    writer.name("ratings")
    nullableUserRatingAdapter.toJson(writer, value_.ratings)
    writer.endObject()
  }
}
