/*
 * Runtime type key that lets Kodein resolve LocationUtils for CreateRoutineViewModel.
 */
package com.peltatia.core.common.di

import com.peltatia.core.extensions.LocationUtils
import org.kodein.di.TypeReference

class CreateRoutineLocationUtilsRef : TypeReference<LocationUtils>()
