/*
 * Gives OkHttp chains a retrying proceed that rethrows the last failure once every attempt has
 * thrown.
 */
package com.peltatia.core.network.interceptors

import android.util.Log

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

fun Interceptor.Chain.proceedWithRetry(request: Request, retries: Int = 3, delayInMillis: Long = 1000): Response {
    var currentAttempt = 1
    var exception: Exception? = null
    for (i in 0 until retries) {
        try {
            if (currentAttempt > 1) {
                Log.d("RetryInterceptor", "Retrying $request attempt: $currentAttempt")
            }
            return proceed(request)
        } catch (ex: Exception) {
            ex.printStackTrace()
            exception = ex
        }
        currentAttempt += 1
        // With retries = 3, it sleeps after the first failure only, since 3 < 3 is false before
        // the third attempt.
        if (currentAttempt < retries) {
            Thread.sleep(delayInMillis)
        }
    }
    // With retries at 0 or below, proceed is never called and this generic exception is thrown.
    throw exception ?: Exception("Unknown error in ${javaClass.simpleName}")
}
