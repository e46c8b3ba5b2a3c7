/*
 * Captures the Dispatcher type so Kodein can resolve it at runtime.
 */
package com.peltatia.core.common.di

import com.peltatia.fluxy.Dispatcher
import org.kodein.di.TypeReference

internal class PhoneNumberViewModelBindingDispatcher : TypeReference<Dispatcher>()
