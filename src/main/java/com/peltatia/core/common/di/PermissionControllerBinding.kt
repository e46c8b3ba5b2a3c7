/*
 * Kodein type reference that captures PermissionController as a binding key.
 */
package com.peltatia.core.common.di

import com.peltatia.core.domain.permissions.PermissionController
import org.kodein.di.TypeReference

class PermissionControllerBinding : TypeReference<PermissionController>()
