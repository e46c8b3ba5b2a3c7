/*
 * Type token for NextTripsStore, MainHoopViewModel's second constructor argument.
 */
package com.peltatia.core.common.di

import com.peltatia.core.domain.next_trips.NextTripsStore
import org.kodein.di.TypeReference

@Suppress("ClassName")
class MainHoopViewModelDependency2 : TypeReference<NextTripsStore>()
