/*
 * Converts Traveller objects to and from JSON objects, delegating each property to a Moshi adapter
 * for its type that is fetched once when the adapter is built. fromJson reads keys in any order
 * into locals and records in a bit mask which of the two defaulted parameters were seen. It then
 * builds the object with the normal constructor, or with a reflected defaults constructor cached
 * in constructorRef. toJson writes all sixteen properties in declaration order.
 */
package com.peltatia.core.network.data

import com.peltatia.features.ratings.entities.UserRating
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TravellerJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Traveller>() {
  /**
   * Each name's position in this list is the index that selectName returns, so the when branches
   * in fromJson must keep the same order; for example, "isFavorited" at position 6 maps to branch
   * 6.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "profileCompletion", "name",
      "surname", "avatarUrl", "domainImageUrl", "isFavorited", "birthdate", "email", "phoneNumber",
      "description", "tripsCounter", "createdAt", "co2SavedEmissions", "verifications", "ratings")

  /**
   * Uses the boxed Integer type so that a JSON null can be read and written; this one adapter
   * serves all four Int? properties, even though it is named for id.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isFavorited")

  private val nullableVerificationsAdapter: JsonAdapter<Verifications?> =
      moshi.adapter(Verifications::class.java, emptySet(), "verifications")

  private val nullableUserRatingAdapter: JsonAdapter<UserRating?> =
      moshi.adapter(UserRating::class.java, emptySet(), "ratings")

  @Volatile
  private var constructorRef: Constructor<Traveller>? = null

  /**
   * The capacity of 31 is exactly the length of "GeneratedJsonAdapter(Traveller)".
   */
  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("Traveller").append(')') }

  /**
   * A missing key leaves its local at null; for the two defaulted properties, the mask records the
   * absence instead, so that the constructor can supply false or null.
   */
  override fun fromJson(reader: JsonReader): Traveller {
    var id: Int? = null
    var profileCompletion: Int? = null
    var name: String? = null
    var surname: String? = null
    var avatarUrl: String? = null
    var domainImageUrl: String? = null
    var isFavorited: Boolean? = null
    var birthdate: String? = null
    var email: String? = null
    var phoneNumber: String? = null
    var description: String? = null
    var tripsCounter: Int? = null
    var createdAt: String? = null
    var co2SavedEmissions: Int? = null
    var verifications: Verifications? = null
    var ratings: UserRating? = null
    // A set bit means the parameter was absent and its default applies.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // An unknown key yields -1, and both its name and its value are skipped; a repeated key is
      // read again, and the last value wins.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> id = nullableIntAdapter.fromJson(reader)
        1 -> profileCompletion = nullableIntAdapter.fromJson(reader)
        2 -> name = nullableStringAdapter.fromJson(reader)
        3 -> surname = nullableStringAdapter.fromJson(reader)
        4 -> avatarUrl = nullableStringAdapter.fromJson(reader)
        5 -> domainImageUrl = nullableStringAdapter.fromJson(reader)
        6 -> {
          isFavorited = nullableBooleanAdapter.fromJson(reader)
          // Clears bit 6 (0x40), the parameter index of isFavorited, so an explicit JSON null
          // stays null instead of becoming the default false.
          mask = mask and 0xffffffbf.toInt()
        }
        7 -> birthdate = nullableStringAdapter.fromJson(reader)
        8 -> email = nullableStringAdapter.fromJson(reader)
        9 -> phoneNumber = nullableStringAdapter.fromJson(reader)
        10 -> description = nullableStringAdapter.fromJson(reader)
        11 -> tripsCounter = nullableIntAdapter.fromJson(reader)
        12 -> createdAt = nullableStringAdapter.fromJson(reader)
        13 -> co2SavedEmissions = nullableIntAdapter.fromJson(reader)
        14 -> verifications = nullableVerificationsAdapter.fromJson(reader)
        15 -> {
          ratings = nullableUserRatingAdapter.fromJson(reader)
          // Clears bit 15 (0x8000), the index of ratings, which is the last parameter.
          mask = mask and 0xffff7fff.toInt()
        }
      }
    }
    reader.endObject()
    // A mask of 0xffff7fbf means both defaulted keys were present, so the plain constructor runs;
    // a payload without "ratings" keeps bit 15 set and takes the reflective path.
    @Suppress("UNCHECKED_CAST")
    return if (mask == 0xffff7fbf.toInt()) {
      Traveller(
          id = id,
          profileCompletion = profileCompletion,
          name = name,
          surname = surname,
          avatarUrl = avatarUrl,
          domainImageUrl = domainImageUrl,
          isFavorited = isFavorited,
          birthdate = birthdate,
          email = email,
          phoneNumber = phoneNumber,
          description = description,
          tripsCounter = tripsCounter,
          createdAt = createdAt,
          co2SavedEmissions = co2SavedEmissions,
          verifications = verifications,
          ratings = ratings
      )
    } else {
      // Looks up the synthetic constructor that Kotlin generates for default arguments, which
      // takes the sixteen properties, then an int mask and a DefaultConstructorMarker.
      val localConstructor: Constructor<Traveller> = this.constructorRef ?:
          Traveller::class.java.getDeclaredConstructor(Int::class.javaObjectType,
          Int::class.javaObjectType, String::class.java, String::class.java, String::class.java,
          String::class.java, Boolean::class.javaObjectType, String::class.java,
          String::class.java, String::class.java, String::class.java, Int::class.javaObjectType,
          String::class.java, Int::class.javaObjectType, Verifications::class.java,
          UserRating::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
      // The mask tells this constructor which parameters to replace with defaults, and the
      // trailing null fills the marker slot; with isFavorited absent and ratings present, the mask
      // is 0xffff7fff and isFavorited becomes false.
      localConstructor.newInstance(
          id,
          profileCompletion,
          name,
          surname,
          avatarUrl,
          domainImageUrl,
          isFavorited,
          birthdate,
          email,
          phoneNumber,
          description,
          tripsCounter,
          createdAt,
          co2SavedEmissions,
          verifications,
          ratings,
          mask,
          null
      )
    }
  }

  /**
   * Rejects a null value; callers must wrap the adapter in nullSafe() to write a JSON null
   * instead.
   */
  override fun toJson(writer: JsonWriter, value_: Traveller?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    // Every key is written even when its value is null; whether those null entries appear in the
    // output depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("id")
    nullableIntAdapter.toJson(writer, value_.id)
    writer.name("profileCompletion")
    nullableIntAdapter.toJson(writer, value_.profileCompletion)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("surname")
    nullableStringAdapter.toJson(writer, value_.surname)
    writer.name("avatarUrl")
    nullableStringAdapter.toJson(writer, value_.avatarUrl)
    writer.name("domainImageUrl")
    nullableStringAdapter.toJson(writer, value_.domainImageUrl)
    writer.name("isFavorited")
    nullableBooleanAdapter.toJson(writer, value_.isFavorited)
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
    writer.name("ratings")
    nullableUserRatingAdapter.toJson(writer, value_.ratings)
    writer.endObject()
  }
}
