/*
 * Type token for WalletStore, AddBankAccountViewModel's second constructor argument.
 */
package com.peltatia.core.common.di

import com.peltatia.core.domain.wallet.WalletStore
import org.kodein.di.TypeReference

@Suppress("ClassName")
class AddBankAccountViewModelDependency2 : TypeReference<WalletStore>()
