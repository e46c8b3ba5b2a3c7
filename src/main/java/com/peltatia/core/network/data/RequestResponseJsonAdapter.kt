/*
 * Reads and writes RequestResponse objects as JSON objects with Moshi, handing each property to a
 * nested adapter obtained once from the supplied Moshi instance. fromJson matches incoming names
 * against a fixed options table and collects each value in a local variable. It also records in a
 * bitmask whether paymentTransfer appeared. It then either calls the constructor directly or, when
 * that property was absent, reflectively calls a defaults-aware constructor cached in
 * constructorRef. toJson writes all thirteen properties in a fixed order, and reading fails with a
 * Moshi JsonDataException when a required property is null or absent.
 */
package com.peltatia.core.network.data

import com.peltatia.features.tripHistory.entities.PaymentTransfer
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Converts [RequestResponse] to/from JSON.
 */
class RequestResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RequestResponse>() {
    /**
     * Each name's index here is the selectName result matched by fromJson's when branches, so
     * adding, removing or reordering a name means renumbering those branches to match.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "isAccepted",
            "isRejected",
            "isCanceled",
            "isRecurrent",
            "extraTime",
            "price",
            "discount",
            "route",
            "requested",
            "requester",
            "links",
            "paymentTransfer",
        )

    /**
     * Shared by id, extraTime, price and discount; the last argument only names the property in
     * Moshi's lookup error messages and does not limit which properties use the adapter.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "id")
    /**
     * One instance serves all four boolean flags, resolved through the primitive Boolean type.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "isAccepted")
    private val routeAdapter: JsonAdapter<Route> =
        moshi.adapter(Route::class.java, emptySet(), "route")
    private val involvedRequestPersonAdapter: JsonAdapter<InvolvedRequestPerson> =
        moshi.adapter(InvolvedRequestPerson::class.java, emptySet(), "requested")
    /**
     * Built with Types.newParameterizedType so Moshi resolves a map adapter with String keys and
     * Link values; the JSON value must therefore be an object.
     */
    private val mapOfStringLinkAdapter: JsonAdapter<Map<String, Link>> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableMap::class.java,
                String::class.java,
                Link::class.java,
            ),
            emptySet(),
            "links",
        )
    /**
     * Its result is kept even when null, unlike the other adapters, whose null results make
     * fromJson throw.
     */
    private val nullablePaymentTransferAdapter: JsonAdapter<PaymentTransfer?> =
        moshi.adapter(PaymentTransfer::class.java, emptySet(), "paymentTransfer")

    @Volatile
    private var constructorRef: Constructor<RequestResponse>? = null

    override fun toString(): String = "GeneratedJsonAdapter(RequestResponse)"

    override fun fromJson(reader: JsonReader): RequestResponse {
        var id: Int? = null
        var isAccepted: Boolean? = null
        var isRejected: Boolean? = null
        var isCanceled: Boolean? = null
        var isRecurrent: Boolean? = null
        var extraTime: Int? = null
        var price: Int? = null
        var discount: Int? = null
        var route: Route? = null
        var requested: InvolvedRequestPerson? = null
        var requester: InvolvedRequestPerson? = null
        var links: Map<String, Link>? = null
        var paymentTransfer: PaymentTransfer? = null
        // All 32 bits start set, and only bit 12 (0x1000) is ever cleared, when the
        // paymentTransfer name is read with any value; a set bit passed to the defaults-aware
        // constructor tells it to use that parameter's declared default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown names return -1 and are skipped together with their value; a repeated name
            // simply overwrites the earlier value.
            when (reader.selectName(options)) {
                // An explicit JSON null for a required property fails here with unexpectedNull,
                // whereas a property that never appears fails later with missingProperty.
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> isAccepted = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isAccepted", "isAccepted", reader)
                2 -> isRejected = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isRejected", "isRejected", reader)
                3 -> isCanceled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isCanceled", "isCanceled", reader)
                4 -> isRecurrent = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isRecurrent", "isRecurrent", reader)
                5 -> extraTime = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("extraTime", "extraTime", reader)
                6 -> price = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price", "price", reader)
                7 -> discount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("discount", "discount", reader)
                8 -> route = routeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("route", "route", reader)
                9 -> requested = involvedRequestPersonAdapter.fromJson(reader) ?: throw Util.unexpectedNull("requested", "requested", reader)
                10 -> requester = involvedRequestPersonAdapter.fromJson(reader) ?: throw Util.unexpectedNull("requester", "requester", reader)
                11 -> links = mapOfStringLinkAdapter.fromJson(reader) ?: throw Util.unexpectedNull("links", "links", reader)
                // Clearing bit 12 marks paymentTransfer as supplied, so an explicit JSON null
                // stays null instead of being replaced by the default.
                12 -> { paymentTransfer = nullablePaymentTransferAdapter.fromJson(reader); mask = mask and 0xFFFFEFFF.toInt() }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()

        // Example: when paymentTransfer is present, mask becomes -1 and 0xFFFFEFFF, which is
        // 0xFFFFEFFF, so the ordinary constructor is used; when it is absent, mask stays
        // 0xFFFFFFFF and control falls through to the reflective path.
        if (mask == 0xFFFFEFFF.toInt()) {
            return RequestResponse(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                isAccepted = isAccepted ?: throw Util.missingProperty("isAccepted", "isAccepted", reader),
                isRejected = isRejected ?: throw Util.missingProperty("isRejected", "isRejected", reader),
                isCanceled = isCanceled ?: throw Util.missingProperty("isCanceled", "isCanceled", reader),
                isRecurrent = isRecurrent ?: throw Util.missingProperty("isRecurrent", "isRecurrent", reader),
                extraTime = extraTime ?: throw Util.missingProperty("extraTime", "extraTime", reader),
                price = price ?: throw Util.missingProperty("price", "price", reader),
                discount = discount ?: throw Util.missingProperty("discount", "discount", reader),
                route = route ?: throw Util.missingProperty("route", "route", reader),
                requested = requested ?: throw Util.missingProperty("requested", "requested", reader),
                requester = requester ?: throw Util.missingProperty("requester", "requester", reader),
                links = links ?: throw Util.missingProperty("links", "links", reader),
                paymentTransfer = paymentTransfer,
            )
        }

        // Looks up the synthetic constructor whose parameters end with the int mask and
        // Util.DEFAULT_CONSTRUCTOR_MARKER; the listed types must match the primary constructor's
        // parameters in order, or getDeclaredConstructor throws NoSuchMethodException.
        val ref = constructorRef
            ?: RequestResponse::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Route::class.java,
                InvolvedRequestPerson::class.java, InvolvedRequestPerson::class.java,
                Map::class.java, PaymentTransfer::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { constructorRef = it }
        // Required values are checked again, so this path fails the same way for missing
        // properties; paymentTransfer arrives as null and the mask makes the constructor
        // substitute its default, while the trailing null fills the marker parameter.
        return ref.newInstance(
            id ?: throw Util.missingProperty("id", "id", reader),
            isAccepted ?: throw Util.missingProperty("isAccepted", "isAccepted", reader),
            isRejected ?: throw Util.missingProperty("isRejected", "isRejected", reader),
            isCanceled ?: throw Util.missingProperty("isCanceled", "isCanceled", reader),
            isRecurrent ?: throw Util.missingProperty("isRecurrent", "isRecurrent", reader),
            extraTime ?: throw Util.missingProperty("extraTime", "extraTime", reader),
            price ?: throw Util.missingProperty("price", "price", reader),
            discount ?: throw Util.missingProperty("discount", "discount", reader),
            route ?: throw Util.missingProperty("route", "route", reader),
            requested ?: throw Util.missingProperty("requested", "requested", reader),
            requester ?: throw Util.missingProperty("requester", "requester", reader),
            links ?: throw Util.missingProperty("links", "links", reader),
            paymentTransfer,
            mask,
            null,
        )
    }

    override fun toJson(writer: JsonWriter, value: RequestResponse?) {
        // A null RequestResponse is refused instead of being written as JSON null; wrapping this
        // adapter with nullSafe() covers that case.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id"); intAdapter.toJson(writer, value.id)
        writer.name("isAccepted"); booleanAdapter.toJson(writer, value.isAccepted)
        writer.name("isRejected"); booleanAdapter.toJson(writer, value.isRejected)
        writer.name("isCanceled"); booleanAdapter.toJson(writer, value.isCanceled)
        writer.name("isRecurrent"); booleanAdapter.toJson(writer, value.isRecurrent)
        writer.name("extraTime"); intAdapter.toJson(writer, value.extraTime)
        writer.name("price"); intAdapter.toJson(writer, value.price)
        writer.name("discount"); intAdapter.toJson(writer, value.discount)
        writer.name("route"); routeAdapter.toJson(writer, value.route)
        writer.name("requested"); involvedRequestPersonAdapter.toJson(writer, value.requested)
        writer.name("requester"); involvedRequestPersonAdapter.toJson(writer, value.requester)
        writer.name("links"); mapOfStringLinkAdapter.toJson(writer, value.links)
        // The name is always written, but when the value is null Moshi's JsonWriter drops the
        // name-value pair unless serializeNulls is enabled.
        writer.name("paymentTransfer"); nullablePaymentTransferAdapter.toJson(writer, value.paymentTransfer)
        writer.endObject()
    }
}
