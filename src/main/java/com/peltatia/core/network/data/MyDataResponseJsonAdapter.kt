/*
 * Converts MyDataResponse to and from JSON with Moshi, handling 26 named properties. fromJson
 * matches each key against a prebuilt options table and passes the value to one of six type
 * adapters, all fetched from the Moshi instance when this adapter is built. While reading, it
 * records in an int bitmask which properties with defaults were present. If all of them were
 * present, it calls the primary constructor directly; otherwise it finds the Kotlin synthetic
 * defaults constructor by reflection, caches it, and passes the mask so absent properties get
 * their declared defaults. toJson writes every property in the same fixed order.
 */
package com.peltatia.core.network.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Child adapters are fetched once here, not on each call, and the same instance is reused for
 * every parse and write.
 */
class MyDataResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MyDataResponse>() {
    @Volatile
    private var constructorRef: Constructor<MyDataResponse>? = null

    /**
     * selectName returns an index into this list, so the order here fixes the when branches in
     * fromJson and the bit each branch clears. For example, index 1 (name) clears bit 1 and index
     * 25 (isCAEBeneficiary) clears bit 25. Inserting a name shifts every later index and bit.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "name",
            "surname",
            "isFavourite",
            "description",
            "nationalDocumentType",
            "nationalDocumentId",
            "createdAt",
            "tripsCounter",
            "co2SavedEmissions",
            "invitationsCounter",
            "verifications",
            "profileCompletion",
            "originalAvatarUrl",
            "avatarUrl",
            "birthdate",
            "email",
            "phoneNumber",
            "gender",
            "domainUrl",
            "nationality",
            "countryOfResidence",
            "countryId",
            "timezone",
            "isVehicleOwner",
            "isCAEBeneficiary",
        )

    /**
     * Shared by all five Int properties. Int::class.java is the primitive int class. Any null this
     * adapter returns is turned into an unexpectedNull error by the elvis throws in fromJson.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter<Int>(
            Int::class.java,
            emptySet(),
            "id",
        )

    /**
     * One instance serves every String property that may be null, from name through timezone.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(
            String::class.java,
            emptySet(),
            "name",
        )

    /**
     * Boolean::class.java is the primitive boolean class, unlike the javaObjectType lookup below;
     * this adapter is used only for isFavourite.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter<Boolean>(
            Boolean::class.java,
            emptySet(),
            "isFavourite",
        )

    /**
     * Same String type as nullableStringAdapter but typed non-null; it is used for createdAt and
     * phoneNumber, which fromJson rejects when they are null.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(
            String::class.java,
            emptySet(),
            "createdAt",
        )

    private val verificationsAdapter: JsonAdapter<Verifications> =
        moshi.adapter<Verifications>(
            Verifications::class.java,
            emptySet(),
            "verifications",
        )

    /**
     * javaObjectType requests the boxed Boolean, so isVehicleOwner and isCAEBeneficiary can be
     * read and written as null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter<Boolean?>(
            Boolean::class.javaObjectType,
            emptySet(),
            "isVehicleOwner",
        )

    override fun toString(): String = "GeneratedJsonAdapter(MyDataResponse)"

    /**
     * Reads one JSON object. A required property (one with no mask bit) fails with unexpectedNull
     * when its value is JSON null, and with missingProperty after the loop when its key is absent.
     * A duplicate key overwrites the earlier value, so the last one wins.
     */
    override fun fromJson(reader: JsonReader): MyDataResponse {
        var id: Int? = null
        var name: String? = null
        var surname: String? = null
        // Starts as false rather than null because the synthetic constructor declares this
        // parameter as a primitive boolean, and reflection rejects null for a primitive. When the
        // key is absent, bit 3 stays set and the declared default replaces this placeholder.
        var isFavourite: Boolean? = false
        var description: String? = null
        var nationalDocumentType: String? = null
        var nationalDocumentId: String? = null
        var createdAt: String? = null
        var tripsCounter: Int? = null
        var co2SavedEmissions: Int? = null
        var invitationsCounter: Int? = null
        var verifications: Verifications? = null
        var profileCompletion: Int? = null
        var originalAvatarUrl: String? = null
        var avatarUrl: String? = null
        var birthdate: String? = null
        var email: String? = null
        var phoneNumber: String? = null
        var gender: String? = null
        var domainUrl: String? = null
        var nationality: String? = null
        var countryOfResidence: String? = null
        var countryId: String? = null
        var timezone: String? = null
        var isVehicleOwner: Boolean? = null
        var isCAEBeneficiary: Boolean? = null
        // Every bit starts set, meaning "use the default". A branch clears the bit for its options
        // index once it has read a value.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // -1 means the name is not in options.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // Catches an explicit JSON null. An absent id is caught after the loop
                    // instead.
                    id =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "id",
                                "id",
                                reader,
                            )
                }

                1 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    // The bit is cleared even when the value read is null. So an explicit JSON
                    // null overrides name's default, while an absent key keeps the default.
                    mask0 = mask0 and 0x00000002.inv()
                }

                2 -> {
                    surname = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }

                3 -> {
                    isFavourite =
                        booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "isFavourite",
                                "isFavourite",
                                reader,
                            )
                    // Reached only after a non-null read, because the throw above skips this line.
                    mask0 = mask0 and 0x00000008.inv()
                }

                4 -> {
                    // Leaves the mask alone: bit 4 stays set, and description is passed as read,
                    // or null when the key is absent.
                    description = nullableStringAdapter.fromJson(reader)
                }

                5 -> {
                    nationalDocumentType = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000020.inv()
                }

                6 -> {
                    nationalDocumentId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000040.inv()
                }

                7 -> {
                    // createdAt has no mask bit, so it must appear in the JSON; its absence is
                    // reported by missingProperty after the loop.
                    createdAt =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "createdAt",
                                "createdAt",
                                reader,
                            )
                }

                8 -> {
                    tripsCounter =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "tripsCounter",
                                "tripsCounter",
                                reader,
                            )
                }

                9 -> {
                    co2SavedEmissions =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "co2SavedEmissions",
                                "co2SavedEmissions",
                                reader,
                            )
                }

                10 -> {
                    invitationsCounter =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "invitationsCounter",
                                "invitationsCounter",
                                reader,
                            )
                }

                // A JSON null fails here. Errors inside the nested object come from
                // verificationsAdapter itself.
                11 -> {
                    verifications =
                        verificationsAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "verifications",
                                "verifications",
                                reader,
                            )
                }

                12 -> {
                    profileCompletion =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "profileCompletion",
                                "profileCompletion",
                                reader,
                            )
                }

                13 -> {
                    originalAvatarUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00002000.inv()
                }

                14 -> {
                    avatarUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00004000.inv()
                }

                15 -> {
                    birthdate = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00008000.inv()
                }

                16 -> {
                    email = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00010000.inv()
                }

                17 -> {
                    // Unlike the other contact strings, phoneNumber uses the non-null adapter and
                    // has no mask bit, so it is required and cannot be null.
                    phoneNumber =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "phoneNumber",
                                "phoneNumber",
                                reader,
                            )
                }

                18 -> {
                    gender = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00040000.inv()
                }

                19 -> {
                    // Like description, domainUrl clears no bit and is passed as read, or null
                    // when absent.
                    domainUrl = nullableStringAdapter.fromJson(reader)
                }

                20 -> {
                    nationality = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00100000.inv()
                }

                21 -> {
                    countryOfResidence = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00200000.inv()
                }

                22 -> {
                    countryId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00400000.inv()
                }

                23 -> {
                    timezone = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00800000.inv()
                }

                24 -> {
                    isVehicleOwner = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x01000000.inv()
                }

                25 -> {
                    isCAEBeneficiary = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x02000000.inv()
                }
            }
        }
        // Construction and the missing-key checks run only after the whole object, including any
        // skipped keys, has been consumed.
        reader.endObject()
        // The expected value has exactly the 16 defaulted bits cleared: 1, 2, 3, 5, 6, 13, 14, 15,
        // 16, 18, 20, 21, 22, 23, 24 and 25. Equality therefore means every one of those keys
        // appeared. Example: a body with only the required keys plus name leaves mask0 at
        // 0xFFFFFFFD, which does not match, so the reflective branch runs.
        if (mask0 == 0xfc0a1f91.toInt()) {
            // isFavourite!! cannot fail here, because it starts as false and is only ever given
            // non-null values. The missingProperty checks run in argument order, so the first
            // absent required key in declaration order is the one reported.
            return MyDataResponse(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                name = name,
                surname = surname,
                isFavourite = isFavourite!!,
                description = description,
                nationalDocumentType = nationalDocumentType,
                nationalDocumentId = nationalDocumentId,
                createdAt = createdAt ?: throw Util.missingProperty("createdAt", "createdAt", reader),
                tripsCounter = tripsCounter ?: throw Util.missingProperty("tripsCounter", "tripsCounter", reader),
                co2SavedEmissions =
                    co2SavedEmissions ?: throw Util.missingProperty(
                        "co2SavedEmissions",
                        "co2SavedEmissions",
                        reader,
                    ),
                invitationsCounter =
                    invitationsCounter ?: throw Util.missingProperty(
                        "invitationsCounter",
                        "invitationsCounter",
                        reader,
                    ),
                verifications = verifications ?: throw Util.missingProperty("verifications", "verifications", reader),
                profileCompletion =
                    profileCompletion ?: throw Util.missingProperty(
                        "profileCompletion",
                        "profileCompletion",
                        reader,
                    ),
                originalAvatarUrl = originalAvatarUrl,
                avatarUrl = avatarUrl,
                birthdate = birthdate,
                email = email,
                phoneNumber = phoneNumber ?: throw Util.missingProperty("phoneNumber", "phoneNumber", reader),
                gender = gender,
                domainUrl = domainUrl,
                nationality = nationality,
                countryOfResidence = countryOfResidence,
                countryId = countryId,
                timezone = timezone,
                isVehicleOwner = isVehicleOwner,
                isCAEBeneficiary = isCAEBeneficiary,
            )
        } else {
            // Defaulted properties are filled in by the synthetic constructor, driven by the mask.
            val localConstructor: Constructor<MyDataResponse> =
                this.constructorRef
                    ?: MyDataResponse::class.java
                        .getDeclaredConstructor(
                            Int::class.javaPrimitiveType,
                            String::class.java,
                            String::class.java,
                            Boolean::class.javaPrimitiveType,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            Verifications::class.java,
                            Int::class.javaPrimitiveType,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            Boolean::class.javaObjectType,
                            Boolean::class.javaObjectType,
                            Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER,
                        ).also { this.constructorRef = it }
            // The arguments match the type list above: 26 values, then mask0, then null in the
            // DEFAULT_CONSTRUCTOR_MARKER slot. A set bit makes the constructor use the declared
            // default for that parameter, so the placeholder passed in that slot is ignored. If
            // MyDataResponse's parameters change in type or order, getDeclaredConstructor throws
            // NoSuchMethodException. Exceptions thrown by the constructor arrive wrapped in
            // InvocationTargetException.
            @Suppress("UNCHECKED_CAST")
            return localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                name,
                surname,
                isFavourite,
                description,
                nationalDocumentType,
                nationalDocumentId,
                createdAt ?: throw Util.missingProperty("createdAt", "createdAt", reader),
                tripsCounter ?: throw Util.missingProperty("tripsCounter", "tripsCounter", reader),
                co2SavedEmissions ?: throw Util.missingProperty("co2SavedEmissions", "co2SavedEmissions", reader),
                invitationsCounter ?: throw Util.missingProperty("invitationsCounter", "invitationsCounter", reader),
                verifications ?: throw Util.missingProperty("verifications", "verifications", reader),
                profileCompletion ?: throw Util.missingProperty("profileCompletion", "profileCompletion", reader),
                originalAvatarUrl,
                avatarUrl,
                birthdate,
                email,
                phoneNumber ?: throw Util.missingProperty("phoneNumber", "phoneNumber", reader),
                gender,
                domainUrl,
                nationality,
                countryOfResidence,
                countryId,
                timezone,
                isVehicleOwner,
                isCAEBeneficiary,
                mask0,
                null,
            )
        }
    }

    /**
     * Writes every property under its options name, in options order. Whether a null value keeps
     * its name in the output depends on the writer's serializeNulls setting. If nulls are dropped,
     * reading the output back leaves those bits set, so a null name, for example, comes back as
     * name's default rather than null.
     */
    override fun toJson(
        writer: JsonWriter,
        value: MyDataResponse?,
    ) {
        // A null value is rejected rather than written as JSON null. Callers that need null output
        // wrap this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("surname")
        nullableStringAdapter.toJson(writer, value.surname)
        writer.name("isFavourite")
        booleanAdapter.toJson(writer, value.isFavourite)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("nationalDocumentType")
        nullableStringAdapter.toJson(writer, value.nationalDocumentType)
        writer.name("nationalDocumentId")
        nullableStringAdapter.toJson(writer, value.nationalDocumentId)
        writer.name("createdAt")
        stringAdapter.toJson(writer, value.createdAt)
        writer.name("tripsCounter")
        intAdapter.toJson(writer, value.tripsCounter)
        writer.name("co2SavedEmissions")
        intAdapter.toJson(writer, value.co2SavedEmissions)
        writer.name("invitationsCounter")
        intAdapter.toJson(writer, value.invitationsCounter)
        writer.name("verifications")
        // Writes the nested object in place through the child adapter.
        verificationsAdapter.toJson(writer, value.verifications)
        writer.name("profileCompletion")
        intAdapter.toJson(writer, value.profileCompletion)
        writer.name("originalAvatarUrl")
        nullableStringAdapter.toJson(writer, value.originalAvatarUrl)
        writer.name("avatarUrl")
        nullableStringAdapter.toJson(writer, value.avatarUrl)
        writer.name("birthdate")
        nullableStringAdapter.toJson(writer, value.birthdate)
        writer.name("email")
        nullableStringAdapter.toJson(writer, value.email)
        writer.name("phoneNumber")
        stringAdapter.toJson(writer, value.phoneNumber)
        writer.name("gender")
        nullableStringAdapter.toJson(writer, value.gender)
        writer.name("domainUrl")
        nullableStringAdapter.toJson(writer, value.domainUrl)
        writer.name("nationality")
        nullableStringAdapter.toJson(writer, value.nationality)
        writer.name("countryOfResidence")
        nullableStringAdapter.toJson(writer, value.countryOfResidence)
        writer.name("countryId")
        nullableStringAdapter.toJson(writer, value.countryId)
        writer.name("timezone")
        nullableStringAdapter.toJson(writer, value.timezone)
        writer.name("isVehicleOwner")
        // Uses the boxed adapter, matching how these two properties are read.
        nullableBooleanAdapter.toJson(writer, value.isVehicleOwner)
        writer.name("isCAEBeneficiary")
        nullableBooleanAdapter.toJson(writer, value.isCAEBeneficiary)
        writer.endObject()
    }
}
