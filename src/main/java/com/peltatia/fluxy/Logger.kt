package com.peltatia.fluxy

/**
 * Where the [Dispatcher] writes what it routes.
 */
interface Logger {
    fun v(msg: String)
    fun d(msg: String)
    fun i(msg: String)
    fun w(msg: String)
    fun e(msg: String)
}
