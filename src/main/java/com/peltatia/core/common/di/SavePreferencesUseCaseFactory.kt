/*
 * Builds a SavePreferencesUseCase through the direct container. It resolves the untagged
 * StatusRepository and GetUserUseCase and passes them by position, repository first.
 */
package com.peltatia.core.common.di

import com.peltatia.core.features.home_refactored.domain.usecases.SavePreferencesUseCase
import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

object SavePreferencesUseCaseFactory : (NoArgBindingKodein<*>) -> SavePreferencesUseCase {
  override fun invoke(p1: NoArgBindingKodein<*>): SavePreferencesUseCase {
    val kodein = (p1 as DKodeinAware).dkodein
    return SavePreferencesUseCase(
      kodein.Instance(TT(StatusRepositoryTypeRef()), null),
      kodein.Instance(TT(GetUserUseCaseTypeRef()), null)
    )
  }
}
