/*
 * Captures the PaymentsApi type as a Kodein type reference, so the generic argument survives
 * erasure for lookup.
 */
package com.peltatia.core.common.di

import com.peltatia.core.network.apis.PaymentsApi

import org.kodein.di.TypeReference

class KycAddDocumentViewModelPaymentsApiRef : TypeReference<PaymentsApi>()
