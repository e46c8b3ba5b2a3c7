/*
 * Creates a PermissionsStore for a no-argument Kodein binding, so a PermissionController binding
 * must exist when it runs.
 */
package com.peltatia.core.common.di

import com.peltatia.core.domain.permissions.PermissionsStore
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

object PermissionsStoreProvider : (NoArgSimpleBindingKodein<*>) -> PermissionsStore {
    override operator fun invoke(bindStore: NoArgSimpleBindingKodein<*>): PermissionsStore {
        // The untagged controller is resolved through PermissionControllerRef's token and becomes
        // the store's only argument.
        val permissionController = bindStore.dkodein.Instance(
            tag = null,
            type = TT(PermissionControllerRef()),
        )
        return PermissionsStore(permissionController)
    }
}
