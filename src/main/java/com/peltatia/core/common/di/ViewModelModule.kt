package com.peltatia.core.common.di

import org.kodein.di.Kodein

object ViewModelModule {
    /**
     * allowSilentOverride lets a later binding of the same type replace an earlier one without
     * Kodein raising an override error.
     */
    fun create(): Kodein.Module = Kodein.Module(name = "hoop_viewmodel_module", allowSilentOverride = true) {
        bindViewModel { OnboardingSharedViewModelProvider(this) }
        bindViewModel { FakeHomeViewModelProvider(this) }
        bindViewModel { InstitutionSelectorViewModelProvider(this) }
        bindViewModel { FavoriteAddressesViewModelProvider(this) }
        bindViewModel { FavoriteAddressDetailsViewModelProvider(this) }
        bindViewModel { AddPointViewModelProvider(this) }
        bindViewModel { RoleSelectorViewModelProvider(this) }
    }
}
