package com.peltatia.core.common.di

import io.intercom.android.sdk.Intercom

import org.kodein.di.TypeReference

/**
 * Kodein type token carrying the Intercom class through erasure.
 */
class IntercomTypeRef : TypeReference<Intercom>()
