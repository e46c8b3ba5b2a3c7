/*
 * Builds a PrivateProfileViewModel from the Kodein container by resolving nine untagged
 * dependencies, spanning network APIs, stores, use cases and a ratings mapper. Each one comes from
 * its own type reference, and the results go to the constructor positionally.
 */
package com.peltatia.core.common.di

import com.peltatia.core.features.profile.PrivateProfileViewModel

import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

internal object PrivateProfileViewModelBinding : (NoArgBindingKodein<*>) -> PrivateProfileViewModel {
    override fun invoke(p1: NoArgBindingKodein<*>): PrivateProfileViewModel {
        // Order is significant: media API, users API, dispatcher, user data store, permissions
        // store, user, ratings and delete-vehicle use cases, then the ratings mapper. Any type
        // without an untagged binding makes the whole construction fail.
        return PrivateProfileViewModel(
            p1.dkodein.Instance(TT(PrivateProfileViewModelMediaApiRef()), null),
            p1.dkodein.Instance(TT(PrivateProfileViewModelUsersApiRef()), null),
            p1.dkodein.Instance(TT(PrivateProfileViewModelDispatcherRef()), null),
            p1.dkodein.Instance(TT(PrivateProfileViewModelUserDataStoreRef()), null),
            p1.dkodein.Instance(TT(PrivateProfileViewModelPermissionsStoreRef()), null),
            p1.dkodein.Instance(TT(PrivateProfileViewModelGetUserUseCaseRef()), null),
            p1.dkodein.Instance(TT(PrivateProfileViewModelGetRatingsUseCaseRef()), null),
            p1.dkodein.Instance(TT(PrivateProfileViewModelDeleteVehicleUseCaseRef()), null),
            p1.dkodein.Instance(TT(PrivateProfileViewModelRatingsMapperRef()), null)
        )
    }
}
