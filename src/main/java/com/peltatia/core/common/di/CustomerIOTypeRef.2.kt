package com.peltatia.core.common.di

import io.customer.sdk.CustomerIO

import org.kodein.di.TypeReference

/**
 * Captures the CustomerIO type for Kodein without an anonymous subclass.
 */
class CustomerIOTypeRef : TypeReference<CustomerIO>()
