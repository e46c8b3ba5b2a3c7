/*
 * Builds a CreateRoutineViewModel by fetching each of its nine constructor dependencies from
 * Kodein. TT wraps each Ref class in a type token, and dkodein.Instance looks that token up with a
 * null tag, so only untagged bindings match. The object is a function from NoArgBindingKodein to
 * the view model, so it can serve as a provider body.
 */
package com.peltatia.core.common.di

import android.content.Context
import com.peltatia.core.common.domain.usecases.GetUserUseCase
import com.peltatia.core.extensions.LocationUtils
import com.peltatia.features.routine.create.CreateRoutineViewModel
import com.peltatia.features.routine.create.domain.usecases.GetWaypointsUseCase
import com.peltatia.features.routine.create.domain.usecases.PublishRoutineUseCase
import com.peltatia.features.routine.create.domain.usecases.UpdateRoutineUseCase
import com.peltatia.features.routine.create.domain.usecases.WaypointsMapper
import com.peltatia.features.trip_details.domain.usecases.GetTripDetailsUseCase
import com.segment.analytics.Analytics
import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

internal object CreateRoutineViewModelBinding : (NoArgBindingKodein<*>) -> CreateRoutineViewModel {
  override fun invoke(binding: NoArgBindingKodein<*>): CreateRoutineViewModel {
    // The cast throws ClassCastException if the binding context is not DKodeinAware. Inside the
    // with block, dkodein resolves through that context.
    val instance = with(binding as DKodeinAware) {
      // The arguments are positional, so their order must match the constructor's parameter order.
      // Every invoke repeats all nine lookups, and each instance comes back with whatever scope
      // its own binding has.
      CreateRoutineViewModel(dkodein.Instance(TT(CreateRoutineContextRef()), null), dkodein.Instance(TT(CreateRoutineGetWaypointsUseCaseRef()), null), dkodein.Instance(TT(CreateRoutinePublishRoutineUseCaseRef()), null), dkodein.Instance(TT(CreateRoutineUpdateRoutineUseCaseRef()), null), dkodein.Instance(TT(CreateRoutineGetTripDetailsUseCaseRef()), null), dkodein.Instance(TT(CreateRoutineAnalyticsRef()), null), dkodein.Instance(TT(CreateRoutineGetUserUseCaseRef()), null), dkodein.Instance(TT(CreateRoutineLocationUtilsRef()), null), dkodein.Instance(TT(CreateRoutineWaypointsMapperRef()), null))
    }

    return instance
  }
}
