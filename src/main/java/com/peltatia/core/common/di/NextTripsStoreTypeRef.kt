/*
 * Type reference that carries NextTripsStore so TT can build its runtime token.
 */
package com.peltatia.core.common.di

import com.peltatia.core.domain.next_trips.NextTripsStore
import org.kodein.di.TypeReference

class NextTripsStoreTypeRef : TypeReference<NextTripsStore>()
