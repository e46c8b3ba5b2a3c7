/*
 * Holds the user-data results together in one immutable value; copy() produces each changed state.
 */
package com.peltatia.core.common.domain.userdata

import com.peltatia.core.domain.session.UserDataHolder
import com.peltatia.core.domain.userdata.AddressHolder
import com.peltatia.core.domain.userdata.FavoriteAddressHolder
import com.peltatia.fluxy.Result

/**
 * Every Result field defaults to Result.Empty and userDataUpdated defaults to false, so
 * UserDataState() holds no data and no update flag.
 */
data class UserDataState(
    val userData: Result<UserDataHolder> = Result.Empty(),
    val userDataUpdated: Boolean = false,
    val favoriteAddresses: Result<FavoriteAddressHolder> = Result.Empty(),
    val newFavoriteAddress: Result<AddressHolder> = Result.Empty()
)
