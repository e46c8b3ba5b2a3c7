/*
 * Kodein type reference that captures NextTripsController as a binding key.
 */
package com.peltatia.core.common.di

import com.peltatia.core.common.domain.next_trips.NextTripsController
import org.kodein.di.TypeReference

class NextTripsControllerBinding : TypeReference<NextTripsController>()
