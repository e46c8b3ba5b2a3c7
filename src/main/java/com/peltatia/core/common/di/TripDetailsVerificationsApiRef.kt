/*
 * Lets TT build a runtime VerificationsApi token for the trip details binding.
 */
package com.peltatia.core.common.di

import com.peltatia.core.network.apis.VerificationsApi
import org.kodein.di.TypeReference

class TripDetailsVerificationsApiRef : TypeReference<VerificationsApi>()
