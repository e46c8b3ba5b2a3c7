/*
 * Turns a trip's waypoint list into address entries for its intermediate stops. getTripStops fills
 * both public lists as it runs and returns tripStops, so that field always holds the result of the
 * last call.
 */
package com.peltatia.features.routine.create.domain.usecases

import com.peltatia.core.domain.commutes.Trip
import com.peltatia.core.domain.commutes.TripDriver
import com.peltatia.core.domain.userdata.AddressHolder
import com.peltatia.core.network.data.AddressType
import com.peltatia.core.network.data.Waypoints

class WaypointsMapper {

    /**
     * Holds the inner waypoints of the last driver trip; other trip types leave it unchanged.
     */
    var tripWayPoints: List<Waypoints> = emptyList()


    var tripStops: List<AddressHolder> = emptyList()

    companion object{
        private const val ONE = 1
    }

    fun getTripStops(
        trip: Trip
    ): List<AddressHolder>  {

        tripStops = emptyList()
        // Only TripDriver trips add stops; any other trip returns no stops.
        when (trip) {
            is TripDriver -> {
                // Intermediate stops only: first and last waypoints are origin and destination
                tripWayPoints = trip.waypoints.subList(ONE, trip.waypoints.size - ONE)
                // With waypoints A, B, C, D, the subList keeps B and C and yields two stops; with
                // exactly two waypoints it yields none.
                for (s in tripWayPoints) {
                    tripStops += AddressHolder(
                        street = s.name,
                        latitude = s.latitude.toString(),
                        longitude = s.longitude.toString(),
                        type = AddressType.UNDEFINED
                    )
                }

            }
            else -> {}
        }

        return tripStops
    }
}
