/*
 * Kodein lookup key for the Intercom SDK instance, which LogUserUseCaseFactory resolves as its
 * fifth argument.
 */
package com.peltatia.core.common.di

import io.intercom.android.sdk.Intercom
import org.kodein.di.TypeReference

class IntercomTypeRef() : TypeReference<Intercom>() {
}
