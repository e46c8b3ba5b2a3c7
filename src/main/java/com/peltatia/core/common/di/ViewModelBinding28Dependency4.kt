/*
 * Subclassing TypeReference captures Dispatcher as a runtime type for Kodein.
 */
package com.peltatia.core.common.di

import com.peltatia.fluxy.Dispatcher
import org.kodein.di.TypeReference

class ViewModelBinding28Dependency4 : TypeReference<Dispatcher>()
