/*
 * Lets Kodein resolve UsersApi by its preserved type for FavoriteUsersViewModel.
 */
package com.peltatia.core.common.di

import com.peltatia.core.common.network.apis.UsersApi
import org.kodein.di.TypeReference

class FavoriteUsersUsersApiRef : TypeReference<UsersApi>()
