/*
 * Reads and writes OTPHolder as a two-field JSON object with Moshi. fromJson fills nullable locals
 * as names arrive, in any order, and constructs the holder after endObject. toJson writes
 * phoneNumber, then isValidForLogin. An explicit null fails immediately with unexpectedNull, while
 * an absent key fails with missingProperty after the whole object is read.
 */
package com.peltatia.core.domain.session

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OTPHolderJsonAdapter(moshi: Moshi): JsonAdapter<OTPHolder>() {

    /**
     * Each name's position here is the index selectName returns, matching the 0 and 1 branches in
     * fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("phoneNumber", "isValidForLogin")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "phoneNumber")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "isValidForLogin")


    override fun toString(): String =
        (31).let { StringBuilder(it) }.apply {
            append("GeneratedJsonAdapter").append('(').append("OTPHolder").append(')')
        }.toString()


    override fun fromJson(reader: JsonReader): OTPHolder? {
        var phoneNumber: String? = null
        var isValidForLogin: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys give -1 and are skipped along with their values. A repeated key keeps
            // its last value.
            when (reader.selectName(options)) {
                0 -> phoneNumber = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("phoneNumber", "phoneNumber", reader)
                1 -> isValidForLogin = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("isValidForLogin", "isValidForLogin", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"phoneNumber":"x"} reaches this point with isValidForLogin still null, so
        // missingProperty is thrown for it.
        return OTPHolder(
            phoneNumber = phoneNumber ?: throw Util.missingProperty("phoneNumber", "phoneNumber", reader),
            isValidForLogin = isValidForLogin ?: throw Util.missingProperty("isValidForLogin", "isValidForLogin", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: OTPHolder?) {
        // A null input throws instead of being written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("phoneNumber")
        stringAdapter.toJson(writer, value_.phoneNumber)
        writer.name("isValidForLogin")
        booleanAdapter.toJson(writer, value_.isValidForLogin)
        writer.endObject()
    }

}
