/*
 * Lets TT build a runtime Dispatcher token for the routine binding.
 */
package com.peltatia.core.common.di

import com.peltatia.fluxy.Dispatcher
import org.kodein.di.TypeReference

class RoutineDispatcherRef : TypeReference<Dispatcher>()
