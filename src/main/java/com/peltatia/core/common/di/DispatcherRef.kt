/*
 * Subclassing Kodein's TypeReference captures the Dispatcher type as a runtime type token.
 */
package com.peltatia.core.common.di

import com.peltatia.fluxy.Dispatcher
import org.kodein.di.TypeReference

class DispatcherRef : TypeReference<Dispatcher>()
