/*
 * Action without data; NextTripsStore sets Loading, then calls retrieveNextTrips.
 */
package com.peltatia.core.domain.next_trips

import com.peltatia.fluxy.BaseAction

class RequestNextTripsAction : BaseAction
