/*
 * Kodein type reference that captures TripCreationController as a binding key.
 */
package com.peltatia.core.common.di

import com.peltatia.core.features.routine.trip.TripCreationController
import org.kodein.di.TypeReference

class TripCreationControllerBinding : TypeReference<TripCreationController>()
