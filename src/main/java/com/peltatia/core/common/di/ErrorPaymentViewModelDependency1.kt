/*
 * Type token for Dispatcher, ErrorPaymentViewModel's first constructor argument.
 */
package com.peltatia.core.common.di

import com.peltatia.fluxy.Dispatcher
import org.kodein.di.TypeReference

class ErrorPaymentViewModelDependency1 : TypeReference<Dispatcher>()
