/*
 * Converts HoopNotification to and from a JSON object. Reading matches each key against a fixed
 * option list by index, passes the value to a shared int, nullable string or nullable date
 * adapter, and builds the notification once the object closes. Writing emits all seven keys in a
 * fixed order, including null values. The option order and the when branches in fromJson must stay
 * aligned.
 */
package com.peltatia.core.network.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Date

/**
 * Moshi adapter for [HoopNotification]; the JSON key "link" maps to [HoopNotification.deepLink].
 */
class HoopNotificationJsonAdapter(moshi: Moshi) : JsonAdapter<HoopNotification>() {
    /**
     * The position of each name here is the index that selectName returns in fromJson, so
     * reordering this list means changing those branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "title",
        "body",
        "imageUrl",
        "link",
        "seenAt",
        "createdAt",
    )
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")
    /**
     * Shared by title, body, imageUrl and link, even though it is requested under the name
     * "title".
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "title",
    )
    private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(
        Date::class.java, emptySet(), "seenAt",
    )

    override fun toString(): String = buildString(38) { append("GeneratedJsonAdapter(HoopNotification)") }

    override fun fromJson(reader: JsonReader): HoopNotification {
        reader.beginObject()
        var id: Int? = null
        var title: String? = null
        var body: String? = null
        var imageUrl: String? = null
        var deepLink: String? = null
        var seenAt: Date? = null
        var createdAt: Date? = null
        while (reader.hasNext()) {
            // Unknown keys give -1 and are skipped together with their value, so extra fields in
            // the JSON are tolerated.
            when (reader.selectName(options)) {
                // An explicit JSON null for id fails here, while a missing id fails later when the
                // object is built.
                0 -> id = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> title = nullableStringAdapter.fromJson(reader)
                2 -> body = nullableStringAdapter.fromJson(reader)
                3 -> imageUrl = nullableStringAdapter.fromJson(reader)
                4 -> deepLink = nullableStringAdapter.fromJson(reader)
                5 -> seenAt = nullableDateAdapter.fromJson(reader)
                6 -> createdAt = nullableDateAdapter.fromJson(reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        // Example: {"id":5,"link":"x"} yields id 5 and deepLink "x", with every other field null.
        return HoopNotification(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            title = title,
            body = body,
            imageUrl = imageUrl,
            deepLink = deepLink,
            seenAt = seenAt,
            createdAt = createdAt,
        )
    }

    override fun toJson(writer: JsonWriter, value: HoopNotification?) {
        // A nullable value must go through a nullSafe wrapper, because a bare null is rejected.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("body")
        nullableStringAdapter.toJson(writer, value.body)
        writer.name("imageUrl")
        nullableStringAdapter.toJson(writer, value.imageUrl)
        writer.name("link")
        nullableStringAdapter.toJson(writer, value.deepLink)
        writer.name("seenAt")
        nullableDateAdapter.toJson(writer, value.seenAt)
        writer.name("createdAt")
        nullableDateAdapter.toJson(writer, value.createdAt)
        writer.endObject()
    }
}
