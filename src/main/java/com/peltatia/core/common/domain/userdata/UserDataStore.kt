/*
 * Holds the user's profile and favourite addresses in UserDataState as Result-wrapped fields,
 * which reducers change in response to dispatched actions. Request actions usually set a field to
 * Loading and call UserDataController, and the matching Completed actions carry the outcome back
 * into state. Address calls need the loaded user's id, so they are made only while userData is
 * Success, and token updates also need the session's auth to be Success. newFavoriteAddress and
 * userDataUpdated are published and then reset at once, so they act as one-shot signals.
 */
package com.peltatia.core.common.domain.userdata

import android.content.Context

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.peltatia.core.domain.session.RequestDeleteSessionAction
import com.peltatia.core.domain.session.RequestDeleteSessionActionCompleted
import com.peltatia.core.domain.session.SessionStore
import com.peltatia.core.domain.userdata.AddressHolder
import com.peltatia.core.domain.userdata.FavoriteAddressHolder
import com.peltatia.core.network.data.AddressType
import com.peltatia.core.domain.session.UserDataHolder
import com.peltatia.fluxy.FluxyStore
import com.peltatia.fluxy.Result
import com.segment.analytics.Analytics

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * context is used only to build FavoriteAddressHolder and for Segment Analytics; sessionStore is
 * only read for its auth state.
 */
class UserDataStore(private val controller: UserDataController,
                    private val sessionStore: SessionStore,
                    private val context: Context) : FluxyStore<UserDataState>() {

    /**
     * retrieveUserData finishes on the IO dispatcher before RequestUserDataAction is dispatched,
     * so the two always run in that order.
     */
    override fun init() {
        CoroutineScope(Dispatchers.IO).launch {
            controller.retrieveUserData()
            dispatch(RequestUserDataAction())
        }
    }

    /**
     * Reducers are registered per action class when the store is built, so each handler below runs
     * when an action of that class is dispatched.
     */
    init {
        reducers.addNew(RequestUserDataStoreSetUserDataAction::class) {
            state.copy(
                    userData = Result.Success(it.userData)
            ).asNewState()
        }

        // Clearing userData is left to RequestDeleteSessionActionCompleted; here only the
        // controller's stored info is deleted.
        reducers.addNew(RequestDeleteSessionAction::class) {
            controller.deleteInfo()
        }

        // If either the user or the session is not loaded, the action is ignored and state is
        // unchanged.
        reducers.addNew(RequestUpdateFirebaseToken::class) {
            if (state.userData is Result.Success && sessionStore.state.auth is Result.Success) {
                controller.updateToken((state.userData as Result.Success<UserDataHolder>).value.id)
            }
        }

        // When userData is not Success, no request is sent and favoriteAddresses stays Loading
        // until another action replaces it.
        reducers.addNew(RequestGetFavAddressesAction::class) {
            state.copy(
                    favoriteAddresses = Result.Loading()
            ).asNewState()

            if (state.userData is Result.Success) {
                controller.getAllAddresses((state.userData as Result.Success<UserDataHolder>).value.id)
            }
        }

        reducers.addNew(RequestGetFavAddressesCompletedAction::class) { action ->
            val result = action.result

            // Each result variant maps to the same variant of favoriteAddresses; a Failure keeps its
            // exception.
            if (result is Result.Success) {
                // The holder is rebuilt from scratch on every successful load, so addresses
                // deleted on the server disappear from state.
                val holder = FavoriteAddressHolder(context)
                result.value.forEach {
                    val address = AddressHolder(it)
                    // Each of the four named types keeps only one slot, so of two WORK addresses
                    // the later one in the list wins; every other type is appended to others in
                    // list order.
                    when (address.type) {
                        AddressType.HOME -> holder.home = address
                        AddressType.WORK -> holder.work = address
                        AddressType.SCHOOL -> holder.school = address
                        AddressType.FITNESS -> holder.fitness = address
                        else -> holder.others.add(address)
                    }
                }

                state.copy(
                        favoriteAddresses = Result.Success(holder)
                ).asNewState()
            } else if (result is Result.Failure) {
                state.copy(
                        favoriteAddresses = Result.Failure(result.exception)
                ).asNewState()
            } else if (result is Result.Empty) {
                state.copy(
                        favoriteAddresses = Result.Empty()
                ).asNewState()
            } else if (result is Result.Loading) {
                state.copy(
                        favoriteAddresses = Result.Loading()
                ).asNewState()
            }
        }

        reducers.addNew(RequestDeleteFavAddressAction::class) {
            // An address without an id, or with no loaded user, cannot be removed, so it is reported
            // as a Failure with no exception and no request is sent.
            if (it.address.id != null && state.userData is Result.Success) {
                state.copy(
                        favoriteAddresses = Result.Loading()
                ).asNewState()
                // The removal outcome arrives as RequestDeleteFavAddressCompletedAction, which
                // reloads the whole list rather than editing it locally.
                controller.removeAddress((state.userData as Result.Success<UserDataHolder>).value.id, it.address.id)
            } else {
                state.copy(
                        favoriteAddresses = Result.Failure()
                ).asNewState()
            }
        }

        // The completion's payload is not read; the list is refetched, and favoriteAddresses is
        // rebuilt in RequestGetFavAddressesCompletedAction.
        reducers.addNew(RequestDeleteFavAddressCompletedAction::class) {
            if (state.userData is Result.Success) {
                controller.getAllAddresses((state.userData as Result.Success<UserDataHolder>).value.id)
            }
        }

        // As with loading, no request is made without a loaded user and favoriteAddresses then
        // stays Loading.
        reducers.addNew(RequestSaveFavAddressAction::class) {
            state.copy(
                    favoriteAddresses = Result.Loading()
            ).asNewState()

            if (state.userData is Result.Success) {
                controller.setAddress((state.userData as Result.Success<UserDataHolder>).value.id, it.address)
            }
        }

        // The list is refetched whether the save succeeded or not.
        reducers.addNew(RequestSaveFavAddressCompletedAction::class) {
            state.copy(
                    newFavoriteAddress = it.result
            ).asNewState()

            if (state.userData is Result.Success) {
                controller.getAllAddresses((state.userData as Result.Success<UserDataHolder>).value.id)
            }

            // The save result is only published once, then cleared
            state.copy(
                    newFavoriteAddress = Result.Empty()
            ).asNewState()
        }

        reducers.addNew(RequestUserDataAction::class) {
            state.copy(
                    userData = Result.Loading()
            ).asNewState()
            // The profile comes back through RequestUserDataCompletedAction.
            controller.meRequest()
        }

        reducers.addNew(RequestUpdateUserDataAction::class) {

            state.copy(
                    userData = Result.Loading()
            ).asNewState()

            // Arguments are passed by position, so their order must match updateData's parameter
            // list.
            controller.updateData(it.name, it.surname, it.avatar,
                    it.birthdate, it.email, it.phoneNumber, it.nationality,
                    it.countryOfResidence, it.description, it.nationalDocumentType,
                    it.nationalDocumentId, it.internalId)
        }

        reducers.addNew(RequestUserDataCompletedAction::class) {

            if (it.result is Result.Success) {

                // The profile is saved through the controller before it is published, so stored
                // and in-memory data agree.
                controller.saveUserData(it.result.value)

                state.copy(
                        userData = it.result,
                        userDataUpdated = it.updateUser
                ).asNewState()

                // Token update and address reload need an authenticated session; without one only
                // the profile and tracking ids change.
                if (sessionStore.state.auth is Result.Success) {
                    controller.updateToken(it.result.value.id)
                    controller.getAllAddresses(it.result.value.id)
                }

                // The numeric id is turned into a string for Crashlytics and Segment identify,
                // which are called with no traits or options.
                val userId = it.result.value.id.toString()
                FirebaseCrashlytics.getInstance().setUserId(userId)
                Analytics.with(context).identify(userId, null, null)

                // userDataUpdated is a one-shot flag: it carries updateUser in the published state, then
                // resets to false after the side effects run.
                state.copy(
                        userDataUpdated = false
                ).asNewState()
            } else {
                // Failure, Empty and Loading results replace userData as they are, and
                // userDataUpdated keeps its previous value.
                state.copy(
                        userData = it.result
                ).asNewState()
            }
        }

        reducers.addNew(RequestUpdateDomainAction::class) {

            state.copy(
                    userData = Result.Loading()
            ).asNewState()

            // userData stays Loading until some later action replaces it.
            controller.updateDomain(it.userId, it.emailOrCode)
        }

        reducers.addNew(RequestDeleteSessionActionCompleted::class) {
            // Only userData is cleared after session deletion; favoriteAddresses keeps its last
            // value.
            state.copy(userData = Result.Empty()).asNewState()
        }

    }
}
