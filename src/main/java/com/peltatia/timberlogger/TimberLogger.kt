/*
 * Adapts the Logger interface to Timber, sending each message at the matching priority (verbose,
 * debug, info, warn, error) under the tag "Fluxy".
 */
package com.peltatia.timberlogger

import com.peltatia.fluxy.Logger
import timber.log.Timber

class TimberLogger: Logger {
    override fun v(msg: String) {
        Timber.tag("Fluxy").v(msg)
    }

    override fun d(msg: String) {
        Timber.tag("Fluxy").d(msg)
    }

    override fun i(msg: String) {
        Timber.tag("Fluxy").i(msg)
    }

    override fun w(msg: String) {
        Timber.tag("Fluxy").w(msg)
    }

    override fun e(msg: String) {
        Timber.tag("Fluxy").e(msg)
    }
}
