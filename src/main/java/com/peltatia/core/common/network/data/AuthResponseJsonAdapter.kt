/*
 * Reads and writes AuthResponse as a JSON object with four named fields, using Moshi. Reading
 * matches each key against a fixed options table and sends its value to a shared String or Long
 * adapter. The values are gathered in locals before the object is built, and unknown keys are
 * skipped. Writing emits all four names in a fixed order through the same adapters.
 */
package com.peltatia.core.common.network.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AuthResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AuthResponse>() {
    /**
     * Name order here fixes the indices 0 to 3 that fromJson branches on, so reordering names
     * breaks field assignment.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("token_type",
        "expires_in",
        "access_token",
        "refresh_token")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "token_type")

    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "expires_in")

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("AuthResponse")
        append(')')
    }

    override fun fromJson(reader: JsonReader): AuthResponse {
        var token_type: String? = null
        var expires_in: Long? = null
        var access_token: String? = null
        var refresh_token: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the matching option index, or -1 for a key not in the table.
            when (reader.selectName(options)) {
                0 -> token_type = nullableStringAdapter.fromJson(reader)
                1 -> expires_in = nullableLongAdapter.fromJson(reader)
                2 -> access_token = nullableStringAdapter.fromJson(reader)
                3 -> refresh_token = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Keys absent from the JSON leave their field null, and a repeated key keeps its last
        // value.
        return AuthResponse(
            token_type = token_type,
            expires_in = expires_in,
            access_token = access_token,
            refresh_token = refresh_token,
        )
    }

    override fun toJson(writer: JsonWriter, value_: AuthResponse?) {
        if (value_ == null) {
            // A null AuthResponse is rejected instead of written as JSON null; callers needing
            // null support must wrap this adapter.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("token_type")
        nullableStringAdapter.toJson(writer, value_.token_type)
        writer.name("expires_in")
        nullableLongAdapter.toJson(writer, value_.expires_in)
        writer.name("access_token")
        nullableStringAdapter.toJson(writer, value_.access_token)
        writer.name("refresh_token")
        nullableStringAdapter.toJson(writer, value_.refresh_token)
        writer.endObject()
    }
}
