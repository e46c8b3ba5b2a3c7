/*
 * Builds a SwitchCommuteTypeUseCase through the direct container. It resolves the untagged
 * HomeRepository and GetAddressUseCase, and passes them by position in that order.
 */
package com.peltatia.core.common.di

import com.peltatia.features.home_refactored.domain.usecases.SwitchCommuteTypeUseCase
import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

object SwitchCommuteTypeUseCaseFactory :
  (NoArgBindingKodein<*>) -> SwitchCommuteTypeUseCase {
  override fun invoke(p1: NoArgBindingKodein<*>): SwitchCommuteTypeUseCase {
    val kodein = (p1 as DKodeinAware).dkodein
    return SwitchCommuteTypeUseCase(
      kodein.Instance(TT(HomeRepositoryTypeRef()), null),
      kodein.Instance(TT(GetAddressUseCaseTypeRef()), null)
    )
  }
}
