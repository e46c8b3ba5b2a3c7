/*
 * Registers a payment card for the signed-in user and shows the wallet's card list. saveCreditCard
 * fetches registration data for the user and sends the card details to MangoPay. It then either
 * posts a failure or dispatches the raw response as RequestSetCard. The wallet store's state flow,
 * collected from construction, returns the resulting card list through the same paymentLiveData,
 * so observers get both errors and cards there.
 */
package com.peltatia.features.wallet

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.peltatia.core.domain.session.SessionStore
import com.peltatia.core.domain.wallet.RequestSetCard
import com.peltatia.core.domain.wallet.SessionState as WalletSessionState
import com.peltatia.core.domain.wallet.WalletStore
import com.peltatia.core.network.apis.MangopayApi
import com.peltatia.core.network.apis.PaymentsApi
import com.peltatia.core.network.data.CardResponse
import com.peltatia.core.network.data.TYPE_OF_CARD
import com.peltatia.fluxy.Dispatcher
import com.peltatia.fluxy.FluxyStore
import com.peltatia.fluxy.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AddPayMethodViewModel(
    private val paymentsApi: PaymentsApi,
    private val mangopayApi: MangopayApi,
    private val sessionStore: SessionStore,
    private val dispatcher: Dispatcher,
    private val walletStore: WalletStore
) : ViewModel() {

    /**
     * Receives failures from saveCreditCard and every cardsResult the wallet store emits.
     */
    val paymentLiveData = MutableLiveData<Result<List<CardResponse>>>()

    fun saveCreditCard(cardNumber: String, cardCv: String, cardExpirationDate: String): Job =
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val userData = sessionStore.state.userData
                // If the session holds no successful user data, nothing is posted and the call
                // ends silently.
                if (userData is Result.Success) {
                    val cardData = paymentsApi.getCardUrl(userData.value.id)
                    val response = mangopayApi.setCard(
                        cardData.cardRegistrationURL, cardData.accessKey,
                        cardData.preregistrationData, cardNumber, cardExpirationDate, cardCv
                    )
                    // The body is read once as text, then both checked for error codes and
                    // forwarded unchanged.
                    val byteStream = response.string()
                    if (byteStream.isMangoPayError()) {
                        paymentLiveData.postValue(Result.Failure(Exception("Error add card")))
                    } else {
                        dispatcher.dispatch(RequestSetCard(byteStream))
                    }
                }
            } catch (e: Exception) {
                // Exceptions from either network call or from reading the body reach observers as
                // a failure.
                paymentLiveData.postValue(Result.Failure(e))
            }
        }

    /**
     * Collection runs from construction for the life of viewModelScope; each emitted state is cast
     * to the wallet SessionState.
     */
    init {
        (walletStore as FluxyStore<*>)
            .flow(true)
            .onEach {
                withContext(Dispatchers.Main) {
                    paymentLiveData.postValue((it as WalletSessionState).cardsResult)
                }
            }
            .launchIn(viewModelScope)
    }

    fun setTypeofCard(cardNumber: String): TYPE_OF_CARD =
        when {
            cardNumber.startsWith(prefixVisa) -> TYPE_OF_CARD.VISA
            // Three-character prefixes are compared as strings, so the order is lexicographic. For
            // example, "520" lies between "50" and "56", giving CB_VISA_MASTERCARD, but "560"
            // sorts above "56". A number shorter than three characters that doesn't start with 4
            // makes substring throw.
            cardNumber.substring(0, 3) > minimunNumberToBeMastercard
                    && cardNumber.substring(0, 3) < maximumNumberToBeMastercard -> TYPE_OF_CARD.CB_VISA_MASTERCARD
            // "340" falls between "33" and "38", giving AMEX; any other prefix defaults to VISA.
            cardNumber.substring(0, 3) > minimunNumberToBeAmex
                    && cardNumber.substring(0, 3) < maximumNumberToBeAmex -> TYPE_OF_CARD.AMEX
            else -> TYPE_OF_CARD.VISA
        }

    // The MangoPay registration response carries its error code after an '='
    private suspend fun String.isMangoPayError(): Boolean {
        // A piece must equal a code exactly. "errorCode=02625" yields "02625" and matches, but
        // "errorCode=02625&x" does not.
        val errorCode = split("=")
        return errorCode.contains(INVALID_CARD_NUMBER) ||
                errorCode.contains(INVALID_DATE) ||
                errorCode.contains(INVALID_CCV_NUMBER) ||
                errorCode.contains(CARD_EXPIRED)
    }

    companion object {
        private const val INVALID_CARD_NUMBER = "02625"
        private const val INVALID_DATE = "02626"
        private const val INVALID_CCV_NUMBER = "02627"
        private const val CARD_EXPIRED = "02624"
        private const val prefixVisa = "4"
        private const val minimunNumberToBeMastercard = "50"
        private const val maximumNumberToBeMastercard = "56"
        private const val minimunNumberToBeAmex = "33"
        private const val maximumNumberToBeAmex = "38"
    }
}
