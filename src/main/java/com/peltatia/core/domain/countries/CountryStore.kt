package com.peltatia.core.domain.countries

import com.peltatia.fluxy.AsyncAction
import com.peltatia.fluxy.FluxyStore
import com.peltatia.fluxy.Result
import kotlinx.coroutines.runBlocking

class CountryStore(private val controller: CountryController) : FluxyStore<CountryState>() {

    // Every reducer blocks the dispatching thread until its block has finished.
    override fun init() {
        addNew(reducers, RequestGetCountriesList::class) {
            runBlocking {
                // Loading is published before the controller call, so observers see it until the
                // matching response action replaces the field.
                asNewState(state.copy(countriesList = Result.Loading()))
                controller.getCountriesList()
            }
        }

        addNew(reducers, CountryController.Action.RequestGetCountriesListResponse::class) {
            runBlocking {
                // The response's result overwrites only countriesList; copy keeps phoneCodesList as it
                // was.
                asNewState(state.copy(countriesList = it.result))
            }
        }

        addNew(reducers, RequestGetPhoneCodesList::class) {
            runBlocking {
                asNewState(state.copy(phoneCodesList = Result.Loading()))
                controller.getPhoneCodesList()
            }
        }

        addNew(reducers, CountryController.Action.RequestGetPhoneCodesListResponse::class) {
            runBlocking {
                // Mirrors the countries pair: only phoneCodesList is replaced, countriesList is kept.
                asNewState(state.copy(phoneCodesList = it.result))
            }
        }
    }


    companion object Action {
        class RequestGetCountriesList: AsyncAction
        class RequestGetPhoneCodesList: AsyncAction
    }

}
