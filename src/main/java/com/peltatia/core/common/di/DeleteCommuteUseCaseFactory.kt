/*
 * Builds a DeleteCommuteUseCase when the binding runs. invoke casts the binding context to
 * DKodeinAware to reach the direct container. It then resolves the untagged HomeRepository, since
 * a null tag selects the untagged binding.
 */
package com.peltatia.core.common.di

import com.peltatia.features.home_refactored.domain.usecases.DeleteCommuteUseCase
import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

object DeleteCommuteUseCaseFactory : (NoArgBindingKodein<*>) -> DeleteCommuteUseCase {
  override fun invoke(p1: NoArgBindingKodein<*>): DeleteCommuteUseCase {
    // The cast throws ClassCastException unless the binding context also implements DKodeinAware.
    val kodein = (p1 as DKodeinAware).dkodein
    return DeleteCommuteUseCase(
      kodein.Instance(TT(HomeRepositoryTypeRef()), null),
    )
  }
}
