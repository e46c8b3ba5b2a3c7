/*
 * Runtime type key for UsersApi, passed second to PublicProfileViewModel.
 */
package com.peltatia.core.common.di

import com.peltatia.core.common.network.apis.UsersApi
import org.kodein.di.TypeReference

class PublicProfileUsersApiRef : TypeReference<UsersApi>()
