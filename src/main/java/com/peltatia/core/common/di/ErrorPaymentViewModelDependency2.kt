/*
 * Type token for WalletStore, ErrorPaymentViewModel's second constructor argument.
 */
package com.peltatia.core.common.di

import com.peltatia.core.domain.wallet.WalletStore
import org.kodein.di.TypeReference

@Suppress("ClassName")
class ErrorPaymentViewModelDependency2 : TypeReference<WalletStore>()
