/*
 * Builds a Kodein module that wires twelve repository singletons, each built from collaborators
 * resolved out of the container. Callers invoke create with the client credentials and add the
 * returned module to a Kodein container; no repository exists until it is first requested. Every
 * constructor argument except the credentials comes from instance(), so the APIs, DAOs and session
 * store must be bound in the same container.
 */
package com.peltatia.core.common.di

import com.peltatia.core.common.domain.repository.StatusRepository
import com.peltatia.core.common.domain.repository.UserRepository
import com.peltatia.core.common.network.repository.AuthenticationRepository
import com.peltatia.core.domain.repository.AddressRepository
import com.peltatia.core.domain.repository.VehicleRepository
import com.peltatia.core.features.onboarding.steps.friendReferral.domain.remote.InvitationsRepository
import com.peltatia.core.features.routine.create.domain.remote.CreateRoutineRepository
import com.peltatia.features.geolocation.domain.remote.GeolocationRepository
import com.peltatia.features.home_refactored.domain.remote.HomeRepository
import com.peltatia.features.promotions.domain.remote.PromotionsRepository
import com.peltatia.features.ratings.domain.remote.RatingsRepository
import com.peltatia.features.tripHistory.domain.remote.TripHistoryRepository

import org.kodein.di.Kodein
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.kodein.di.generic.singleton

object RepositoryModule {
    /**
     * Returns a new module on each call; the true argument lets these bindings silently override
     * same-typed ones rather than raise a conflict.
     */
    fun create(
        clientId: Int,
        clientSecret: String
    ) = Kodein.Module("hoop_repository_module", true) {
        // The singleton factory runs on first retrieval and its result is reused afterwards; each
        // instance() resolves by parameter type at that moment, so a missing binding fails then,
        // not when the module is created.
        bind<UserRepository>() with singleton {
            UserRepository(
                usersApi = instance(),
                userDataDao = instance()
            )
        }

        bind<PromotionsRepository>() with singleton {
            PromotionsRepository(
                promotionsApi = instance()
            )
        }

        bind<CreateRoutineRepository>() with singleton {
            CreateRoutineRepository(
                routesApi = instance(),
                commutesApi = instance()
            )
        }

        bind<TripHistoryRepository>() with singleton {
            TripHistoryRepository(
                tripHistoryApi = instance()
            )
        }

        bind<HomeRepository>() with singleton {
            HomeRepository(
                homeApi = instance()
            )
        }

        bind<AddressRepository>() with singleton {
            AddressRepository(
                addressApi = instance()
            )
        }

        bind<StatusRepository>() with singleton {
            StatusRepository(
                statusApi = instance()
            )
        }

        bind<RatingsRepository>() with singleton {
            RatingsRepository(
                ratingsApi = instance()
            )
        }

        bind<VehicleRepository>() with singleton {
            VehicleRepository(
                api = instance()
            )
        }

        bind<GeolocationRepository>() with singleton {
            GeolocationRepository(
                geolocationApi = instance()
            )
        }

        bind<InvitationsRepository>() with singleton {
            InvitationsRepository(
                invitationsApi = instance()
            )
        }
        // Mixes container-resolved dependencies with the plain clientId and clientSecret captured
        // from create; other credentials need a newly created module.
        bind<AuthenticationRepository>() with singleton {
            AuthenticationRepository(
                authenticationApi = instance(),
                authenticationDao = instance(),
                sessionStore = instance(),
                clientId = clientId,
                clientSecret = clientSecret
            )
        }
    }
}
