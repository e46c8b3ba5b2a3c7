/*
 * Captures AddPointViewModel as a runtime type token for Kodein lookups.
 */
package com.peltatia.core.common.di

import com.peltatia.features.routine.create.add_point.AddPointViewModel
import org.kodein.di.TypeReference

class AddPointViewModelTypeRef : TypeReference<AddPointViewModel>()
