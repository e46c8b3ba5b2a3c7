/*
 * Gathers the ViewModel bindings into one Kodein module for the app's container to import.
 * bindViewModel registers a class under its reified type with a provider, so the creator runs
 * again on every lookup. The creator gets the binding context as its receiver, and the provider
 * objects use that context to resolve constructor dependencies.
 */
package com.peltatia.core.common.di

import androidx.lifecycle.ViewModel
import org.kodein.di.Kodein
import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.bind
import org.kodein.di.generic.provider

/**
 * Binds a ViewModel class with a provider: KodeinViewModelFactory asks for the class and the
 * ViewModelProvider keeps the one instance of each owner.
 */
inline fun <reified VM : ViewModel> Kodein.Builder.bindViewModel(
    overrides: Boolean? = null,
    noinline creator: NoArgBindingKodein<*>.() -> VM
) = bind<VM>(overrides = overrides) with provider(creator)

/**
 * create() builds a fresh Kodein.Module on every call, always with the same name and the same
 * bindings.
 */
object ViewModelModule {
    // With allowSilentOverride set, bindings here may replace earlier bindings of the same type
    // without passing overrides = true, which bindViewModel leaves null by default.
    fun create(): Kodein.Module = Kodein.Module(name = "hoop_viewmodel_module", allowSilentOverride = true) {
        // The bound type is inferred from each lambda's return type, so the provider object's
        // declared result decides which ViewModel class this entry serves.
        bindViewModel { OnboardingSharedViewModelProvider(this) }
        bindViewModel { FakeHomeViewModelProvider(this) }
        bindViewModel { InstitutionSelectorViewModelProvider(this) }
        bindViewModel { FavoriteAddressesViewModelProvider(this) }
        bindViewModel { FavoriteAddressDetailsViewModelProvider(this) }
        bindViewModel { AddPointViewModelProvider(this) }
        bindViewModel { RoleSelectorViewModelProvider(this) }
        // These entries repeat the pattern, handing the binding context to
        // AddBankAccountViewModelBinding and the rest and binding whatever ViewModel type each
        // returns.
        bindViewModel { AddBankAccountViewModelBinding(this) }
        bindViewModel { AddPayMethodViewModelBinding(this) }
        bindViewModel { AmountViewModelBinding(this) }
        bindViewModel { AvailableSeatsViewModelBinding(this) }
        bindViewModel { CaeViewModelBinding(this) }
        bindViewModel { ChatViewModelBinding(this) }
        bindViewModel { CountrySelectorViewModelBinding(this) }
        bindViewModel { CreateRoutineViewModelBinding(this) }
        bindViewModel { ErrorPaymentViewModelBinding(this) }
        bindViewModel { FavoriteUsersViewModelBinding(this) }
        bindViewModel { FriendReferralViewModelBinding(this) }
        bindViewModel { HomeViewModelBinding(this) }
        bindViewModel { InvitationsViewModelBinding(this) }
        bindViewModel { KycAddDocumentViewModelBinding(this) }
        bindViewModel { KycPersonalDataViewModelBinding(this) }
        bindViewModel { LandingViewModelBinding(this) }
        bindViewModel { MainHoopViewModelBinding(this) }
        bindViewModel { MenuViewModelBinding(this) }
        bindViewModel { NotificationsViewModelBinding(this) }
        bindViewModel { PhoneNumberViewModelBinding(this) }
        bindViewModel { PrivateProfileViewModelBinding(this) }
        bindViewModel { PromoCodeViewModelBinding(this) }
        bindViewModel { PromotionsViewModelBinding(this) }
        bindViewModel { PublicProfileViewModelBinding(this) }
        bindViewModel { RatingBottomSheetViewModelBinding(this) }
        bindViewModel { RatingsViewModelBinding(this) }
        bindViewModel { RegistrationDataViewModelBinding(this) }
        bindViewModel { RoutineViewModelBinding(this) }
        bindViewModel { SmsValidationViewModelBinding(this) }
        bindViewModel { TimePickerViewModelBinding(this) }
        bindViewModel { TripDetailsViewModelBinding(this) }
        bindViewModel { TripHistoryViewModelBinding(this) }
        bindViewModel { TripResumeViewModelBinding(this) }
        bindViewModel { VehicleDataBottomSheetViewModelBinding(this) }
        bindViewModel { VerifyCardViewModelBinding(this) }
        bindViewModel { VerifyDomainViewModelBinding(this) }
        // Each class here is later fetched by its type, so another screen needs one more line
        // whose creator returns that class.
        bindViewModel { WalletViewModelBinding(this) }
    }
}
