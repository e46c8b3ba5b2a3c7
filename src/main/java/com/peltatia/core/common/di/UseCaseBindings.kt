package com.peltatia.core.common.di

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.installations.FirebaseInstallations
import com.peltatia.core.common.domain.usecases.GetUserUseCase
import com.peltatia.core.common.domain.usecases.SetPushTokenUseCase
import com.peltatia.core.domain.usecases.GetAddressUseCase
import com.peltatia.core.domain.usecases.GetAddressesUseCase
import com.peltatia.core.domain.usecases.GetFallbackCountriesUseCase
import com.peltatia.core.domain.usecases.GetVehiclesUseCase
import com.peltatia.core.domain.usecases.SaveVehicleUseCase
import com.peltatia.core.extensions.LocationUtils
import com.peltatia.core.features.home_refactored.domain.usecases.GetCommutesUseCase
import com.peltatia.core.features.home_refactored.domain.usecases.LogUserUseCase
import com.peltatia.core.features.home_refactored.domain.usecases.SavePreferencesUseCase
import com.peltatia.core.features.main.domain.usecases.SendCurrentDeviceInfoUseCase
import com.peltatia.core.features.onboarding.steps.friendReferral.domain.usecases.FriendCodeRedemptionUseCase
import com.peltatia.core.features.onboarding.waitingList.domain.usecases.EditUserPreferencesUseCase
import com.peltatia.core.features.onboarding.waitingList.domain.usecases.GetUserPreferencesUseCase
import com.peltatia.core.init.SdkLoginUseCase
import com.peltatia.features.cae.domain.usecases.ApplyForCAEUseCase
import com.peltatia.features.home_refactored.domain.mappers.CommuteListMapper
import com.peltatia.features.home_refactored.domain.usecases.DeleteCommuteUseCase
import com.peltatia.features.home_refactored.domain.usecases.GetStatusUseCase
import com.peltatia.features.home_refactored.domain.usecases.SwitchCommuteTypeUseCase
import com.peltatia.features.home_refactored.domain.usecases.UpdateCommuteStatusUseCase
import com.peltatia.features.main.domain.usecases.SendUserTimeZoneUseCase
import com.peltatia.features.profile.domain.usecases.DeleteVehicleUseCase
import com.peltatia.features.promotions.domain.mappers.PromotionHolderMapper
import com.peltatia.features.promotions.domain.usecases.GetUserPromotionsUseCase
import com.peltatia.features.ratings.domain.mappers.RatingsMapper
import com.peltatia.features.ratings.domain.usecases.DismissRatingUseCase
import com.peltatia.features.ratings.domain.usecases.GetRatingsUseCase
import com.peltatia.features.ratings.domain.usecases.SendRatingUseCase
import com.peltatia.features.routine.create.domain.usecases.GetWaypointsUseCase
import com.peltatia.features.routine.create.domain.usecases.PublishRoutineUseCase
import com.peltatia.features.routine.create.domain.usecases.UpdateRoutineUseCase
import com.peltatia.features.routine.create.domain.usecases.WaypointsMapper
import com.peltatia.features.tripHistory.domain.usecases.GetTripHistoryUseCase
import com.peltatia.features.trip_details.domain.usecases.GetMatchesUseCase
import com.peltatia.features.trip_details.domain.usecases.GetRequestsUseCase
import com.peltatia.features.trip_details.domain.usecases.GetRouteDetailsUseCase
import com.peltatia.features.trip_details.domain.usecases.GetTripDetailsUseCase
import com.peltatia.features.trip_details.domain.usecases.GetVerificationsUseCase
import com.segment.analytics.Analytics
import io.customer.sdk.CustomerIO
import io.intercom.android.sdk.Intercom
import org.kodein.di.Kodein
import org.kodein.di.generic.bind
import org.kodein.di.generic.provider
import org.kodein.di.generic.singleton

/**
 * The use cases, mappers and SDK objects, made anew on each retrieval; the SDK login, the push
 * token use case and the Firebase objects are shared.
 */
internal val useCaseBindings: Kodein.Builder.() -> Unit = {
    bind<FirebaseAnalytics>() with singleton { FirebaseAnalyticsProvider(this) }
    bind<FirebaseInstallations>() with singleton { FirebaseInstallationsProvider(this) }
    bind<SdkLoginUseCase>() with singleton { SdkLoginUseCaseProvider(this) }
    bind<SetPushTokenUseCase>() with singleton { SetPushTokenUseCaseProvider(this) }
    bind<Analytics>() with provider { AnalyticsProvider(this) }
    bind<ApplyForCAEUseCase>() with provider { ApplyForCAEUseCaseProvider(this) }
    bind<CommuteListMapper>() with provider { CommuteListMapperProvider(this) }
    bind<CustomerIO>() with provider { CustomerIOProvider(this) }
    bind<DeleteCommuteUseCase>() with provider { DeleteCommuteUseCaseFactory(this) }
    bind<DeleteVehicleUseCase>() with provider { DeleteVehicleUseCaseProvider(this) }
    bind<DismissRatingUseCase>() with provider { DismissRatingUseCaseProvider(this) }
    bind<EditUserPreferencesUseCase>() with provider { EditUserPreferencesUseCaseProvider(this) }
    bind<FriendCodeRedemptionUseCase>() with provider { FriendCodeRedemptionUseCaseProvider(this) }
    bind<GetAddressUseCase>() with provider { GetAddressUseCaseFactory(this) }
    bind<GetAddressesUseCase>() with provider { GetAddressesUseCaseFactory(this) }
    bind<GetCommutesUseCase>() with provider { GetCommutesUseCaseProvider(this) }
    bind<GetFallbackCountriesUseCase>() with provider { GetFallbackCountriesUseCaseProvider(this) }
    bind<GetMatchesUseCase>() with provider { GetMatchesUseCaseProvider(this) }
    bind<GetRatingsUseCase>() with provider { GetRatingsUseCaseFactory(this) }
    bind<GetRequestsUseCase>() with provider { GetRequestsUseCaseProvider(this) }
    bind<GetRouteDetailsUseCase>() with provider { GetRouteDetailsUseCaseProvider(this) }
    bind<GetStatusUseCase>() with provider { GetStatusUseCaseFactory(this) }
    bind<GetTripDetailsUseCase>() with provider { GetTripDetailsUseCaseProvider(this) }
    bind<GetTripHistoryUseCase>() with provider { GetTripHistoryUseCaseProvider(this) }
    bind<GetUserPreferencesUseCase>() with provider { GetUserPreferencesUseCaseProvider(this) }
    bind<GetUserPromotionsUseCase>() with provider { GetUserPromotionsUseCaseProvider(this) }
    bind<GetUserUseCase>() with provider { GetUserUseCaseFactory(this) }
    bind<GetVehiclesUseCase>() with provider { GetVehiclesUseCaseProvider(this) }
    bind<GetVerificationsUseCase>() with provider { GetVerificationsUseCaseProvider(this) }
    bind<GetWaypointsUseCase>() with provider { GetWaypointsUseCaseProvider(this) }
    bind<Intercom>() with provider { IntercomProvider(this) }
    bind<LocationUtils>() with provider { LocationUtilsProvider(this) }
    bind<LogUserUseCase>() with provider { LogUserUseCaseFactory(this) }
    bind<PromotionHolderMapper>() with provider { PromotionHolderMapperProvider(this) }
    bind<PublishRoutineUseCase>() with provider { PublishRoutineUseCaseProvider(this) }
    bind<RatingsMapper>() with provider { RatingsMapperProvider(this) }
    bind<SavePreferencesUseCase>() with provider { SavePreferencesUseCaseFactory(this) }
    bind<SaveVehicleUseCase>() with provider { SaveVehicleUseCaseProvider(this) }
    bind<SendCurrentDeviceInfoUseCase>() with provider { SendCurrentDeviceInfoUseCaseProvider(this) }
    bind<SendRatingUseCase>() with provider { SendRatingUseCaseProvider(this) }
    bind<SendUserTimeZoneUseCase>() with provider { SendUserTimeZoneUseCaseProvider(this) }
    bind<SwitchCommuteTypeUseCase>() with provider { SwitchCommuteTypeUseCaseFactory(this) }
    bind<UpdateCommuteStatusUseCase>() with provider { UpdateCommuteStatusUseCaseFactory(this) }
    bind<UpdateRoutineUseCase>() with provider { UpdateRoutineUseCaseProvider(this) }
    bind<WaypointsMapper>() with provider { WaypointsMapperProvider(this) }
}
