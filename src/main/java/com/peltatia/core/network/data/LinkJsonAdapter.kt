/*
 * Converts a Link to and from a JSON object with the keys id and uri, using value adapters taken
 * from Moshi at construction. Keys may arrive in any order, and the Link is built only after the
 * object closes.
 */
package com.peltatia.core.network.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LinkJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Link>() {
    /**
     * selectName returns 0 for id, 1 for uri, and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "uri")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "uri")

    /**
     * 26 is the exact length of the result: 21 characters for the prefix, 4 for Link and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(26) {
            append("GeneratedJsonAdapter(").append("Link").append(')') }

    override fun fromJson(reader: JsonReader): Link {
        var id: Int? = null
        var uri: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown name, skip it.

                    reader.skipName()
                    reader.skipValue()
                                }
                // A missing id and an explicit null both leave id null; if a key repeats, its last
                // value wins.
                0 -> id = this.nullableIntAdapter.fromJson(reader)
                1 -> {
                    uri = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uri",
                            "uri", reader)
                                }
            }
        }
        reader.endObject()
        // A uri key that never appeared is reported only here, after the whole object has been
        // read, as a missing property rather than an unexpected null.
        return Link(
            id = id,
            uri = uri ?: throw Util.missingProperty("uri", "uri", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Link?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        this.nullableIntAdapter.toJson(writer, value.id)
        writer.name("uri")
        this.stringAdapter.toJson(writer, value.uri)
        writer.endObject()
    }
}
