/*
 * Builds an UpdateCommuteStatusUseCase with the same two untagged dependencies as the commute type
 * switch factory. The order is HomeRepository, then GetAddressUseCase, both resolved on each
 * invoke.
 */
package com.peltatia.core.common.di

import com.peltatia.features.home_refactored.domain.usecases.UpdateCommuteStatusUseCase
import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

object UpdateCommuteStatusUseCaseFactory :
  (NoArgBindingKodein<*>) -> UpdateCommuteStatusUseCase {
  override fun invoke(p1: NoArgBindingKodein<*>): UpdateCommuteStatusUseCase {
    val kodein = (p1 as DKodeinAware).dkodein
    return UpdateCommuteStatusUseCase(
      kodein.Instance(TT(HomeRepositoryTypeRef()), null),
      kodein.Instance(TT(GetAddressUseCaseTypeRef()), null)
    )
  }
}
