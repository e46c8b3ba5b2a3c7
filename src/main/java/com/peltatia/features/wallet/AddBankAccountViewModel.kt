/*
 * Mirrors the wallet store's bank-account result into viewData for the screen, requests the
 * accounts once on creation, and sends entered address details as a save request. It also finds
 * where the device locale's country falls in an alphabetically sorted country list. Store results
 * arrive through a collector started in init, and writes leave only as dispatched requests.
 */
package com.peltatia.features.wallet

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.peltatia.core.domain.wallet.RequestGetBankAccount
import com.peltatia.core.domain.wallet.RequestSetBankAccount
import com.peltatia.core.domain.wallet.WalletStore
import com.peltatia.core.network.data.BankAccountResponse
import com.peltatia.fluxy.Dispatcher
import com.peltatia.fluxy.Result

import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AddBankAccountViewModel(private val dispatcher: Dispatcher,
                              private val walletStore: WalletStore) : ViewModel() {

    companion object {
        /**
         * Returned by getDefaultCountrySelection when no value matches the locale.
         */
        const val NOT_FOUND = -1
    }

    val viewData = MutableLiveData<Result<List<BankAccountResponse>>>()

    init {
        viewModelScope.launch {
            walletStore.flow(true).collect {
                withContext(Dispatchers.Main) {
                    // Each store result is rewrapped as a fresh Result of the same kind; postValue
                    // keeps only the latest value if several arrive before the main thread runs.
                    when (val bankAccountResult = it.bankAccountsResult) {
                        is Result.Success -> {
                            viewData.postValue(Result.Success(bankAccountResult.value))
                        }
                        is Result.Loading -> {
                            viewData.postValue(Result.Loading())
                        }
                        is Result.Failure -> {
                            viewData.postValue(Result.Failure(bankAccountResult.exception))
                        }
                        is Result.Empty -> {
                            viewData.postValue(Result.Empty())
                        }
                    }
                }
            }
        }

        dispatcher.dispatch(RequestGetBankAccount())
    }

    fun saveBankAccount(iban: String, address: String, extraAddress: String, city: String, region: String, zip: String, country: String) {
        dispatcher.dispatch(RequestSetBankAccount(iban, address, extraAddress, city, region, zip, country))
    }

    fun getDefaultCountrySelection(countries : HashMap<String, String>) : Int {
        var specialCasesDefault = NOT_FOUND
        val countriesList = countries.keys.sortedBy { it }
        // Locale.toString gives a form such as "en_US", so this becomes "EN_US"; only a map value
        // equal to that whole string matches.
        val systemDefaultCountyCode = Locale.getDefault().toString().uppercase(Locale.ROOT)

        if (countries.values.contains(systemDefaultCountyCode)) {
            // A HashMap's keys and values iterate in matching order, so this index picks the
            // paired key; with duplicate values the first wins.
            val indexFromKeys = countries.values.indexOf(systemDefaultCountyCode)
            val countryNameFromFullName = countries.keys.elementAt(indexFromKeys)
            // For example, keys France and Austria sort to [Austria, France], so a match on
            // France's value returns 1.
            specialCasesDefault = countriesList.indexOf(countryNameFromFullName)
        }

        return specialCasesDefault
    }
}
