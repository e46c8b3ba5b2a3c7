/*
 * Lets TT build a runtime TripCreationStore token for the trip resume binding.
 */
package com.peltatia.core.common.di

import com.peltatia.features.routine.trip.TripCreationStore
import org.kodein.di.TypeReference

class TripResumeTripCreationStoreRef : TypeReference<TripCreationStore>()
