/*
 * Keeps a LiveData of country state for the UI, fed from two places: a store flow collected from
 * construction until viewModelScope is cancelled, and a fallback use case whose result is posted
 * directly. getCountries only dispatches a request action, so its outcome reaches the UI through
 * that same flow.
 */
package com.peltatia.features.onboarding.country

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.peltatia.core.base.BaseViewModel
import com.peltatia.core.domain.countries.CountryState
import com.peltatia.core.domain.countries.CountryStore
import com.peltatia.core.domain.usecases.GetFallbackCountriesUseCase
import com.peltatia.fluxy.Dispatcher
import com.peltatia.fluxy.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collect

class CountrySelectorViewModel(
    private val dispatcher: Dispatcher,
    private val countryStore: CountryStore,
    private val getFallbackCountriesUseCase: GetFallbackCountriesUseCase
) : BaseViewModel() {

    private val _countryState: MutableLiveData<CountryState> = MutableLiveData()
    val countryState
        get() = _countryState

    init {
        viewModelScope.launch(Dispatchers.IO) {
            // Each emitted state replaces the LiveData value, so a later store emission overwrites
            // any fallback list posted before it.
            countryStore.flow(true).collect {
                withContext(Dispatchers.Main) {
                    _countryState.postValue(it)
                }
            }
        }
    }

    fun getCountries() = viewModelScope.launch(Dispatchers.IO) {
        dispatcher.dispatchAsync(CountryStore.Action.RequestGetCountriesList())
    }

    fun getFallbackCountries() = viewModelScope.launch(Dispatchers.IO) {
        // Runs on the IO dispatcher, and the returned data is always wrapped as a success state.
        val data = getFallbackCountriesUseCase.invoke()
        withContext(Dispatchers.Main) {
            _countryState.postValue(
                CountryState(Result.Success(data))
            )
        }
    }
}
