/*
 * Holds the wallet, card and bank account data for a screen and decides whether a payout may go
 * ahead. At construction it starts collecting the wallet store's flow and then dispatches a load
 * request. Each state the flow emits is merged into the cached ViewData and transfer list, and the
 * result is posted to LiveData observers. The delete methods only dispatch actions and leave the
 * cached data alone. payout reads those cached fields, so its checks reflect whatever the flow has
 * delivered so far.
 */
package com.peltatia.features.wallet

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.peltatia.core.domain.session.SessionStore
import com.peltatia.core.domain.wallet.RequestDeleteBankAccount
import com.peltatia.core.domain.wallet.RequestDeleteCard
import com.peltatia.core.domain.wallet.RequestGetWalletAction
import com.peltatia.core.domain.wallet.SessionState as WalletSessionState
import com.peltatia.core.domain.wallet.WalletStore
import com.peltatia.core.network.apis.PaymentsApi
import com.peltatia.core.network.data.BankAccountResponse
import com.peltatia.core.network.data.CardResponse
import com.peltatia.core.network.data.TransferResponse
import com.peltatia.core.network.data.TransferState
import com.peltatia.core.network.data.VERIFICATION
import com.peltatia.core.network.data.WalletResponse
import com.peltatia.fluxy.Dispatcher
import com.peltatia.fluxy.Result

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WalletViewModel(
    private val walletApi: PaymentsApi,
    private val dispatcher: Dispatcher,
    private val walletStore: WalletStore,
    private val sessionStore: SessionStore
): ViewModel(){
    /**
     * Receives Loading, then either Success with a placeholder Any or Failure carrying one of the
     * nested exceptions or the API's exception.
     */
    val payOutAction = MutableLiveData<Result<Any>>()
    val viewData = MutableLiveData<Result<ViewData>>()
    /**
     * Success(true) only when the state's flag equals true; false and null both become a Failure
     * with no exception.
     */
    val needToVerify = MutableLiveData<Result<Boolean>>()
    /**
     * Stays null until a state arrives with a successful transfer result, and payout refuses to
     * run while it is null.
     */
    private var transfers: List<TransferResponse>? = null
    /**
     * Replaced only by copies, so a section whose result is Loading or Failure keeps its last
     * successful value.
     */
    private var data = ViewData(null, null, null)

    /**
     * postValue keeps only the latest pending value until the main thread runs it, so of the posts
     * made in one pass only the last one reaches observers; a wallet failure is posted again
     * after the cards section.
     */
    private suspend fun updateViewData(newState: WalletSessionState) = withContext(Dispatchers.Main){
        // Keeps the wallet error so it can be reposted once the cards section has finished
        // posting.
        var failure: Result<ViewData>? = null
        newState.bankAccountsResult.let { result ->
            if (result is Result.Success){
                data = data.copy(bankAccounts = result.value)
                viewData.postValue(Result.Success(data))
            } else if (result is Result.Loading){
                viewData.postValue(Result.Loading())
            } else if (result is Result.Empty) {
                data = data.copy(bankAccounts = null)
                viewData.postValue(Result.Success(data))
            } else if (result is Result.Failure){
                viewData.postValue(Result.Failure(result.exception))
            }
        }
        newState.walletResult.let { result ->
            if (result is Result.Success){
                data = data.copy(wallet = result.value)
                viewData.postValue(Result.Success(data))
            } else if (result is Result.Loading){
                viewData.postValue(Result.Loading())
            } else if (result is Result.Empty) {
                data = data.copy(wallet = null)
                viewData.postValue(Result.Success(data))
            } else if (result is Result.Failure){
                failure = Result.Failure(result.exception)
                viewData.postValue(Result.Failure(result.exception))
            }
        }
        newState.cardsResult.let { result ->
            if (result is Result.Success){
                data = data.copy(cards = result.value)
                viewData.postValue(Result.Success(data))
            } else if (result is Result.Loading){
                viewData.postValue(Result.Loading())
            } else if (result is Result.Empty) {
                data = data.copy(cards = null)
                viewData.postValue(Result.Success(data))
            } else if (result is Result.Failure){
                viewData.postValue(Result.Failure(result.exception))
            }
        }
        // For example, with a wallet Failure and cards Success, the cards section posts
        // Success(data) last; this repost makes Failure the final pending value.
        failure?.let { viewData.postValue(it) }
        if (newState.needToVerify == true){
            needToVerify.postValue(Result.Success(true))
        } else {
            needToVerify.postValue(Result.Failure())
        }
        // Any result other than Success, including Loading, clears the list, so a payout attempted
        // during a reload is rejected.
        newState.transferResult.let { result ->
            transfers = if (result is Result.Success) result.value else null
        }
    }

    fun deletePayCard(){
        dispatcher.dispatch(RequestDeleteCard())
    }

    fun deleteAccount(){
        dispatcher.dispatch(RequestDeleteBankAccount())
    }

    /**
     * Runs its checks in order: bank accounts, then transfers, then user data, then ID
     * verification. The first check that fails posts its exception and stops. Only VALIDATED
     * reaches the API.
     */
    fun payout(){
        viewModelScope.launch{
            sessionStore.state.userData.let { userData ->
                if (data.bankAccounts.isNullOrEmpty()){
                    payOutAction.postValue(Result.Failure(NoBankAccountException()))
                    return@launch
                }
                // Unknown transfers are treated like a pending (failed, still owed) transfer
                if (transfers == null || transfers!!.any { it.state == TransferState.FAILED }){
                    payOutAction.postValue(Result.Failure(PendingTransferException()))
                    return@launch
                }
                // Checked after the local checks, so a missing bank account is reported even when
                // user data is not loaded.
                if (userData !is Result.Success){
                    payOutAction.postValue(Result.Failure(Exception("Not user data")))
                    return@launch
                }
                // A null verifications object or any unlisted value falls to else, which posts
                // nothing, so observers get no answer.
                when(userData.value.verifications?.isIDVerified){
                    VERIFICATION.NOT_VALIDATED -> payOutAction.postValue(Result.Failure(NoKycInfoException()))
                    VERIFICATION.VALIDATION_ASKED -> payOutAction.postValue(Result.Failure(KycPendingInfoException()))
                    VERIFICATION.VALIDATED -> {
                        payOutAction.postValue(Result.Loading())
                        try {
                            // Any exception thrown by the call becomes a Failure on payOutAction,
                            // replacing the Loading posted just before.
                            walletApi.payout(userData.value.id)
                            payOutAction.postValue(Result.Success(Any()))
                        } catch (e: Exception) {
                            payOutAction.postValue(Result.Failure(e))
                        }
                    }
                    // A refused verification is reported with the same exception as one that was
                    // never submitted.
                    VERIFICATION.REFUSED -> payOutAction.postValue(Result.Failure(NoKycInfoException()))
                    else -> return@launch
                }
            }
        }
    }

    init {
        viewModelScope.launch{
            // Each state is processed fully by updateViewData before the next one is collected,
            // and collection ends only when viewModelScope is cancelled.
            walletStore.flow(true).collect{
                updateViewData(it)
            }
        }
        dispatcher.dispatch(RequestGetWalletAction())
    }

    /**
     * A null field means the section was Empty or has not loaded successfully yet.
     */
    data class ViewData(val wallet: WalletResponse?, val cards: List<CardResponse>?, val bankAccounts: List<BankAccountResponse>?)

    class NoBankAccountException : Exception()
    class PendingTransferException : Exception()
    class NoKycInfoException : Exception()
    class KycPendingInfoException : Exception()
}
