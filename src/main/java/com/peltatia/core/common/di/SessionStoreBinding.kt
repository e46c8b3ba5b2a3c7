/*
 * Creates a SessionStore for a Kodein binding from the container's SessionController.
 */
package com.peltatia.core.common.di

import com.peltatia.core.common.domain.session.SessionController
import com.peltatia.core.domain.session.SessionStore
import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal object SessionStoreBinding : (NoArgSimpleBindingKodein<*>) -> SessionStore {
    /**
     * The controller is fetched by its interface type with no tag, so it resolves to whichever
     * implementation is bound to SessionController.
     */
    override fun invoke(bindStore: NoArgSimpleBindingKodein<*>): SessionStore = SessionStore(
        (bindStore as DKodeinAware).dkodein.Instance(TT(object : TypeReference<SessionController>() {}), null)
    )
}
