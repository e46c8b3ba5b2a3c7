/*
 * Type token for PaymentsApi, ErrorPaymentViewModel's third constructor argument.
 */
package com.peltatia.core.common.di

import com.peltatia.core.network.apis.PaymentsApi
import org.kodein.di.TypeReference

@Suppress("ClassName")
class ErrorPaymentViewModelDependency3 : TypeReference<PaymentsApi>()
