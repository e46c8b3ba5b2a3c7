package com.peltatia.core.common.di

import android.content.Context
import com.peltatia.core.domain.permissions.PermissionControllerImpl
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

/**
 * Kodein binding body. Each invoke builds a new PermissionControllerImpl around the container's
 * Context.
 */
object PermissionControllerProvider : (NoArgSimpleBindingKodein<out Any>) -> PermissionControllerImpl {
    override operator fun invoke(singleton: NoArgSimpleBindingKodein<out Any>): PermissionControllerImpl {
        // Untagged lookup. The type ContextRef names must resolve to a Context.
        val app: Context = singleton.dkodein.Instance(
            tag = null,
            type = TT(ContextRef())
        )
        return PermissionControllerImpl(app)
    }
}
