package com.peltatia.core.features.routine.pickers.amount

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.peltatia.core.base.BaseViewModel
import com.peltatia.core.init.HoopConstants
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class AmountViewModel : BaseViewModel() {

    companion object {
        private const val HUNDRED = 100
        private const val THOUSAND = 1000
        private const val TWO = 2
        private const val ZERO_TWENTY_FIVE = 0.25
    }

    private val _amountLiveData = MutableLiveData<AmountUIModel>()
    val amountLiveData = _amountLiveData

    /**
     * Calculate amount based on distance. Finds the avgAmount and rounds it to 0.25. Also finds
     * the maxAmount and minAmount and rounds them. The amount is the avgAmount, raised to
     * minAmount if below it, or lowered to maxAmount if above it.
     *
     * @param routeDistance Distance of new route in meters!
     */
    fun calculateAmount(routeDistance: Float): Job = viewModelScope.launch(Dispatchers.IO) {
        // Works in hundredths so roundTo can snap to 25-hundredth steps. With 12,345 m at 0.1 per
        // km, 123.45 truncates to 123, rounds to 125, and gives 1.25.
        val avgAmount =
            roundTo(((routeDistance / THOUSAND) * HoopConstants.avgAmountPerKm() * HUNDRED).toInt()) / HUNDRED.toFloat()
        val maxAmount =
            roundTo(
                ((routeDistance / THOUSAND) * HoopConstants.maxAmountPerKm() * HUNDRED).toInt()
            ) / HUNDRED.toFloat()
        val minAmount =
            roundTo(
                ((routeDistance / THOUSAND) * HoopConstants.minAmountPerKm() * HUNDRED).toInt()
            ) / HUNDRED.toFloat()

        /** Clamp avgAmount between minAmount and maxAmount. */
        val mAmount = when {
            // If min exceeds max, min wins because it is checked first.
            avgAmount < minAmount -> minAmount
            avgAmount > maxAmount -> maxAmount
            else -> avgAmount
        }

        // The unclamped average is kept as recommended beside the clamped amount.
        _amountLiveData.postValue(AmountUIModel(avgAmount, minAmount, maxAmount, mAmount))
    }

    /**
     * Rounds amount to a multiple of round: down when the remainder is below half of round,
     * up otherwise.
     */
    private fun roundTo(amount: Int, round: Int = (HUNDRED * ZERO_TWENTY_FIVE).toInt()) =
        if ((amount % round) < (round / TWO))
            /**
             * round / TWO is integer division (25 / 2 = 12), so a remainder of exactly 12 rounds
             * up.
             */
            amount - (amount % round).toInt()
        else
            amount - (amount % round).toInt() + round.toInt()

}
