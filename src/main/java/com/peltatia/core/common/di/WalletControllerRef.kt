/*
 * Subclassing Kodein's TypeReference captures the WalletController type as a runtime type token.
 */
package com.peltatia.core.common.di

import com.peltatia.core.domain.wallet.WalletController
import org.kodein.di.TypeReference

class WalletControllerRef : TypeReference<WalletController>()
