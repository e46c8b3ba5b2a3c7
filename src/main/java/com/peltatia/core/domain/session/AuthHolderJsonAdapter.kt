/*
 * Reads and writes AuthHolder as a JSON object with Moshi. fromJson collects the four fields into
 * nullable locals as their names arrive, in any order, and builds the holder only after the object
 * closes. toJson writes the fields in a fixed order. A field that is present but null fails at
 * once, while a field that never appears fails only after endObject.
 */
package com.peltatia.core.domain.session

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AuthHolderJsonAdapter(moshi: Moshi): JsonAdapter<AuthHolder>() {

    /**
     * Each name's position in this list is the branch number selectName returns in fromJson, so
     * reordering the list means renumbering those branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("tokenType", "expiresAt", "accessToken", "refreshToken")

    /**
     * One String adapter is shared by tokenType, accessToken and refreshToken.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "tokenType")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "expiresAt")


    override fun toString(): String =
        (32).let { StringBuilder(it) }.apply {
            append("GeneratedJsonAdapter").append('(').append("AuthHolder").append(')')
        }.toString()


    override fun fromJson(reader: JsonReader): AuthHolder? {
        var tokenType: String? = null
        var expiresAt: Long? = null
        var accessToken: String? = null
        var refreshToken: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for any key not in options. If a key appears twice, the later
            // value overwrites the earlier one, so the last one wins.
            when (reader.selectName(options)) {
                0 -> tokenType = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("tokenType", "tokenType", reader)
                1 -> expiresAt = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("expiresAt", "expiresAt", reader)
                2 -> accessToken = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("accessToken", "accessToken", reader)
                3 -> refreshToken = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("refreshToken", "refreshToken", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A local that is still null means its key never appeared, so missingProperty is thrown.
        // For example, an object with only tokenType and expiresAt fails on accessToken.
        return AuthHolder(
            tokenType = tokenType ?: throw Util.missingProperty("tokenType", "tokenType", reader),
            expiresAt = expiresAt ?: throw Util.missingProperty("expiresAt", "expiresAt", reader),
            accessToken = accessToken ?: throw Util.missingProperty("accessToken", "accessToken", reader),
            refreshToken = refreshToken ?: throw Util.missingProperty("refreshToken", "refreshToken", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: AuthHolder?) {
        // A null value is rejected rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tokenType")
        stringAdapter.toJson(writer, value_.tokenType)
        writer.name("expiresAt")
        longAdapter.toJson(writer, value_.expiresAt)
        writer.name("accessToken")
        stringAdapter.toJson(writer, value_.accessToken)
        writer.name("refreshToken")
        stringAdapter.toJson(writer, value_.refreshToken)
        writer.endObject()
    }

}
