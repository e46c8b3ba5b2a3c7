/*
 * Kodein type reference that captures PermissionController for use as a lookup key.
 */
package com.peltatia.core.common.di

import com.peltatia.core.domain.permissions.PermissionController
import org.kodein.di.TypeReference

class PermissionControllerRef : TypeReference<PermissionController>()
