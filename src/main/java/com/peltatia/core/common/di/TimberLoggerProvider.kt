/*
 * Supplies the Logger singleton with a TimberLogger and ignores the Kodein context it is given.
 */
package com.peltatia.core.common.di

import com.peltatia.timberlogger.TimberLogger
import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal object TimberLoggerProvider : (NoArgSimpleBindingKodein<*>) -> TimberLogger {
    override fun invoke(bind: NoArgSimpleBindingKodein<*>): TimberLogger =
        TimberLogger()
}
