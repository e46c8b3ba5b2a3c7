/*
 * Tests the Flux Dispatcher with the country store and controller. Each test builds a store with
 * its own Dispatcher over a fake CountryApi that returns a fixed Retrofit Response. It then
 * dispatches a request or a ready response action and reads the result from store.state or from
 * flow().
 */
package com.peltatia.fluxy

import com.peltatia.core.common.network.apis.CountryApi
import com.peltatia.core.domain.countries.CountryController
import com.peltatia.core.domain.countries.CountryControllerImpl
import com.peltatia.core.domain.countries.CountryState
import com.peltatia.core.domain.countries.CountryStore
import com.peltatia.core.network.data.Country
import com.peltatia.timberlogger.TimberLogger
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Response

/**
 * The Flux library through the project's own country store and controller: actions go through
 * the Dispatcher to the store that registered for them, and flow() hands out the reduced states.
 */
class DispatcherStoreTest {

    private val spain = Country(id = 1, iso2 = "ES", name = "Spain", phoneCode = "34")

    /**
     * Both calls return the same Response, so the countries list and the phone codes list come
     * from one fixed answer.
     */
    private class FakeCountryApi(private val countries: Response<List<Country>>) : CountryApi {
        override suspend fun getCountriesList() = countries
        override suspend fun getPhoneCodesList() = countries
    }

    /**
     * The controller and the registration share one Dispatcher, and init() runs only after the
     * store is registered.
     */
    private fun storeWith(api: CountryApi): CountryStore {
        val dispatcher = Dispatcher(TimberLogger())
        val store = CountryStore(CountryControllerImpl(dispatcher, api))
        dispatcher.register(store)
        store.init()
        return store
    }

    /**
     * Waits until countriesList leaves Empty and Loading; if that takes more than 5 seconds,
     * withTimeout throws and the test fails instead of hanging.
     */
    private fun CountryStore.awaitCountries(): Result<List<Country>> = runBlocking {
        withTimeout(5_000) { flow(true).first { it.countriesList !is Result.Empty && it.countriesList !is Result.Loading } }.countriesList
    }

    @Test
    fun countriesRequestReachesTheStoreAndItsFlowDeliversTheList() {
        val store = storeWith(FakeCountryApi(Response.success(listOf(spain))))
        // Before anything is dispatched, the list starts out Empty.
        assertTrue(store.state.countriesList is Result.Empty)

        store.dispatch(CountryStore.Action.RequestGetCountriesList())

        assertEquals(Result.Success(listOf(spain)), store.awaitCountries())
        // The other list of the state is left as it was.
        assertTrue(store.state.phoneCodesList is Result.Empty)
    }

    @Test
    fun failedRequestEndsAsFailure() {
        // This is a Retrofit error Response with status 500 and a "{}" body.
        val store = storeWith(FakeCountryApi(Response.error(500, "{}".toResponseBody())))

        store.dispatch(CountryStore.Action.RequestGetCountriesList())

        assertTrue(store.awaitCountries() is Result.Failure)
    }

    @Test
    fun flowWithoutInitialStateStartsAtTheNextChange() = runBlocking {
        val store = storeWith(FakeCountryApi(Response.success(listOf(spain))))
        // UNDISPATCHED runs the collector at once, up to its first suspension, so it is already
        // collecting flow(false) before the dispatch below. Without it, the coroutine would start
        // only at await(), after the change.
        val next = async(start = CoroutineStart.UNDISPATCHED) { withTimeout(5_000) { store.flow(false).first() } }

        // A response action is dispatched directly, so the fake API is not involved.
        store.dispatch(CountryController.Action.RequestGetPhoneCodesListResponse(Result.Success(listOf(spain))))

        val state: CountryState = next.await()
        assertEquals(Result.Success(listOf(spain)), state.phoneCodesList)
    }

    @Test
    fun actionsReachOnlyTheStoresRegisteredWithTheDispatcher() {
        val registered = storeWith(FakeCountryApi(Response.success(emptyList())))
        // This store never registers with its own Dispatcher, and it shares nothing with the
        // registered one.
        val unregistered = CountryStore(CountryControllerImpl(Dispatcher(TimberLogger()), FakeCountryApi(Response.success(emptyList()))))
        unregistered.init()

        registered.dispatch(CountryController.Action.RequestGetPhoneCodesListResponse(Result.Success(listOf(spain))))

        // The state is read right after dispatch, with no waiting, so this test expects the action
        // to be reduced before dispatch returns.
        assertEquals(Result.Success(listOf(spain)), registered.state.phoneCodesList)
        assertTrue(unregistered.state.phoneCodesList is Result.Empty)
    }
}
