/*
 * Kodein type reference that captures TripCreationStore for use as a binding key.
 */
package com.peltatia.core.common.di

import com.peltatia.features.routine.trip.TripCreationStore
import org.kodein.di.TypeReference

class TripCreationStoreBinding4 : TypeReference<TripCreationStore>()
