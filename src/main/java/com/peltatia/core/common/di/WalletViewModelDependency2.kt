/*
 * Type token for Dispatcher, WalletViewModel's second constructor argument.
 */
package com.peltatia.core.common.di

import com.peltatia.fluxy.Dispatcher
import org.kodein.di.TypeReference

@Suppress("ClassName")
class WalletViewModelDependency2 : TypeReference<Dispatcher>()
