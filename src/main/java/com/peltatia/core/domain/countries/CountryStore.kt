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
                asNewState(state.copy(countries = Result.Loading()))
                controller.getCountriesList()
            }
        }

        addNew(reducers, CountryController.Action.RequestGetCountriesListResponse::class) {
            runBlocking {
                val response = it as CountryController.Action.RequestGetCountriesListResponse
                // The response's result overwrites only countries; copy keeps phoneCodes as it
                // was.
                asNewState(state.copy(countries = response.result))
            }
        }

        addNew(reducers, RequestGetPhoneCodesList::class) {
            runBlocking {
                asNewState(state.copy(phoneCodes = Result.Loading()))
                controller.getPhoneCodesList()
            }
        }

        addNew(reducers, CountryController.Action.RequestGetPhoneCodesListResponse::class) {
            runBlocking {
                val response = it as CountryController.Action.RequestGetPhoneCodesListResponse
                // Mirrors the countries pair: only phoneCodes is replaced, countries is kept.
                asNewState(state.copy(phoneCodes = response.result))
            }
        }
    }


    companion object Action {
        class RequestGetCountriesList: AsyncAction
        class RequestGetPhoneCodesList: AsyncAction
    }

}
