/*
 * Keeps a wallet payment-error screen in step with WalletStore and lets the user delete the card
 * or retry a payment. The init block collects walletStore.flow(true), folds each state's card and
 * transfer results into the private data snapshot, and posts it to viewData. It also posts
 * needToVerify, then dispatches RequestGetWalletAction. deletePayCard and tryPay post Loading
 * first and read no result back directly. tryPay pays the first transfer held in data, then
 * dispatches RequestGetWalletAction again, so it depends on a transfer list having arrived through
 * the flow.
 */
package com.peltatia.features.wallet

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.peltatia.core.domain.wallet.RequestDeleteCard
import com.peltatia.core.domain.wallet.RequestGetCardsCompleted
import com.peltatia.core.domain.wallet.RequestGetWalletAction
import com.peltatia.core.domain.wallet.WalletStore
import com.peltatia.core.network.apis.PaymentsApi
import com.peltatia.core.network.data.BankAccountResponse
import com.peltatia.core.network.data.CardResponse
import com.peltatia.core.network.data.TransferResponse
import com.peltatia.core.network.data.TransferState
import com.peltatia.core.network.data.TransferTryResponse
import com.peltatia.core.network.data.WalletResponse
import com.peltatia.fluxy.Dispatcher
import com.peltatia.fluxy.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collect
import retrofit2.HttpException

class ErrorPaymentViewModel(
    private val dispatcher: Dispatcher,
    private val walletStore: WalletStore,
    private val paymentsApi: PaymentsApi
) : ViewModel() {

    /**
     * In this class only cards and transfers are ever set, so wallet and bankAccounts stay null. A
     * null list means not loaded yet or Empty.
     */
    data class ViewData(
        val wallet: WalletResponse?,
        val cards: List<CardResponse>?,
        val bankAccounts: List<BankAccountResponse>?,
        val transfers: List<TransferResponse>?
    )

    val viewData = MutableLiveData<Result<ViewData>>()
    val needToVerify = MutableLiveData<Result<Boolean>>()

    /**
     * A running snapshot that each emission copies into. This keeps cards when only transfers
     * change, and tryPay reads transfers from it.
     */
    private var data = ViewData(null, null, null, null)

    init {
        try {
            viewModelScope.launch {
                walletStore.flow(true).collect {
                    withContext(Dispatchers.Main) {
                        // Cards are handled before transfers in the same emission, so viewData can
                        // receive two posts. Because postValue keeps only the latest value before
                        // the main thread runs, cards Failure followed by transfers Success will
                        // likely reach observers as Success.
                        when (val cards = it.cardsResult) {
                            is Result.Empty -> {
                                data = data.copy(cards = null)
                                viewData.postValue(Result.Success(data))
                            }
                            is Result.Success -> {
                                data = data.copy(cards = cards.value)
                                viewData.postValue(Result.Success(data))
                            }
                            is Result.Failure -> {
                                viewData.postValue(Result.Failure(cards.exception))
                            }
                            is Result.Loading -> {
                                viewData.postValue(Result.Loading())
                            }
                        }

                        when (val transfer = it.transferResult) {
                            is Result.Empty -> {
                                data = data.copy(transfers = null)
                                viewData.postValue(Result.Success(data))
                            }
                            is Result.Success -> {
                                data = data.copy(cards = data.cards, transfers = transfer.value)
                                viewData.postValue(Result.Success(data))
                            }
                            is Result.Failure -> {
                                viewData.postValue(Result.Failure(transfer.exception))
                            }
                            is Result.Loading -> {
                                viewData.postValue(Result.Loading())
                            }
                        }
                        // Any value other than true posts a Failure with no exception. Here
                        // Failure means no verification is needed rather than an error.
                        when (it.needToVerify) {
                            true -> {
                                needToVerify.postValue(Result.Success(true))
                            }
                            else -> {
                                needToVerify.postValue(Result.Failure())
                            }
                        }
                    }
                }
            }
            dispatcher.dispatch(RequestGetWalletAction())
        } catch (e: Exception) {
            // This catches only exceptions thrown while launching and dispatching. An exception
            // inside the collector is not caught here.
            Log.e("SAM_Model", "Error $e")
        }
    }


    /**
     * Posts Loading at once. The updated state arrives only through the store flow collected in
     * init.
     */
    fun deletePayCard() {
        viewData.postValue(Result.Loading())
        dispatcher.dispatch(RequestDeleteCard())
    }


    fun tryPay() {
        viewModelScope.launch {
            try {
                viewData.postValue(Result.Loading())
                // Only the first transfer is retried, marked PAID for its debitedUserId. If
                // transfers is null, the call is skipped but the refresh below still runs. An
                // empty list throws IndexOutOfBoundsException, which is posted as Failure(e).
                data.transfers?.get(0)?.let { transfer ->
                    paymentsApi.tryPayment(
                        TransferTryResponse(
                            debitedUser = transfer.debitedUserId,
                            TransferState.PAID
                        )
                    )
                }
                // Refreshes the wallet so the collector posts fresh state in place of Loading.
                dispatcher.dispatch(RequestGetWalletAction())
            } catch (e: HttpException) {
                viewData.postValue(Result.Failure())
                // A 404 dispatches a cards-completed action carrying Empty. Other HTTP codes only
                // post a Failure with no exception.
                if (e.code() == 404) {
                    dispatcher.dispatch(RequestGetCardsCompleted(Result.Empty()))
                }
            } catch (e: Exception) {
                viewData.postValue(Result.Failure(e))
            }
        }
    }

}
