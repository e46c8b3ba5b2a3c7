/*
 * Kodein lookup key for the CustomerIO SDK instance, which LogUserUseCaseFactory resolves as its
 * third argument.
 */
package com.peltatia.core.common.di

import io.customer.sdk.CustomerIO
import org.kodein.di.TypeReference

class CustomerIOTypeRef() : TypeReference<CustomerIO>() {
}
