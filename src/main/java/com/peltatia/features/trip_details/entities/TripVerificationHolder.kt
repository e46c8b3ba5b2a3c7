/*
 * Couples a trip with its current verification, which may be null.
 */
package com.peltatia.features.trip_details.entities

import com.peltatia.core.domain.commutes.Trip
import com.peltatia.core.network.data.VerificationDto

data class TripVerificationHolder(val currentVerification: VerificationDto?, val trip: Trip)
