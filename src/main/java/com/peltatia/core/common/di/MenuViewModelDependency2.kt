/*
 * Type token for Dispatcher, MenuViewModel's second constructor argument.
 */
package com.peltatia.core.common.di

import com.peltatia.fluxy.Dispatcher
import org.kodein.di.TypeReference

class MenuViewModelDependency2 : TypeReference<Dispatcher>()
