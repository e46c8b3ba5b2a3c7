/*
 * Lets TT build a runtime WalletStore token for the trip details binding.
 */
package com.peltatia.core.common.di

import com.peltatia.core.domain.wallet.WalletStore
import org.kodein.di.TypeReference

class TripDetailsWalletStoreRef : TypeReference<WalletStore>()
