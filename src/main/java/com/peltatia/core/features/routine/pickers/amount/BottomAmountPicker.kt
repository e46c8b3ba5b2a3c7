/*
 * Shows a bottom screen where the user picks a trip price with an AmountPicker, starting from
 * values that AmountViewModel calculates from the route distance. onViewCreated starts observing
 * amountLiveData, then asks for a calculation; the observer sets the picker's range, the
 * recommended-price label and the quantity. CreateRoutineViewModel is scoped to the activity, so
 * the route is read from it and the saved amount is written back to it. Saving stores the picker's
 * quantity and moves on to TripResumePicker.
 */
package com.peltatia.core.features.routine.pickers.amount

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.peltatia.core.R
import com.peltatia.core.common.base.BaseFragment
import com.peltatia.core.common.extensions.getReadablePrice
import com.peltatia.core.common.utils.applyThemeBgColor
import com.peltatia.core.common.utils.applyThemeTextColor
import com.peltatia.core.common.utils.getSecondaryColor
import com.peltatia.core.databinding.RoutineBottomAmountLayoutBinding
import com.peltatia.core.extensions.activityScopedFragmentViewModel
import com.peltatia.core.extensions.viewModel
import com.peltatia.core.features.commons.AmountPicker
import com.peltatia.core.init.HoopConstants
import com.peltatia.core.utils.setOnSingleClickListener
import com.peltatia.features.routine.create.CreateRoutineViewModel
import com.peltatia.features.routine.pickers.resume.TripResumePicker
import timber.log.Timber

class BottomAmountPicker : BaseFragment() {

    private lateinit var binding: RoutineBottomAmountLayoutBinding

    private val viewModel by viewModel<AmountViewModel>()

    /**
     * Scoped to the activity so the route and the chosen amount are shared with the other
     * routine-creation screens.
     */
    private val createRoutineViewModel by activityScopedFragmentViewModel<CreateRoutineViewModel>()

    companion object {
        fun newInstance(): BottomAmountPicker {
            return BottomAmountPicker()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = RoutineBottomAmountLayoutBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registers amountObserver, which applies each value that calculateAmount publishes.
        setUpObservers()
        // With no route nothing is calculated, and the picker keeps the seed value set at the end
        // of this method.
        createRoutineViewModel.getRoutineRoute()?.let {
            viewModel.calculateAmount(it.distance)
        }
        // The listener only logs; the value saved is read from the picker when the save button is
        // clicked.
        binding.apPrice.setOnListener(object : AmountPicker.Listener {
            override fun onQuantityListener(quantity: Float, money: String) {
                Timber.d("Cantidad $quantity $money")
            }

            override fun onMinimumReached() {}

            override fun onMaximumReached() {}

        })
        binding.btSave.setOnSingleClickListener {
            // This stored amount is what amountObserver later reads back through getAmount, so it
            // wins over the calculated amount.
            createRoutineViewModel.setAmount(binding.apPrice.getQuantity())
            createRoutineViewModel.continueTo(
                screen = TripResumePicker.newInstance(),
                title = R.string.detail_trip_title
            )
        }
        // Does nothing until amountLiveData holds a value.
        binding.recommendedPrice.setOnSingleClickListener {
            viewModel.amountLiveData.value?.let {
                binding.apPrice.setQuantity(it.recommended)
            }
        }
        // Seeds the picker with the last calculated amount, or 0f if there is none yet;
        // amountObserver replaces it when it runs.
        binding.apPrice.setQuantity(viewModel.amountLiveData.value?.amount ?: 0f)
    }

    private fun setUpObservers() {
        viewModel.amountLiveData.observe(viewLifecycleOwner,amountObserver)
    }
    override fun applySecondaryColor() {
        getSecondaryColor().run {
            binding.btSave.applyThemeBgColor(this)
            binding.recommendedPrice.applyThemeTextColor(this)
        }
    }

    /**
     * Sets the minimum and maximum before any quantity, then puts the calculated amount on the
     * picker.
     */
    private val amountObserver = Observer<AmountUIModel> {
        binding.apPrice.setMinimum(it.min)
        binding.apPrice.setMaximum(it.max)
        // The label joins the readable recommended price with the per-km average and the currency
        // symbol.
        binding.recommendedPrice.text =
            "${it.recommended.getReadablePrice()} (${HoopConstants.avgAmountPerKm()} ${HoopConstants.moneyConfig.currencySymbol}/km)"
        binding.apPrice.setQuantity(it.amount)

        // A previously chosen amount takes precedence over the recommended one
        createRoutineViewModel.getAmount()?.let {
            binding.apPrice.setQuantity(it.toFloat())
        }
    }
}
