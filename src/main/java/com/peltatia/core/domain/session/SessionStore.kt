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
    override fun init() {
        // Restoring saved auth runs on its own IO-dispatcher scope, so the state can be read
        // before the stored token has been loaded.
        CoroutineScope(Dispatchers.IO).launch {
            val holder = controller.retrieveAuth()
            // With no stored auth, any leftover session data is deleted instead of being left in
            // place.
            if (holder == null) {
                controller.deleteSession()
            } else {
                // The token is put into the state before user data is requested, so that request
                // comes after the token is set.
                asNewState(newState = state.copy(bearerToken = Result.Success(holder)))
                dispatch(RequestUserDataAction())
            }
        }
    }

    init {
        addNew(
            reducers,
            RequestSessionStoreSetUserDataAction::class
        ) { action ->
            asNewState(state.copy(userData = Result.Success(action.userData)))
        }

        // This only asks the controller to delete; the state is cleared by the completed action
        // below.
        addNew(
            reducers,
            RequestDeleteSessionAction::class
        ) { action ->
            controller.deleteSession()
        }

        // All four session results go back to Empty, so no token, user or OTP status survives a
        // logout.
        addNew(
            reducers,
            RequestDeleteSessionActionCompleted::class
        ) { action ->
            asNewState(
                newState = state.copy(
                    userData = Result.Empty(),
                    bearerToken = Result.Empty(),
                    otpResult = Result.Empty(),
                    signUpResult = Result.Empty(),
                )
            )
        }

        // bearerToken stays Loading until a completed action replaces it.
        addNew(
            reducers,
            RequestAuthPhoneAction::class
        ) { action ->
            asNewState(
                newState = state.copy(bearerToken = Result.Loading())
            )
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
                newState = state.copy(bearerToken = Result.Loading())
            )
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
                newState = state.copy(bearerToken = Result.Loading())
            )
            controller.bearerTokenRefresh(
                refreshToken = action.refreshToken
            )
        }

        addNew(
            reducers,
            RequestAuthCompletedAction::class
        ) { action ->
            asNewState(
                newState = state.copy(bearerToken = action.result)
            )

            // Saved auth changes only on Success; a Failure, Loading or Empty result updates the
            // state but keeps the stored auth as it was.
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
            RefreshAuthCompletedAction::class
        ) { action ->
            asNewState(
                newState = state.copy(bearerToken = action.result)
            )

            // Same rule as the login path: only a successful refresh is saved.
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
                    otpResult = Result.Loading()
                )
            )
            controller.otpRequest(
                phoneNumber = action.phoneNumber
            )
        }

        // Resets otpResult without contacting the controller.
        addNew(
            reducers,
            RequestClearOTPAction::class
        ) { action ->
            asNewState(
                newState = state.copy(
                    otpResult = Result.Empty()
                )
            )
        }

        addNew(
            reducers,
            RequestOTPCompletedAction::class
        ) { action ->
            asNewState(
                newState = state.copy(
                    otpResult = action.result
                )
            )
        }

        // signUpResult follows the status of userData, but on Success it holds action.updateUser
        // rather than the user data.
        addNew(
            reducers,
            RequestUserDataCompletedAction::class
        ) { action ->
            when (action.result) {
                is Result.Failure -> {
                    asNewState(
                        newState = state.copy(
                            userData = action.result,
                            signUpResult = Result.Failure((action.result as Result.Failure).exception)
                        )
                    )
                }

                is Result.Success -> {
                    asNewState(
                        newState = state.copy(
                            userData = action.result,
                            signUpResult = Result.Success(action.updateUser),
                        )
                    )
                }

                is Result.Loading -> {
                    asNewState(
                        newState = state.copy(
                            userData = action.result,
                            signUpResult = Result.Loading()
                        )
                    )
                }

                is Result.Empty -> {
                    asNewState(
                        newState = state.copy(
                            userData = action.result,
                            signUpResult = Result.Empty()
                        )
                    )
                }
            }
        }

        // Both results go to Loading at once, because the completed user-data action later sets
        // them together.
        addNew(
            reducers,
            RequestSignUpAction::class
        ) { action ->
            asNewState(
                newState = state.copy(
                    userData = Result.Loading(),
                    signUpResult = Result.Loading()
                )
            )

            controller.signIn(
                phoneNumber = action.phoneNumber,
                password = action.password,
                provider = action.provider,
                providerId = action.providerId,
                accessToken = action.accessToken,
                providerCountryId = action.countryId,
                providerClientId = action.providerClientId
            )
        }
    }
}
