/*
 * Kodein type reference that captures the fluxy Logger as a binding key.
 */
package com.peltatia.core.common.di

import com.peltatia.fluxy.Logger
import org.kodein.di.TypeReference

class LoggerBinding : TypeReference<Logger>()
