/*
 * Lets TT build a runtime CommutesApi token for the trip details binding.
 */
package com.peltatia.core.common.di

import com.peltatia.core.network.apis.CommutesApi
import org.kodein.di.TypeReference

class TripDetailsCommutesApiRef : TypeReference<CommutesApi>()
