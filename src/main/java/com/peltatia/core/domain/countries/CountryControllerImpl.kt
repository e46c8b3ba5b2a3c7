/*
 * Fetches the country and phone-code lists from CountryApi and reports each outcome by dispatching
 * a response action that carries a Result. Both methods launch the request in a new IO-dispatcher
 * scope and return at once, so callers must watch the dispatcher rather than await the call. Each
 * path ends in exactly one dispatched action: Success holding the body, or Failure.
 */
package com.peltatia.core.domain.countries

import com.peltatia.core.common.network.apis.CountryApi
import com.peltatia.core.domain.countries.CountryController.Action
import com.peltatia.fluxy.Dispatcher
import com.peltatia.fluxy.Result
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.HttpException

internal class CountryControllerImpl(
    private val dispatcher: Dispatcher,
    private val api: CountryApi
): CountryController {

    override suspend fun getCountriesList() {
        // The launched job is not tied to the caller's scope, so cancelling the caller does not
        // cancel the request.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val countriesResponse = api.getCountriesList()
                // A successful status with a null body still counts as failure, and that Failure()
                // carries no exception.
                if(countriesResponse.isSuccessful && countriesResponse.body() != null) {
                    val countries = countriesResponse.body()!!
                    dispatcher.dispatchAsync(Action.RequestGetCountriesListResponse(Result.Success(countries)))
                } else {
                    dispatcher.dispatchAsync(Action.RequestGetCountriesListResponse(Result.Failure()))
                }
            } catch (e: HttpException) {
                // HttpException and any other exception are wrapped the same way, so both branches
                // dispatch an identical Failure(e).
                dispatcher.dispatchAsync(Action.RequestGetCountriesListResponse(Result.Failure(e)))
            } catch (e: Exception) {
                dispatcher.dispatchAsync(Action.RequestGetCountriesListResponse(Result.Failure(e)))
            }
        }
    }

    override suspend fun getPhoneCodesList() {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val phoneCodesResponse = api.getPhoneCodesList()
                if(phoneCodesResponse.isSuccessful && phoneCodesResponse.body() != null) {
                    val phoneCodes = phoneCodesResponse.body()!!
                    dispatcher.dispatchAsync(Action.RequestGetPhoneCodesListResponse(Result.Success(phoneCodes)))
                } else {
                    dispatcher.dispatchAsync(Action.RequestGetPhoneCodesListResponse(Result.Failure()))
                }
            } catch (e: HttpException) {
                dispatcher.dispatchAsync(Action.RequestGetPhoneCodesListResponse(Result.Failure(e)))
            } catch (e: Exception) {
                dispatcher.dispatchAsync(Action.RequestGetPhoneCodesListResponse(Result.Failure(e)))
            }
        }
    }
}
