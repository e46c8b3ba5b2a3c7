/*
 * Runtime type key for UserDataStore as it is injected into FavoriteUsersViewModel.
 */
package com.peltatia.core.common.di

import com.peltatia.core.common.domain.userdata.UserDataStore
import org.kodein.di.TypeReference

class FavoriteUsersUserDataStoreRef : TypeReference<UserDataStore>()
