/*
 * Lets TT build a runtime RequestApi token for the trip details binding.
 */
package com.peltatia.core.common.di

import com.peltatia.core.network.apis.RequestApi
import org.kodein.di.TypeReference

class TripDetailsRequestApiRef : TypeReference<RequestApi>()
