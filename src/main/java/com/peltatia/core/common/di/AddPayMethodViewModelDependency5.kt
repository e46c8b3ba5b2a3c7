/*
 * Type token for WalletStore, AddPayMethodViewModel's fifth constructor argument.
 */
package com.peltatia.core.common.di

import com.peltatia.core.domain.wallet.WalletStore
import org.kodein.di.TypeReference

@Suppress("ClassName")
class AddPayMethodViewModelDependency5 : TypeReference<WalletStore>()
