/*
 * Subclassing TypeReference captures WalletStore as a runtime type for Kodein.
 */
package com.peltatia.core.common.di

import com.peltatia.core.domain.wallet.WalletStore
import org.kodein.di.TypeReference

@Suppress("ClassName")
class ViewModelBinding28Dependency2 : TypeReference<WalletStore>()
