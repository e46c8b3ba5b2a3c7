/*
 * Creates a PermissionControllerImpl for a no-argument Kodein binding by giving it the Android
 * Context resolved from the container.
 */
package com.peltatia.core.common.di

import android.content.Context
import com.peltatia.core.domain.permissions.PermissionControllerImpl
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

object PermissionControllerProvider : (NoArgSimpleBindingKodein<*>) -> PermissionControllerImpl {
    override operator fun invoke(singleton: NoArgSimpleBindingKodein<*>): PermissionControllerImpl {
        // tag = null matches only the untagged binding for the type built from ContextTypeRef.
        val app: Context = singleton.dkodein.Instance(
            tag = null,
            type = TT(ContextTypeRef())
        )
        return PermissionControllerImpl(app)
    }
}
