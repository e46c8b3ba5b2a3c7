/*
 * Bridges a payments API to a Fluxy dispatcher for wallet, card, bank account and failed-transfer
 * data. Each public method returns at once and launches a GlobalScope coroutine that reads the
 * signed-in user from the session store, calls the API with that user's id, and reports the
 * outcome by dispatching a completion action that wraps a Result. A user state other than
 * Result.Success produces a Failure with the message "Not user". A 404 from the API is mostly
 * reported as Result.Empty or an empty list, not as an error. Some mutations report success only
 * by dispatching a follow-up request action or by calling a fetch method again.
 */
package com.peltatia.core.domain.wallet

import com.peltatia.core.domain.session.SessionStore
import com.peltatia.core.network.apis.PaymentsApi
import com.peltatia.fluxy.Dispatcher
import com.peltatia.fluxy.Result
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import retrofit2.HttpException

/**
 * Holds no state of its own; the user comes from sessionStore on every call, so results always
 * reflect the session at the moment the coroutine runs, not when the method was called.
 */
class WalletControllerImpl(
    private val walletApi: PaymentsApi,
    private val dispatcher: Dispatcher,
    private val sessionStore: SessionStore
) : WalletController {
    /**
     * Builds one combined WalletStatus from four sequential API calls and dispatches a single
     * RequestGetWalletActionCompleted. The wallet itself has no 404 fallback, so any failure there
     * fails the whole status, while cards, accounts and transfers each fall back to an empty list
     * on 404.
     */
    override fun getWallet() {
        GlobalScope.launch {
            when (val user = sessionStore.state.userData) {
                is Result.Success -> try {
                    // Runs first; a failure here skips the card, account and transfer calls
                    // entirely and goes straight to the outer catch.
                    val wallet = walletApi.getWallet(user.value.id)

                    // getCards returns one card, which is wrapped into a one-element list. A 404
                    // becomes an empty list, and any other HTTP error is rethrown to the outer
                    // catch, failing the whole wallet.
                    val cards = try {
                        listOf(walletApi.getCards(user.value.id))
                    } catch (e: HttpException) {
                        if (e.code() == 404) emptyList() else throw e
                    }

                    // Same pattern as cards: one account becomes a one-element list, 404 becomes
                    // empty, and other codes are rethrown.
                    val accounts = try {
                        listOf(walletApi.getBankAccounts(user.value.id))
                    } catch (e: HttpException) {
                        if (e.code() == 404) emptyList() else throw e
                    }

                    // Unlike the two calls above, this result is already a list and is used as
                    // returned.
                    val transfers = try {
                        walletApi.getMyTransfersFailed(user.value.id)
                    } catch (e: HttpException) {
                        if (e.code() == 404) emptyList() else throw e
                    }

                    dispatcher.dispatch(
                        RequestGetWalletActionCompleted(
                            Result.Success(WalletStatus(wallet, cards, accounts, transfers))
                        )
                    )
                } catch (e: Exception) {
                    // Catches rethrown HttpExceptions as well as any other exception, so a single
                    // failing call yields one Failure for the whole status rather than a partial
                    // WalletStatus.
                    dispatcher.dispatch(
                        RequestGetWalletActionCompleted(
                            Result.Failure(e)
                        )
                    )
                }
                else -> dispatcher.dispatch(
                    RequestGetWalletActionCompleted(
                        Result.Failure(Exception("Not user"))
                    )
                )
            }
        }
    }

    /**
     * A successful delete dispatches no completion action; it dispatches RequestGetCards instead.
     * Errors are reported as a card-list completion, with 404 mapped to Empty.
     */
    override fun deleteCard() {
        GlobalScope.launch {
            when (val user = sessionStore.state.userData) {
                is Result.Success ->
                    try {
                        // Only the user id is passed, so the call names no particular card.
                        walletApi.deleteCard(user.value.id)
                        dispatcher.dispatch(RequestGetCards())
                    } catch (e: HttpException) {
                        if (e.code() == 404) {
                            dispatcher.dispatch(RequestGetCardsCompleted(Result.Empty()))
                        } else {
                            dispatcher.dispatch(RequestGetCardsCompleted(Result.Failure(e)))
                        }
                    } catch (e: Exception) {
                        dispatcher.dispatch(RequestGetCardsCompleted(Result.Failure(e)))
                    }
                else -> dispatcher.dispatch(
                    RequestGetCardsCompleted(
                        Result.Failure(
                            Exception("Not user")
                        )
                    )
                )
            }
        }
    }

    /**
     * Fetches the user's single card and reports it as a one-element list. 404 is reported as
     * Empty, not as a Failure, so listeners can tell "no card" apart from an error.
     */
    override fun getCards() {
        GlobalScope.launch {
            when (val user = sessionStore.state.userData) {
                is Result.Success ->
                    try {
                        val card = walletApi.getCards(user.value.id)
                        dispatcher.dispatch(
                            RequestGetCardsCompleted(
                                Result.Success(
                                    listOf(card)
                                )
                            )
                        )
                    } catch (e: HttpException) {
                        // The HttpException branch must come before the general Exception branch;
                        // if it came second it would be unreachable and 404 would become a
                        // Failure.
                        if (e.code() == 404) {
                            dispatcher.dispatch(RequestGetCardsCompleted(Result.Empty()))
                        } else {
                            dispatcher.dispatch(RequestGetCardsCompleted(Result.Failure(e)))
                        }
                    } catch (e: Exception) {
                        dispatcher.dispatch(RequestGetCardsCompleted(Result.Failure(e)))
                    }
                else -> dispatcher.dispatch(
                    RequestGetCardsCompleted(
                        Result.Failure(
                            Exception("Not user")
                        )
                    )
                )
            }
        }
    }

    /**
     * Registers a card from the dataRegistration string. On success it dispatches
     * RequestVerifyCard instead of a completion. Errors are reported through
     * RequestGetCardsCompleted, not a verify action.
     */
    override fun setCards(dataRegistration: String) {
        GlobalScope.launch {
            when (val user = sessionStore.state.userData) {
                is Result.Success -> try {
                    // addCard returns a response rather than throwing, so an unsuccessful status
                    // is turned into an HttpException here. This lets it reuse the catch below,
                    // where 404 becomes Empty and other codes become Failure.
                    walletApi.addCard(user.value.id, dataRegistration).let { if (!it.isSuccessful) throw HttpException(it) }
                    dispatcher.dispatch(RequestVerifyCard())
                } catch (e: HttpException) {
                    if (e.code() == 404) {
                        dispatcher.dispatch(RequestGetCardsCompleted(Result.Empty()))
                    } else {
                        dispatcher.dispatch(RequestGetCardsCompleted(Result.Failure(e)))
                    }
                } catch (e: Exception) {
                    dispatcher.dispatch(RequestGetCardsCompleted(Result.Failure(e)))
                }
                else -> dispatcher.dispatch(
                    RequestGetCardsCompleted(
                        Result.Failure(
                            Exception("Not user")
                        )
                    )
                )
            }
        }
    }

    /**
     * Does the same fetch as getCards but reports through RequestVerifyCardCompleted, so a
     * verification step can look for the card without touching the card-list result.
     */
    override fun verifyCard() {
        GlobalScope.launch {
            when (val user = sessionStore.state.userData) {
                is Result.Success ->
                    try {
                        val card = walletApi.getCards(user.value.id)
                        dispatcher.dispatch(RequestVerifyCardCompleted(Result.Success(listOf(card))))
                    } catch (e: HttpException) {
                        if (e.code() == 404) {
                            dispatcher.dispatch(RequestVerifyCardCompleted(Result.Empty()))
                        } else {
                            dispatcher.dispatch(RequestVerifyCardCompleted(Result.Failure(e)))
                        }
                    } catch (e: Exception) {
                        dispatcher.dispatch(RequestVerifyCardCompleted(Result.Failure(e)))
                    }
                else -> dispatcher.dispatch(
                    RequestVerifyCardCompleted(
                        Result.Failure(Exception("Not user"))
                    )
                )
            }
        }
    }

    /**
     * Mirrors deleteCard for bank accounts: success dispatches RequestGetBankAccount, and errors
     * go to the bank-account completion action, with 404 reported as Empty.
     */
    override fun deleteBankAccounts() {
        GlobalScope.launch {
            when (val user = sessionStore.state.userData) {
                is Result.Success ->
                    try {
                        walletApi.deleteBankAccount(user.value.id)
                        dispatcher.dispatch(RequestGetBankAccount())
                    } catch (e: HttpException) {
                        if (e.code() == 404) {
                            dispatcher.dispatch(
                                RequestGetBankAccountCompleted(
                                    Result.Empty()
                                )
                            )
                        } else {
                            dispatcher.dispatch(RequestGetBankAccountCompleted(Result.Failure(e)))
                        }
                    } catch (e: Exception) {
                        dispatcher.dispatch(RequestGetBankAccountCompleted(Result.Failure(e)))
                    }
                else -> dispatcher.dispatch(
                    RequestGetBankAccountCompleted(
                        Result.Failure(
                            Exception("Not user")
                        )
                    )
                )
            }
        }
    }

    /**
     * Fetches the user's single bank account and wraps it in a one-element list. 404 becomes Empty
     * and other failures become Failure. setBankAccount also calls this method after a successful
     * save.
     */
    override fun getBankAccounts() {
        GlobalScope.launch {
            when (val user = sessionStore.state.userData) {
                is Result.Success -> try {
                    val bankAccount = walletApi.getBankAccounts(user.value.id)
                    dispatcher.dispatch(RequestGetBankAccountCompleted(Result.Success(listOf(bankAccount))))
                } catch (e: HttpException) {
                    if (e.code() == 404) {
                        dispatcher.dispatch(RequestGetBankAccountCompleted(Result.Empty()))
                    } else {
                        dispatcher.dispatch(RequestGetBankAccountCompleted(Result.Failure(e)))
                    }
                } catch (e: Exception) {
                    dispatcher.dispatch(RequestGetBankAccountCompleted(Result.Failure(e)))
                }
                else -> dispatcher.dispatch(
                    RequestGetBankAccountCompleted(
                        Result.Failure(
                            Exception("Not user")
                        )
                    )
                )
            }
        }
    }

    /**
     * Sends the account details unchanged to the API. The result arrives through
     * RequestGetBankAccountCompleted, either directly as a Failure or from the later
     * getBankAccounts reload.
     */
    override fun setBankAccount(
        mangopayId: String,
        iban: String,
        address: String,
        extraAddress: String,
        city: String,
        region: String,
        zip: String,
        country: String
    ) {
        GlobalScope.launch {
            when (val user = sessionStore.state.userData) {
                is Result.Success -> try {
                    // setBankAccount returns a Response, so a non-2xx status arrives here as a
                    // code rather than a thrown HttpException. 422 and every other non-2xx code
                    // become a failure; a successful save falls through to reloading the accounts.
                    val bankAccountResponse = walletApi.setBankAccount(
                        user.value.id,
                        mangopayId,
                        iban,
                        address,
                        extraAddress,
                        city,
                        region,
                        zip,
                        country
                    )
                    // 422 means the server rejected the IBAN
                    if (bankAccountResponse.code() == 422) {
                        // Error is a Throwable but not an Exception, so Result.Failure here holds
                        // a different type from the other branches; code that casts the failure to
                        // Exception would miss this case.
                        dispatcher.dispatch(RequestGetBankAccountCompleted(Result.Failure(Error("El IBAN introducido es incorrecto"))))
                    } else if (!bankAccountResponse.isSuccessful) {
                        dispatcher.dispatch(RequestGetBankAccountCompleted(Result.Failure(HttpException(bankAccountResponse))))
                    } else {
                        // Launches a separate coroutine that reads the session again. The success
                        // completion comes from that fetch, so a 404 there still reports Empty
                        // even though the save succeeded.
                        getBankAccounts()
                    }
                } catch (e: Exception) {
                    dispatcher.dispatch(RequestGetBankAccountCompleted(Result.Failure(e)))
                }
                else -> dispatcher.dispatch(
                    RequestGetBankAccountCompleted(
                        Result.Failure(
                            Exception("Not user")
                        )
                    )
                )
            }
        }
    }

    /**
     * Has no 404 branch, unlike the transfers fallback in getWallet. Here a 404 arrives as an
     * HttpException and is reported as a Failure, not as an empty list.
     */
    override fun getTransfers() {
        GlobalScope.launch {
            when (val user = sessionStore.state.userData) {
                is Result.Success -> try {
                    val transfers = walletApi.getMyTransfersFailed(user.value.id)
                    dispatcher.dispatch(RequestGetTransfersCompleted(Result.Success(transfers)))
                } catch (e: Exception) {
                    dispatcher.dispatch(RequestGetTransfersCompleted(Result.Failure(e)))
                }
                else -> dispatcher.dispatch(
                    RequestGetTransfersCompleted(
                        Result.Failure(
                            Exception("Not user")
                        )
                    )
                )
            }
        }
    }

    override fun getKycStatus() {
    }
}
