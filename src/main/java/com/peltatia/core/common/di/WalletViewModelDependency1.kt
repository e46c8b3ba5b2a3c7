/*
 * Type token for PaymentsApi, WalletViewModel's first constructor argument.
 */
package com.peltatia.core.common.di

import com.peltatia.core.network.apis.PaymentsApi
import org.kodein.di.TypeReference

@Suppress("ClassName")
class WalletViewModelDependency1 : TypeReference<PaymentsApi>()
