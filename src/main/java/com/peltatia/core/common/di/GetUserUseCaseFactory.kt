/*
 * Builds a GetUserUseCase through the direct container. It passes the untagged UserRepository as
 * the only constructor argument.
 */
package com.peltatia.core.common.di

import com.peltatia.core.common.domain.usecases.GetUserUseCase
import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

object GetUserUseCaseFactory : (NoArgBindingKodein<*>) -> GetUserUseCase {
  override fun invoke(p1: NoArgBindingKodein<*>): GetUserUseCase {
    val kodein = (p1 as DKodeinAware).dkodein
    return GetUserUseCase(
      kodein.Instance(TT(UserRepositoryTypeRef()), null),
    )
  }
}
