/*
 * Binding function returning FirebaseInstallations for the default Firebase app, reading nothing
 * from its simple no-argument context.
 */
package com.peltatia.core.common.di

import com.google.firebase.installations.FirebaseInstallations
import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal object FirebaseInstallationsProvider : (NoArgSimpleBindingKodein<*>) -> FirebaseInstallations {
    override fun invoke(p1: NoArgSimpleBindingKodein<*>): FirebaseInstallations {
        return FirebaseInstallations.getInstance()
    }
}
