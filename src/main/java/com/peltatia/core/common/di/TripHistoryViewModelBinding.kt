/*
 * Produces a TripHistoryViewModel by resolving an untagged GetTripHistoryUseCase and an untagged
 * GetUserUseCase from Kodein on each call.
 */
package com.peltatia.core.common.di

import com.peltatia.core.common.domain.usecases.GetUserUseCase
import com.peltatia.features.tripHistory.domain.usecases.GetTripHistoryUseCase
import com.peltatia.features.tripHistory.ui.viewmodels.TripHistoryViewModel
import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

internal object TripHistoryViewModelBinding : (NoArgBindingKodein<*>) -> TripHistoryViewModel {
  override fun invoke(binding: NoArgBindingKodein<*>): TripHistoryViewModel {
    val instance = with(binding as DKodeinAware) {
      // The trip-history use case comes first and the user use case second, matching the
      // constructor's parameter order.
      TripHistoryViewModel(dkodein.Instance(TT(TripHistoryGetTripHistoryUseCaseRef()), null), dkodein.Instance(TT(TripHistoryGetUserUseCaseRef()), null))
    }

    return instance
  }
}
