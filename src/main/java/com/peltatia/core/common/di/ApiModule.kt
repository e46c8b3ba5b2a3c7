/*
 * Registers Retrofit-backed service interfaces in a Kodein dependency container so other code can
 * request them by type. Each binding is a lazy singleton: on first request it resolves the
 * untagged Retrofit instance bound elsewhere in the container, asks it to generate an
 * implementation of the interface, and caches that object for later requests. All bindings depend
 * on that one Retrofit binding existing before any of them is retrieved.
 */
package com.peltatia.core.common.di

import com.peltatia.core.common.network.apis.AuthenticationApi
import com.peltatia.core.common.network.apis.CountryApi
import com.peltatia.core.common.network.apis.InvitationsApi
import com.peltatia.core.common.network.apis.StatusApi
import com.peltatia.core.common.network.apis.UsersApi
import com.peltatia.core.network.apis.AddressApi
import com.peltatia.core.network.apis.CommutesApi
import com.peltatia.core.network.apis.MangopayApi
import com.peltatia.core.network.apis.MatchesApi
import com.peltatia.core.network.apis.MediaApi
import com.peltatia.core.network.apis.NotificationsApi
import com.peltatia.core.network.apis.PaymentsApi
import com.peltatia.core.network.apis.RequestApi
import com.peltatia.core.network.apis.RoutesApi
import com.peltatia.core.network.apis.VerificationsApi
import com.peltatia.features.geolocation.domain.remote.GeolocationApi
import com.peltatia.features.home_refactored.domain.remote.HomeApi
import com.peltatia.features.promotions.domain.remote.PromotionsApi
import com.peltatia.features.ratings.domain.remote.RatingsApi
import com.peltatia.features.tripHistory.domain.remote.TripHistoryApi
import org.kodein.di.Kodein
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.kodein.di.generic.singleton
import retrofit2.Retrofit

object ApiModule {
    /**
     * Because allowSilentOverride is true, bindings here may replace an existing binding of the
     * same type without being marked as an override, so import order decides which binding wins.
     */
    fun create() = Kodein.Module(name = "hoop_api_module", allowSilentOverride = true) {
        // The Retrofit lookup runs inside the singleton lambda, so it happens only when this API
        // is first retrieved. A missing Retrofit binding therefore fails at that point, not when
        // the module is imported.
        bind<AuthenticationApi>() with singleton { instance<Retrofit>().create(AuthenticationApi::class.java) }

        bind<InvitationsApi>() with singleton { instance<Retrofit>().create(InvitationsApi::class.java) }

        bind<UsersApi>() with singleton { instance<Retrofit>().create(UsersApi::class.java) }

        bind<MediaApi>() with singleton { instance<Retrofit>().create(MediaApi::class.java) }

        bind<AddressApi>() with singleton { instance<Retrofit>().create(AddressApi::class.java) }

        bind<CommutesApi>() with singleton { instance<Retrofit>().create(CommutesApi::class.java) }

        bind<RoutesApi>() with singleton { instance<Retrofit>().create(RoutesApi::class.java) }

        bind<MatchesApi>() with singleton { instance<Retrofit>().create(MatchesApi::class.java) }

        bind<RequestApi>() with singleton { instance<Retrofit>().create(RequestApi::class.java) }

        bind<PaymentsApi>() with singleton { instance<Retrofit>().create(PaymentsApi::class.java) }

        bind<MangopayApi>() with singleton { instance<Retrofit>().create(MangopayApi::class.java) }

        bind<NotificationsApi>() with singleton { instance<Retrofit>().create(NotificationsApi::class.java) }

        bind<StatusApi>() with singleton { instance<Retrofit>().create(StatusApi::class.java) }

        bind<VerificationsApi>() with singleton { instance<Retrofit>().create(VerificationsApi::class.java) }

        bind<CountryApi>() with singleton { instance<Retrofit>().create(CountryApi::class.java) }

        // The feature-level APIs from here on use the same Retrofit instance as the core ones, so
        // they share its base URL, client and converters.
        bind<PromotionsApi>() with singleton { instance<Retrofit>().create(PromotionsApi::class.java) }

        bind<TripHistoryApi>() with singleton { instance<Retrofit>().create(TripHistoryApi::class.java) }

        bind<HomeApi>() with singleton { instance<Retrofit>().create(HomeApi::class.java) }

        bind<RatingsApi>() with singleton { instance<Retrofit>().create(RatingsApi::class.java) }

        // A new API is added by copying this one-line pattern. A second binding for a type already
        // bound here would silently replace the first rather than raise an error.
        bind<GeolocationApi>() with singleton { instance<Retrofit>().create(GeolocationApi::class.java) }
    }
}
