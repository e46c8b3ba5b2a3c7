/*
 * Builds the user data controller from the users, status and address APIs, the dispatcher, the
 * Room user data DAO, the Android Context, BeldeTro and GetUserUseCase.
 */
package com.peltatia.core.common.di

import android.content.Context
import com.peltatia.core.common.domain.usecases.GetUserUseCase
import com.peltatia.core.common.domain.userdata.UserDataControllerImpl
import com.peltatia.core.common.network.apis.StatusApi
import com.peltatia.core.common.network.apis.UsersApi
import com.peltatia.core.features.chat.BeldeTro
import com.peltatia.core.network.apis.AddressApi
import com.peltatia.core.room.userData.UserDataDao
import com.peltatia.fluxy.Dispatcher
import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance

internal object UserDataControllerProvider : (NoArgSimpleBindingKodein<*>) -> UserDataControllerImpl {
    override fun invoke(bind: NoArgSimpleBindingKodein<*>): UserDataControllerImpl = with(bind) {
        // The arguments follow constructor order. Of these eight types, FluxModule binds only
        // Dispatcher, so the container must get the rest from other modules before
        // UserDataController is first requested.
        UserDataControllerImpl(
            instance<UsersApi>(),
            instance<StatusApi>(),
            instance<AddressApi>(),
            instance<Dispatcher>(),
            instance<UserDataDao>(),
            instance<Context>(),
            instance<BeldeTro>(),
            instance<GetUserUseCase>()
        )
    }
}
