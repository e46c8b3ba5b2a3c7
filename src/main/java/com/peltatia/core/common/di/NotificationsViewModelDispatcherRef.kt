/*
 * Captures the Dispatcher type as a Kodein type reference, so the generic argument survives
 * erasure for lookup.
 */
package com.peltatia.core.common.di

import com.peltatia.fluxy.Dispatcher

import org.kodein.di.TypeReference

class NotificationsViewModelDispatcherRef : TypeReference<Dispatcher>()
