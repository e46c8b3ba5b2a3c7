/*
 * Assembles a PublicProfileViewModel from six dependencies that it looks up in Kodein by type with
 * a null tag. The cast to DKodeinAware gives access to dkodein, and it fails with
 * ClassCastException if the context does not implement it.
 */
package com.peltatia.core.common.di

import com.peltatia.core.common.domain.usecases.GetUserUseCase
import com.peltatia.core.common.domain.userdata.UserDataStore
import com.peltatia.core.common.network.apis.UsersApi
import com.peltatia.core.features.chat.BeldeTro
import com.peltatia.features.profile.publicprofile.PublicProfileViewModel
import com.peltatia.features.ratings.domain.mappers.RatingsMapper
import com.peltatia.features.ratings.domain.usecases.GetRatingsUseCase
import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

internal object PublicProfileViewModelBinding : (NoArgBindingKodein<*>) -> PublicProfileViewModel {
  override fun invoke(binding: NoArgBindingKodein<*>): PublicProfileViewModel {
    val instance = with(binding as DKodeinAware) {
      // The arguments are positional, so their order must match the constructor: data store, users
      // API, BeldeTro, user use case, ratings use case, ratings mapper. Kodein resolves them one
      // by one, left to right, on every invoke.
      PublicProfileViewModel(dkodein.Instance(TT(PublicProfileUserDataStoreRef()), null), dkodein.Instance(TT(PublicProfileUsersApiRef()), null), dkodein.Instance(TT(PublicProfileBeldeTroRef()), null), dkodein.Instance(TT(PublicProfileGetUserUseCaseRef()), null), dkodein.Instance(TT(PublicProfileGetRatingsUseCaseRef()), null), dkodein.Instance(TT(PublicProfileRatingsMapperRef()), null))
    }

    return instance
  }
}
