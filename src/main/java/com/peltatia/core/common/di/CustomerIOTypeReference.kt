/*
 * Type token so the container can look up CustomerIO by type.
 */
package com.peltatia.core.common.di

import io.customer.sdk.CustomerIO
import org.kodein.di.TypeReference

class CustomerIOTypeReference : TypeReference<CustomerIO>()
