/*
 * Collects the user-data flow for the home screen. A successful value is stored through dispatched
 * session and user-data actions, triggers a wallet request and a login log, and is then shown
 * along with the CAE banner flag. A failure is shown as an error message.
 */
package com.peltatia.core.features.home_refactored.ui.viewmodels

import com.peltatia.core.common.domain.userdata.RequestUserDataStoreSetUserDataAction
import com.peltatia.core.common.extensions.emptyString
import com.peltatia.core.common.network.data.Status
import com.peltatia.core.domain.session.RequestSessionStoreSetUserDataAction
import com.peltatia.core.domain.session.UserDataHolder
import com.peltatia.core.domain.wallet.RequestGetWalletAction
import kotlinx.coroutines.flow.FlowCollector

internal class HomeViewModelGetUserInfoCollector(private val model: HomeViewModel, private val status: Status?): FlowCollector<Result<UserDataHolder>> {
    override suspend fun emit(value: Result<UserDataHolder>) {
        // The dispatches and the login log run before the UI emission, and only for a success; a
        // null status or features makes the cae check false, which keeps the banner off.
        value.getOrNull()?.let {
            model.dispatcher.dispatch(RequestSessionStoreSetUserDataAction(it))
            model.dispatcher.dispatch(RequestUserDataStoreSetUserDataAction(it))
            model.dispatcher.dispatch(RequestGetWalletAction())
            model.logUserUseCase.logIn()

            // CAE is offered only to users who are not beneficiaries yet and only when the feature is on
            model.emitUIModel(showUserLoading = false, showUserInfo = it, showCaeBanner = (it.isCAEBeneficiary != true && status?.features?.cae == true))
        }
        value.exceptionOrNull()?.let {
            // The message falls back from a non-blank localizedMessage to message, then to
            // emptyString(), so every failure emits some showError value.
            model.emitUIModel(showError = if (!it.localizedMessage.isNullOrBlank()) it.localizedMessage else it.message ?: emptyString())
        }
    }
}
