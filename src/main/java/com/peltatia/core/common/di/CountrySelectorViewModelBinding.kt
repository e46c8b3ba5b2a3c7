/*
 * Supplies a CountrySelectorViewModel for a Kodein no-argument binding, resolving its dispatcher,
 * country store and fallback-countries use case from the container.
 */
package com.peltatia.core.common.di

import com.peltatia.core.domain.countries.CountryStore
import com.peltatia.core.domain.usecases.GetFallbackCountriesUseCase
import com.peltatia.features.onboarding.country.CountrySelectorViewModel
import com.peltatia.fluxy.Dispatcher
import org.kodein.di.DKodeinAware
import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

internal object CountrySelectorViewModelBinding : (NoArgBindingKodein<*>) -> CountrySelectorViewModel {
    /**
     * Builds a new view model on every invocation.
     */
    override fun invoke(bindViewModel: NoArgBindingKodein<*>): CountrySelectorViewModel {
        // The smart cast exposes dkodein; any receiver that is not DKodeinAware fails here with
        // ClassCastException.
        bindViewModel as DKodeinAware
        return CountrySelectorViewModel(
            bindViewModel.dkodein.instance<Dispatcher>(),
            bindViewModel.dkodein.instance<CountryStore>(),
            bindViewModel.dkodein.instance<GetFallbackCountriesUseCase>())
    }
}
