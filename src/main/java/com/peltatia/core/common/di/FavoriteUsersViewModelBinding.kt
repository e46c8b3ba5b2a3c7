/*
 * Constructs a FavoriteUsersViewModel from an untagged UserDataStore and an untagged UsersApi,
 * both fetched from Kodein on every call.
 */
package com.peltatia.core.common.di

import com.peltatia.core.common.domain.userdata.UserDataStore
import com.peltatia.core.common.network.apis.UsersApi
import com.peltatia.features.favorite_users.ui.viewmodels.FavoriteUsersViewModel
import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

internal object FavoriteUsersViewModelBinding : (NoArgBindingKodein<*>) -> FavoriteUsersViewModel {
  override fun invoke(binding: NoArgBindingKodein<*>): FavoriteUsersViewModel {
    val instance = with(binding as DKodeinAware) {
      // The constructor takes these two lookups by position, UserDataStore first and then
      // UsersApi, so their order must stay as it is.
      FavoriteUsersViewModel(dkodein.Instance(TT(FavoriteUsersUserDataStoreRef()), null), dkodein.Instance(TT(FavoriteUsersUsersApiRef()), null))
    }

    return instance
  }
}
