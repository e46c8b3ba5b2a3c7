/*
 * Captures the NotificationsStore type as a Kodein type reference, so the generic argument
 * survives erasure for lookup.
 */
package com.peltatia.core.common.di

import com.peltatia.core.domain.notifications.NotificationsStore

import org.kodein.di.TypeReference

class NotificationsViewModelNotificationsStoreRef : TypeReference<NotificationsStore>()
