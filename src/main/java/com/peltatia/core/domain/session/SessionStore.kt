/*
 * Keeps the session state (auth, otp, userData and userUpdated, each a Result) and registers one
 * reducer for each action class it handles. Request actions set the matching field to Loading and
 * pass their parameters to SessionController, while completed actions write the carried Result
 * into state. A successful auth result is also handed to controller.saveAuth. The overridden
 * init() runs a coroutine on the IO dispatcher that reads the stored auth and either deletes the
 * session or installs the auth and asks for user data.
 */
package com.peltatia.core.domain.session

import com.peltatia.core.common.domain.session.SessionController
import com.peltatia.core.common.domain.userdata.RequestUserDataAction
import com.peltatia.core.common.domain.userdata.RequestUserDataCompletedAction
import com.peltatia.fluxy.FluxyStore
import com.peltatia.fluxy.Result
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SessionStore(
    private val controller: SessionController,
) : FluxyStore<SessionState>() {
    /**
     * The coroutine runs on a newly created CoroutineScope, so nothing here cancels it.
     */
    override fun init() {
        CoroutineScope(Dispatchers.IO).launch {
            val holder = controller.retrieveAuth()
            // With no stored auth, the session is deleted and state is left untouched.
            if (holder == null) {
                controller.deleteSession()
            } else {
                // Auth is set before RequestUserDataAction is dispatched, so any reducer handling
                // that action already sees a Success auth.
                asNewState(newState = state.copy(auth = Result.Success(holder)))
                dispatch(RequestUserDataAction())
            }
        }
    }

    /**
     * The init block runs once per instance at construction and registers every reducer below with
     * the reducers collection.
     */
    init {
        addNew(
            reducers,
            RequestSessionStoreSetUserDataAction::class
        ) { action ->
            asNewState(state.copy(userData = Result.Success(action.userData)))
        }

        // This only asks the controller to delete the session. State is cleared in the
        // RequestDeleteSessionActionCompleted reducer.
        addNew(
            reducers,
            RequestDeleteSessionAction::class
        ) { action ->
            controller.deleteSession()
        }

        // Resets all four session fields to Empty, and copy keeps any other fields of SessionState
        // as they were.
        addNew(
            reducers,
            RequestDeleteSessionActionCompleted::class
        ) { action ->
            asNewState(
                newState = state.copy(
                    userData = Result.Empty(),
                    auth = Result.Empty(),
                    otp = Result.Empty(),
                    userUpdated = Result.Empty(),
                )
            )
        }

        // auth stays Loading until a completed action replaces it.
        addNew(
            reducers,
            RequestAuthPhoneAction::class
        ) { action ->
            asNewState(
                newState = state.copy(auth = Result.Loading())
            )
            // Phone login passes the username and password unchanged.
            controller.bearerTokenPhone(
                username = action.username,
                password = action.password
            )
        }

        addNew(
            reducers,
            RequestAuthSocialAction::class
        ) { action ->
            asNewState(
                newState = state.copy(auth = Result.Loading())
            )
            // Social login forwards the provider, its access token and the client id.
            controller.bearerTokenSocial(
                provider = action.provider,
                accessToken = action.accessToken,
                clientId = action.clientId
            )
        }

        addNew(
            reducers,
            RequestAuthRefreshAction::class
        ) { action ->
            asNewState(
                newState = state.copy(auth = Result.Loading())
            )
            // A refresh also sets auth to Loading, so observers cannot tell it apart from a fresh
            // login while it runs.
            controller.bearerTokenRefresh(
                refreshToken = action.refreshToken
            )
        }

        // Any result, including Failure, replaces auth. Only a Success value reaches saveAuth, so
        // a failed login never passes anything to the controller to save.
        addNew(
            reducers,
            RequestAuthCompletedAction::class
        ) { action ->
            asNewState(
                newState = state.copy(auth = action.result)
            )

            action.result.run {
                if (this is Result.Success) {
                    controller.saveAuth(
                        this.value
                    )
                }
            }
        }

        // Handles RefreshAuthCompletedAction the same way as the reducer above: state first, then
        // saveAuth only on Success.
        addNew(
            reducers,
            RefreshAuthCompletedAction::class
        ) { action ->
            asNewState(
                newState = state.copy(auth = action.result)
            )

            action.result.run {
                if (this is Result.Success) {
                    controller.saveAuth(
                        this.value
                    )
                }
            }
        }

        addNew(
            reducers,
            RequestOTPAction::class
        ) { action ->
            asNewState(
                newState = state.copy(
                    otp = Result.Loading()
                )
            )
            // While otpRequest runs, otp stays Loading until a RequestOTPCompletedAction or
            // RequestClearOTPAction replaces it.
            controller.otpRequest(
                phoneNumber = action.phoneNumber
            )
        }

        // Resets otp without contacting the controller.
        addNew(
            reducers,
            RequestClearOTPAction::class
        ) { action ->
            asNewState(
                newState = state.copy(
                    otp = Result.Empty()
                )
            )
        }

        // The result is stored as is, so a Failure here stays in otp until a clear or a new
        // request.
        addNew(
            reducers,
            RequestOTPCompletedAction::class
        ) { action ->
            asNewState(
                newState = state.copy(
                    otp = action.result
                )
            )
        }

        // userUpdated follows the status of userData, but on Success it holds action.updateUser
        // rather than the user data.
        addNew(
            reducers,
            RequestUserDataCompletedAction::class
        ) { action ->
            when (action.result) {
                is Result.Failure -> {
                    // userUpdated gets a new Failure built from the same exception, so both fields
                    // report one error.
                    asNewState(
                        newState = state.copy(
                            userData = action.result,
                            userUpdated = Result.Failure(action.result.exception)
                        )
                    )
                }

                is Result.Success -> {
                    asNewState(
                        newState = state.copy(
                            userData = action.result,
                            userUpdated = Result.Success(action.updateUser),
                        )
                    )
                }

                is Result.Loading -> {
                    // A Loading result puts both fields into Loading together.
                    asNewState(
                        newState = state.copy(
                            userData = action.result,
                            userUpdated = Result.Loading()
                        )
                    )
                }

                is Result.Empty -> {
                    asNewState(
                        newState = state.copy(
                            userData = action.result,
                            userUpdated = Result.Empty()
                        )
                    )
                }
            }
        }

        // Sign-up sets both userData and userUpdated to Loading before calling the controller.
        addNew(
            reducers,
            RequestSignUpAction::class
        ) { action ->
            asNewState(
                newState = state.copy(
                    userData = Result.Loading(),
                    userUpdated = Result.Loading()
                )
            )

            // Every sign-up field, including provider data and countryId, goes to
            // controller.signIn. The two Loading fields change only when a later reducer, such as
            // the RequestUserDataCompletedAction one, writes them.
            controller.signIn(
                phoneNumber = action.phoneNumber,
                password = action.password,
                provider = action.provider,
                providerId = action.providerId,
                accessToken = action.accessToken,
                countryId = action.countryId,
                providerClientId = action.providerClientId
            )
        }
    }
}
