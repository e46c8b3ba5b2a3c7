/*
 * Type token for WalletStore, WalletViewModel's third constructor argument.
 */
package com.peltatia.core.common.di

import com.peltatia.core.domain.wallet.WalletStore
import org.kodein.di.TypeReference

@Suppress("ClassName")
class WalletViewModelDependency3 : TypeReference<WalletStore>()
