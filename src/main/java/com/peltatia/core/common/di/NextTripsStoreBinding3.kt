/*
 * Kodein type reference that captures NextTripsStore for use as a binding key.
 */
package com.peltatia.core.common.di

import com.peltatia.core.domain.next_trips.NextTripsStore
import org.kodein.di.TypeReference

class NextTripsStoreBinding3 : TypeReference<NextTripsStore>()
