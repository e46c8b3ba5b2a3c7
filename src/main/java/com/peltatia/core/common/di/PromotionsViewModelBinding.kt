/*
 * Creates a PromotionsViewModel from three untagged use cases that it resolves from Kodein each
 * time it is invoked.
 */
package com.peltatia.core.common.di

import com.peltatia.core.common.domain.usecases.GetUserUseCase
import com.peltatia.features.home_refactored.domain.usecases.GetStatusUseCase
import com.peltatia.features.promotions.domain.usecases.GetUserPromotionsUseCase
import com.peltatia.features.promotions.ui.viewmodels.PromotionsViewModel
import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

internal object PromotionsViewModelBinding : (NoArgBindingKodein<*>) -> PromotionsViewModel {
  override fun invoke(binding: NoArgBindingKodein<*>): PromotionsViewModel {
    val instance = with(binding as DKodeinAware) {
      // The arguments go in the order user, status, promotions to match the constructor. Two of
      // them, GetUserUseCase and GetStatusUseCase, have no parameter of a distinct type, so
      // swapping same-typed arguments would not be caught if the types ever coincided.
      PromotionsViewModel(dkodein.Instance(TT(PromotionsGetUserUseCaseRef()), null), dkodein.Instance(TT(PromotionsGetStatusUseCaseRef()), null), dkodein.Instance(TT(PromotionsGetUserPromotionsUseCaseRef()), null))
    }

    return instance
  }
}
