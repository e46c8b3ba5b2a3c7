package com.peltatia.features.wallet

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.peltatia.core.common.extensions.getCurrentDateTime
import com.peltatia.core.domain.session.SessionStore
import com.peltatia.core.domain.wallet.RequestGetCards
import com.peltatia.core.domain.wallet.WalletStore
import com.peltatia.core.network.apis.PaymentsApi
import com.peltatia.core.network.data.BrowserInfoRequest
import com.peltatia.core.network.data.CardResponse
import com.peltatia.core.network.data.RecurringCardRegistrationRequest
import com.peltatia.fluxy.Dispatcher
import com.peltatia.fluxy.Result

import java.net.InetAddress
import java.net.NetworkInterface
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Enumeration
import java.util.Locale
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import retrofit2.HttpException

class VerifyCardViewModel constructor(
    private val sessionStore: SessionStore,
    private val walletStore: WalletStore,
    private val paymentsApi: PaymentsApi,
    private val dispatcher: Dispatcher
) : ViewModel() {

    /**
     * Clase que mantiene el estado de la lista de tarjetas de la vista
     *
     * @property cards La lista de tarjetas del usuario
     */
    data class ViewData(val cards: List<CardResponse>?)

    companion object RetryCardStatus {
        /**
         *  Tiempo límite de espera (en segundos) para realizar reintentos solicitando el estado de la operación
         */
        const val MAX_TIME_SECONDS_RETRY = 4
    }

    /**
     * Observable para la vista de la pantalla
     */
    val viewData = MutableLiveData<Result<ViewData>>()

    /**
     * Observable que notifica el URL con el que se van a verificar los datos de la tarjeta de crédito del usuario
     */
    val url = MutableLiveData<Result<String>>()

    /**
     * Observable que notifica el estado en el que se encuentra la operación de subscripción
     */
    val cardStatus = MutableLiveData<Result<Boolean>>()

    private var data: ViewData = ViewData(null)

    // Observa la lista de tarjetas del usuario en el store y actualiza la vista
    init {
        try {
            viewModelScope.launch {
                walletStore.flow(true).collect {
                    withContext(Dispatchers.Main) {
                        when (it.cardsResult) {
                            is Result.Success -> {
                                data = data.copy(cards = it.cardsResult.value)
                                viewData.postValue(Result.Success(data))
                            }
                            is Result.Loading -> {
                                viewData.postValue(Result.Loading())
                            }
                            is Result.Empty -> {
                                // Empty is shown as Success with null cards, so the view treats it
                                // as "no cards" rather than as an error.
                                data = data.copy(cards = null)
                                viewData.postValue(Result.Success(data))
                            }
                            is Result.Failure -> {
                                viewData.postValue(Result.Failure(it.cardsResult.exception))
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(Exception("Verify card error: $e"))
        }
    }

    /**
     * Solicita la subscripción del usuario con las credenciales de su tarjeta
     */
    fun verifyCard(acceptHeader: String, userAgent: String, screenHeight: Int, screenWidth: Int) {
        // Loading is posted before the request starts, so the view reacts immediately.
        url.postValue(Result.Loading())
        viewModelScope.launch {
            try {
                val user = (sessionStore.state).userData
                // The "Z" pattern yields an offset such as "+0130" or "-0500". It is rebuilt as
                // signed total minutes, so "+0130" becomes "+90" and "-0500" becomes "-300".
                val tz = SimpleDateFormat("Z", Locale.getDefault())
                val tzString = tz.format(getCurrentDateTime().time)
                val sign = tzString.substring(0, 1)
                val hours = tzString.substring(1, 3).toInt() * 60
                val min = tzString.substring(3, 5).toInt()
                // The sign is kept as a string prefix so that toInt() further down parses it
                // together with the minutes.
                val tzoffset = sign + (hours + min)

                if (user is Result.Success) {
                    val response = paymentsApi.recurringCardRegistration(
                        user.value.id, RecurringCardRegistrationRequest(
                            getIpAddress(), BrowserInfoRequest(
                                acceptHeader, true, Locale.getDefault().language, 24, screenHeight, screenWidth,
                                tzoffset.toInt(), userAgent, true
                            )
                        )
                    )
                    url.postValue(Result.Success(response.SecureModeRedirectURL))
                }
            } catch (e: Exception) {
                url.postValue(Result.Failure())
                FirebaseCrashlytics.getInstance().recordException(Exception("Error subscribing the user's card: $e"))
            }
        }
    }

    /**
     * Consulta el estado en el que se encuentra la subscripción activa del usuario
     */
    fun checkVerificationStatus() {
        viewModelScope.launch {
            val user = (sessionStore.state).userData
            if (user is Result.Success) {
                // Loading is only posted when a user is logged in. Otherwise cardStatus is left
                // unchanged.
                cardStatus.postValue(Result.Loading())
                try {
                    val initialTime = Date()
                    var cards: List<CardResponse> = callGetCards(userId = user.value.id)
                    var elapsedSeconds =
                        TimeUnit.MILLISECONDS.toSeconds((Date().time - initialTime.time))
                    // Polling stops at the first status that is true, at an empty list, or when
                    // the time limit passes. Each request starts as soon as the previous one
                    // returns.
                    while (cards.isNotEmpty() && !cards.first().status &&
                        elapsedSeconds <= MAX_TIME_SECONDS_RETRY
                    ) {
                        cards = callGetCards(userId = user.value.id)
                        elapsedSeconds =
                            TimeUnit.MILLISECONDS.toSeconds((Date().time - initialTime.time))
                    }
                    // This refreshes the store, so the collector in init republishes viewData with
                    // the final card state.
                    dispatcher dispatch RequestGetCards()
                    // If the list is empty, indexing throws. The catch below then posts Failure,
                    // so a missing card never reports Success.
                    cardStatus.postValue(Result.Success(cards[0].status))
                } catch (exception: Exception) {
                    cardStatus.postValue(Result.Failure())
                }
            }
        }
    }

    /**
     * Solicita la tarjeta de credito con la que el usuario desea realizar pagos
     *
     * @param userId El id del usuario actual
     */
    private suspend fun callGetCards(userId: Int): List<CardResponse> {
        return try {
            val card = paymentsApi.getCards(userId = userId)
            listOf(card)
        } catch (exception: HttpException) {
            when (exception.code()) {
                // A 404 means the user has no card. It becomes an empty list so the polling loop
                // ends instead of failing.
                404 -> {
                    emptyList()
                }
                else -> {
                    // Any other HTTP error reaches the caller's catch and is posted as Failure.
                    throw exception
                }
            }
        }
    }

    /**
     * Devuelve la última dirección IP del dispositivo que no sea de loopback
     */
    private fun getIpAddress(): String {
        // This value is returned when no non-loopback address is found or when enumerating the
        // interfaces throws.
        var ip: String = " "
        try {
            val enumNetworkInterfaces: Enumeration<NetworkInterface> = NetworkInterface.getNetworkInterfaces()
            while (enumNetworkInterfaces.hasMoreElements()) {
                val networkInterface: NetworkInterface = enumNetworkInterfaces.nextElement()
                val enumInetAddress: Enumeration<InetAddress> = networkInterface.getInetAddresses()
                while (enumInetAddress.hasMoreElements()) {
                    val inetAddress: InetAddress = enumInetAddress.nextElement()
                    if (!inetAddress.isLoopbackAddress) {
                        // Later matches overwrite earlier ones, so the last non-loopback address
                        // wins. That address may be IPv4 or IPv6.
                        ip = inetAddress.hostAddress.toString()
                    }
                }
            }
        } catch (ex: Exception) {
            FirebaseCrashlytics.getInstance().recordException(Exception("Error getting the ip address: $ex"))
        }
        return ip
    }
}
