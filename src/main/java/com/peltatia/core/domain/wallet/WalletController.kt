/*
 * Declares the wallet operations WalletStore calls after marking the affected result as loading;
 * every method returns Unit, so no result comes back through these calls.
 */
package com.peltatia.core.domain.wallet

interface WalletController {
    fun getWallet()
    fun getCards()
    fun verifyCard()
    fun setCards(dataRegistration: String)
    fun deleteCard()
    fun getKycStatus()
    fun setBankAccount(
        mangopayId: String,
        iban: String,
        address: String,
        extraAddress: String,
        city: String,
        region: String,
        zip: String,
        country: String
    )
    fun deleteBankAccounts()
    fun getBankAccounts()
    fun getTransfers()
}
