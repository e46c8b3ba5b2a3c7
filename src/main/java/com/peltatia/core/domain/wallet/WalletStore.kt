/*
 * Keeps the wallet SessionState and changes it through reducers registered per action type in the
 * init block. Each request action first publishes a state with the affected result set to Loading
 * and only then calls the WalletController, so observers see loading before any work starts. The
 * matching completed action later replaces that result with the one it carries. Every reducer
 * builds its new state from the current one with copy, so fields it does not name keep their
 * values.
 */
package com.peltatia.core.domain.wallet

import com.peltatia.core.network.data.WalletResponse
import com.peltatia.fluxy.FluxyStore
import com.peltatia.fluxy.Result

class WalletStore(
    private val controller: WalletController
): FluxyStore<SessionState>() {

    init {

        addNew(reducers, RequestGetWalletAction::class) {
            asNewState(
                state.copy(walletResult = Result.Loading())
            )
            controller.getWallet()
        }

        // A successful wallet load fills all four results at once from one payload, while the
        // other branches change only walletResult, so cards, bank accounts and transfers keep
        // whatever they held before.
        addNew(reducers, RequestGetWalletActionCompleted::class) {
            if (it.result is Result.Success) {
                asNewState(
                    state.copy(
                        walletResult = Result.Success(it.result.value.wallet),
                        cardsResult = Result.Success(it.result.value.cards),
                        bankAccountsResult = Result.Success(it.result.value.bankAccounts),
                        transferResult = Result.Success(it.result.value.transferStatus)
                    )
                )
            } else if (it.result is Result.Loading) {
                asNewState(
                    state.copy(walletResult = Result.Loading())
                )
            } else if (it.result is Result.Failure) {
                asNewState(
                    state.copy(walletResult = Result.Failure(it.result.exception))
                )
            } else if (it.result is Result.Empty) {
                asNewState(
                    state.copy(walletResult = Result.Empty())
                )
            }
        }

        addNew(reducers, RequestGetCards::class) {
            asNewState(
                state.copy(cardsResult = Result.Loading())
            )
            controller.getCards()
        }

        // needToVerify is set to true here and to false only by RequestVerifyCardCompleted, so it
        // marks a verification in progress; it stays null until the first verify request.
        addNew(reducers, RequestVerifyCard::class) {
            asNewState(
                state.copy(cardsResult = Result.Loading(), needToVerify = true)
            )
            controller.verifyCard()
        }

        addNew(reducers, RequestSetCard::class) {
            asNewState(
                state.copy(cardsResult = Result.Loading())
            )
            controller.setCards(it.cardData)
        }

        addNew(reducers, RequestDeleteCard::class) {
            asNewState(
                state.copy(cardsResult = Result.Loading())
            )
            controller.deleteCard()
        }

        // The carried result is copied as it is, whether success, failure or empty, replacing the
        // Loading set by the request.
        addNew(reducers, RequestGetCardsCompleted::class) {
            asNewState(
                state.copy(cardsResult = it.cardsResult)
            )
        }

        addNew(reducers, RequestVerifyCardCompleted::class) {
            asNewState(
                state.copy(cardsResult = it.cardsResult, needToVerify = false)
            )
        }

        addNew(reducers, RequestDeleteBankAccount::class) {
            asNewState(
                state.copy(bankAccountsResult = Result.Loading())
            )
            controller.deleteBankAccounts()
        }

        addNew(reducers, RequestSetBankAccount::class) {
            // Adding a bank account needs the stored wallet's mangopay wallet id, so it proceeds
            // only after the wallet has loaded successfully; a loading, failed or empty wallet
            // turns the request into an immediate failure without calling the controller.
            if (state.walletResult is Result.Success) {
                asNewState(
                    state.copy(bankAccountsResult = Result.Loading())
                )
                // The cast matches the Success check above, and the id comes from the stored
                // wallet, while the address fields come from the action.
                controller.setBankAccount(
                    mangopayId = (state.walletResult as Result.Success<WalletResponse>).value.mangopay.walletId,
                    iban = it.iban,
                    address = it.address,
                    extraAddress = it.extraAddress,
                    city = it.city,
                    region = it.region,
                    zip = it.zip,
                    country = it.country
                )
            } else {
                // The failure carries a fixed message and leaves walletResult unchanged.
                asNewState(
                    state.copy(bankAccountsResult = Result.Failure(Exception("Error al cargar el monedero")))
                )

            }


        }

        addNew(reducers, RequestGetBankAccount::class) {
            asNewState(
                state.copy(bankAccountsResult = Result.Loading())
            )
            controller.getBankAccounts()
        }

        addNew(reducers, RequestGetBankAccountCompleted::class) {
            asNewState(
                state.copy(bankAccountsResult = it.bankAccountsResult)
            )
        }

        addNew(reducers, RequestGetTransfers::class) {
            asNewState(
                state.copy(transferResult = Result.Loading())
            )
            controller.getTransfers()
        }

        // Transfers follow the same request-then-completed pattern as cards and bank accounts.
        addNew(reducers, RequestGetTransfersCompleted::class) {
            asNewState(
                state.copy(transferResult = it.transferResult)
            )
        }

    }

    override fun init() {
    }

}
