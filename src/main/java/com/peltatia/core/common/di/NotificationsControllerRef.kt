/*
 * Subclassing Kodein's TypeReference captures the NotificationsController type as a runtime type
 * token.
 */
package com.peltatia.core.common.di

import com.peltatia.core.domain.notifications.NotificationsController
import org.kodein.di.TypeReference

class NotificationsControllerRef : TypeReference<NotificationsController>()
