/*
 * Captures the fluxy Dispatcher as a runtime type key for Kodein.
 */
package com.peltatia.core.common.di

import com.peltatia.fluxy.Dispatcher
import org.kodein.di.TypeReference

class HomeCommutesDispatcherRef : TypeReference<Dispatcher>()
