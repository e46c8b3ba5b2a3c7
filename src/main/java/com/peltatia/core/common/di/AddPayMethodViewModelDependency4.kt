/*
 * Type token for Dispatcher, AddPayMethodViewModel's fourth constructor argument.
 */
package com.peltatia.core.common.di

import com.peltatia.fluxy.Dispatcher
import org.kodein.di.TypeReference

class AddPayMethodViewModelDependency4 : TypeReference<Dispatcher>()
