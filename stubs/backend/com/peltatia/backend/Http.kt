// Stand-in for the app's REST backend: the small HTTP layer (requests, answers, routing, bearer
// tokens) of the in-memory server that BackendStandIn runs on localhost.
package com.peltatia.backend

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.sun.net.httpserver.Headers
import com.sun.net.httpserver.HttpExchange
import java.net.URLDecoder
import java.nio.charset.StandardCharsets

internal object Json {
    private val moshi: Moshi = Moshi.Builder().build()
    private val adapter: JsonAdapter<Any> = moshi.adapter(Any::class.java)

    fun write(value: Any?): String = adapter.serializeNulls().toJson(value)

    fun read(text: String): Any? = if (text.isBlank()) null else adapter.lenient().fromJson(text)
}

/** An answer with an error status; the body has the shape the app's ErrorResponse reads. */
internal class ApiError(
    val status: Int,
    val errors: List<String>,
    val type: String = "error",
    val text: String? = null,
) : RuntimeException(errors.joinToString()) {
    constructor(status: Int, error: String, text: String? = null) : this(status, listOf(error), typeFor(status), text)

    fun body(): Map<String, Any?> = linkedMapOf(
        "id" to errors.firstOrNull(),
        "error" to errors.firstOrNull(),
        "type" to type,
        "errors" to errors,
        "message" to (text ?: errors.joinToString()),
    )

    companion object {
        fun typeFor(status: Int) = when (status) {
            400 -> "bad_request"
            401 -> "unauthorized"
            402 -> "payment_required"
            403 -> "forbidden"
            404 -> "not_found"
            405 -> "method_not_allowed"
            409 -> "conflict"
            422 -> "validation"
            else -> "error"
        }
    }
}

internal class Resp(
    val status: Int,
    val body: Any? = null,
    val raw: ByteArray? = null,
    val contentType: String = "application/json; charset=utf-8",
    val headers: Map<String, String> = emptyMap(),
) {
    companion object {
        fun ok(body: Any?) = Resp(200, body)
        fun created(body: Any?) = Resp(201, body)
        fun noContent() = Resp(204)
        fun bytes(bytes: ByteArray, contentType: String) = Resp(200, raw = bytes, contentType = contentType)
        fun text(text: String, contentType: String = "text/plain; charset=utf-8") =
            Resp(200, raw = text.toByteArray(StandardCharsets.UTF_8), contentType = contentType)
    }
}

internal class Part(val name: String, val fileName: String?, val contentType: String?, val bytes: ByteArray)

internal class Req(
    val method: String,
    val path: String,
    val rawQuery: String?,
    val headers: Headers,
    val body: ByteArray,
    val baseUrl: String,
) {
    val segments: List<String> = path.split('/').filter { it.isNotEmpty() }
    val query: Map<String, List<String>> = parsePairs(rawQuery)
    var params: Map<String, String> = emptyMap()
    var token: State.Token? = null

    private val contentType: String = headers.getFirst("Content-Type")?.lowercase() ?: ""

    val parts: List<Part> by lazy { if (contentType.startsWith("multipart/")) parseMultipart() else emptyList() }

    val form: Map<String, List<String>> by lazy {
        when {
            contentType.startsWith("application/x-www-form-urlencoded") ->
                parsePairs(String(body, StandardCharsets.UTF_8))
            contentType.startsWith("multipart/") ->
                parts.filter { it.fileName == null }
                    .groupBy({ it.name }, { String(it.bytes, StandardCharsets.UTF_8) })
            else -> emptyMap()
        }
    }

    /** The JSON body, or null when the body is not JSON. */
    val json: Any? by lazy {
        val text = String(body, StandardCharsets.UTF_8)
        if (contentType.contains("json") || text.trimStart().startsWith("{") || text.trimStart().startsWith("[")) {
            try {
                Json.read(text)
            } catch (e: Exception) {
                throw ApiError(400, "invalid_json", e.message)
            }
        } else null
    }

    val userId: Int get() = token?.userId ?: throw ApiError(401, "unauthenticated")

    fun header(name: String): String? = headers.getFirst(name)

    fun param(name: String): String = params[name] ?: throw ApiError(404, "not_found")

    /** A path parameter that must be a number; anything else answers 404 as an unknown id would. */
    fun intParam(name: String): Int = param(name).toIntOrNull() ?: throw ApiError(404, "not_found")

    fun q(name: String): String? = query[name]?.lastOrNull()

    fun qAll(name: String): List<String> = query[name] ?: emptyList()

    /** A form field, or the same key of a JSON object body. */
    fun f(name: String): String? {
        form[name]?.lastOrNull()?.let { return it }
        val obj = json as? Map<*, *> ?: return null
        return when (val v = obj[name]) {
            null -> null
            is Double -> if (v == Math.floor(v) && !v.isInfinite()) v.toLong().toString() else v.toString()
            else -> v.toString()
        }
    }

    fun has(name: String): Boolean = form.containsKey(name) || (json as? Map<*, *>)?.containsKey(name) == true

    fun required(name: String): String =
        f(name)?.takeIf { it.isNotBlank() } ?: throw ApiError(422, "the_${snake(name)}_field_is_required")

    fun requiredInt(name: String): Int =
        required(name).trim().toIntOrNull() ?: throw ApiError(422, "the_${snake(name)}_must_be_an_integer")

    fun optInt(name: String): Int? {
        val v = f(name)?.trim() ?: return null
        if (v.isEmpty()) return null
        return v.toIntOrNull() ?: throw ApiError(422, "the_${snake(name)}_must_be_an_integer")
    }

    /** Accepts 1/0, true/false, yes/no, as Retrofit writes Int and Boolean form fields. */
    fun optBool(name: String): Boolean? {
        val v = f(name)?.trim()?.lowercase() ?: return null
        return when (v) {
            "1", "true", "yes", "on" -> true
            "0", "false", "no", "off", "" -> false
            else -> throw ApiError(422, "the_${snake(name)}_must_be_a_boolean")
        }
    }

    private fun parseMultipart(): List<Part> {
        val boundary = Regex("boundary=\"?([^\";]+)\"?").find(headers.getFirst("Content-Type") ?: "")
            ?.groupValues?.get(1) ?: throw ApiError(400, "invalid_multipart")
        // ISO-8859-1 keeps every byte as one char, so binary parts survive the split unchanged.
        val text = String(body, StandardCharsets.ISO_8859_1)
        val result = mutableListOf<Part>()
        for (chunk in text.split("--$boundary")) {
            if (chunk.isBlank() || chunk.startsWith("--")) continue
            val part = chunk.removePrefix("\r\n")
            val split = part.indexOf("\r\n\r\n")
            if (split < 0) continue
            val head = part.substring(0, split)
            var content = part.substring(split + 4)
            if (content.endsWith("\r\n")) content = content.dropLast(2)
            val name = Regex("name=\"([^\"]*)\"").find(head)?.groupValues?.get(1) ?: continue
            val fileName = Regex("filename=\"([^\"]*)\"").find(head)?.groupValues?.get(1)
            val type = Regex("(?i)content-type:\\s*([^\r\n]+)").find(head)?.groupValues?.get(1)?.trim()
            result += Part(name, fileName, type, content.toByteArray(StandardCharsets.ISO_8859_1))
        }
        return result
    }

    companion object {
        fun from(ex: HttpExchange, baseUrl: String): Req {
            val path = "/" + ex.requestURI.rawPath.split('/').filter { it.isNotEmpty() }
                .joinToString("/") { URLDecoder.decode(it.replace("+", "%2B"), StandardCharsets.UTF_8) }
            return Req(
                ex.requestMethod.uppercase(), path, ex.requestURI.rawQuery, ex.requestHeaders,
                ex.requestBody.readBytes(), baseUrl,
            )
        }

        fun parsePairs(text: String?): Map<String, List<String>> {
            if (text.isNullOrEmpty()) return emptyMap()
            val result = linkedMapOf<String, MutableList<String>>()
            for (pair in text.split('&')) {
                if (pair.isEmpty()) continue
                val i = pair.indexOf('=')
                val key = URLDecoder.decode(if (i < 0) pair else pair.substring(0, i), StandardCharsets.UTF_8)
                val value = if (i < 0) "" else URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8)
                result.getOrPut(key) { mutableListOf() } += value
            }
            return result
        }

        fun snake(name: String) = name.replace(Regex("([a-z])([A-Z])"), "$1_$2").lowercase()
    }
}

/** Who may call a route: anyone, any valid token (client or user), or a user's token. */
internal enum class Access { PUBLIC, CLIENT, USER }

internal class Router {
    private class Route(val method: String, val pattern: List<String>, val access: Access, val handler: (Req) -> Resp)

    private val routes = mutableListOf<Route>()

    fun add(method: String, pattern: String, access: Access = Access.USER, handler: (Req) -> Resp) {
        routes += Route(method, pattern.split('/').filter { it.isNotEmpty() }, access, handler)
    }

    fun get(pattern: String, access: Access = Access.USER, handler: (Req) -> Resp) = add("GET", pattern, access, handler)
    fun post(pattern: String, access: Access = Access.USER, handler: (Req) -> Resp) = add("POST", pattern, access, handler)
    fun put(pattern: String, access: Access = Access.USER, handler: (Req) -> Resp) = add("PUT", pattern, access, handler)
    fun patch(pattern: String, access: Access = Access.USER, handler: (Req) -> Resp) = add("PATCH", pattern, access, handler)
    fun delete(pattern: String, access: Access = Access.USER, handler: (Req) -> Resp) = add("DELETE", pattern, access, handler)

    private fun match(pattern: List<String>, segments: List<String>): Map<String, String>? {
        if (pattern.size != segments.size) return null
        val params = linkedMapOf<String, String>()
        for (i in pattern.indices) {
            val p = pattern[i]
            if (p.startsWith("{") && p.endsWith("}")) params[p.substring(1, p.length - 1)] = segments[i]
            else if (p != segments[i]) return null
        }
        return params
    }

    fun dispatch(req: Req, state: State): Resp {
        var pathKnown = false
        for (route in routes) {
            val params = match(route.pattern, req.segments) ?: continue
            pathKnown = true
            if (route.method != req.method) continue
            req.params = params
            return synchronized(state) {
                state.settle()
                req.token = state.authenticate(req.header("Authorization"), route.access)
                route.handler(req)
            }
        }
        throw if (pathKnown) ApiError(405, "method_not_allowed") else ApiError(404, "not_found")
    }
}
