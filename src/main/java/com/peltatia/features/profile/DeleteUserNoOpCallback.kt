/*
 * Shared singleton zero-argument callback whose invoke does nothing.
 */
package com.peltatia.features.profile

internal object DeleteUserNoOpCallback : () -> Unit {
    override fun invoke() {
        // no-op
    }
}
