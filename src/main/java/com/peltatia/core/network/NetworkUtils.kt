/*
 * Consumes a response body's text and parses it into the given class with Gson.
 */
package com.peltatia.core.network

import com.google.gson.Gson
import java.io.IOException
import okhttp3.ResponseBody

@Throws(IOException::class)
fun <T> ResponseBody.parseResponseBodyTo(klass: Class<T>) : T? {
    val gson = Gson()
    return gson.fromJson(string(), klass)
}
