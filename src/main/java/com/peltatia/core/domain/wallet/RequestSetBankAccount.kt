/*
 * Action carrying the IBAN and postal address fields, all non-null strings, for saving a bank
 * account.
 */
package com.peltatia.core.domain.wallet

import com.peltatia.fluxy.BaseAction

data class RequestSetBankAccount(val iban: String, val address: String, val extraAddress: String, val city: String, val region: String, val zip: String, val country: String) :
    BaseAction
