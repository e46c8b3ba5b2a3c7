/*
 * Shows the failed-payment screen: the total owed across failed transfers, the date of the first
 * failure and the first stored card, with actions to retry, add a card, verify a card or open
 * Intercom. ErrorPaymentViewModel's viewData fills the transfer and card views, and its
 * needToVerify result leads to card verification. AddPayMethodViewModel's paymentLiveData reports
 * progress of the add-card dialog. The dialog and binding are lateinit fields set in onCreateView,
 * so onViewCreated and the color hooks rely on that call having run first.
 */
package com.peltatia.core.features.wallet

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import com.peltatia.core.R
import com.peltatia.core.base.BaseFragmentNoBottomBar
import com.peltatia.core.common.extensions.getReadablePrice
import com.peltatia.core.common.extensions.isPaymentsFeatureEnabled
import com.peltatia.core.common.utils.getPrimaryColor
import com.peltatia.core.common.utils.getSecondaryColor
import com.peltatia.core.databinding.FragmentWalletPaymentErrorBinding
import com.peltatia.core.extensions.viewModel
import com.peltatia.core.network.data.TYPE_OF_CARD
import com.peltatia.features.wallet.AddPayMethodDialog
import com.peltatia.features.wallet.AddPayMethodViewModel
import com.peltatia.features.wallet.ErrorPaymentViewModel
import com.peltatia.fluxy.Result
import io.intercom.android.sdk.Intercom
import java.text.SimpleDateFormat
import java.util.Locale
import timber.log.Timber

class ErrorPaymentMethodFragment : BaseFragmentNoBottomBar() {
    private val viewModel: ErrorPaymentViewModel by viewModel()
    private val addPaymentViewModel: AddPayMethodViewModel by viewModel()

    private lateinit var binding: FragmentWalletPaymentErrorBinding
    private lateinit var payMethodDialog: AddPayMethodDialog

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // The dialog shares the fragment's add-payment view model, so what it submits comes back
        // through the paymentLiveData observer set up in onViewCreated.
        payMethodDialog = AddPayMethodDialog(requireContext(), inflater, addPaymentViewModel)
        binding = FragmentWalletPaymentErrorBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        binding.btAddPayMethod.setOnClickListener {
            // When the payments feature is off, this button does nothing at all.
            if (requireContext().isPaymentsFeatureEnabled()) {
                payMethodDialog.show()
            }
        }
        binding.btTry.setOnClickListener {
            viewModel.tryPay()
        }
        binding.btVerifyCard.setOnClickListener {
            findNavController().navigate(R.id.action_errorPaymentMethodFragment_to_walletVerifyCard)
        }
        binding.fabBtn.setOnClickListener {
            Intercom.client().present()
        }
        // Observing with viewLifecycleOwner ties the observer to the view, so no update reaches a
        // binding whose view is gone.
        addPaymentViewModel.paymentLiveData.observe(viewLifecycleOwner, Observer {
            val isLoading = it is Result.Loading
            // Every result other than Loading clears the spinner, including Success and Empty,
            // which do nothing else here.
            if (!isLoading) cancelLoading()
            when (it) {
                is Result.Success -> {
                }
                is Result.Loading -> {
                    // The dialog closes as soon as submission starts, before the spinner is shown.
                    payMethodDialog.dismiss()
                    loading()
                }
                is Result.Empty -> {
                }
                is Result.Failure -> {
                    payMethodDialog.dismiss()
                    onError(getString(R.string.add_card_fail), it, this)
                }
            }
        })
        viewModel.viewData.observe(viewLifecycleOwner, Observer
        {
            val isLoading = it is Result.Loading
            if (!isLoading) cancelLoading()

            when (it) {
                is Result.Success -> {
                    // A null transfer list leaves the amount and date untouched; an empty list is
                    // read as nothing owed and leaves the screen.
                    if (it.value.transfers != null) {
                        if (!it.value.transfers.isNullOrEmpty()) {
                            if (it.value.transfers!![0].failedAt != null) {
                                // Only the first transfer's failure time is shown, formatted
                                // day/month/year and substituted for the {{date}} placeholder.
                                binding.tvDate.text = getString(R.string.card_error_date).replace("{{date}}", SimpleDateFormat("dd/MM/yyyy").format(it.value.transfers!![0].failedAt!!))
                            }
                            // Sum of the transfer amounts, converted from cents
                            val quantity = (it.value.transfers!!.map { ta -> ta.amount.toFloat() }.sum() / 100).toString()
                            // For example, amounts 1250 and 500 sum to 1750, divide to 17.5 and
                            // give the string "17.5", which parses back and is shown through
                            // getReadablePrice; a string that does not parse is shown as is.
                            quantity.toFloatOrNull()
                                ?.let { price ->
                                    binding.tvQuantity.text = getReadablePrice(price)
                                } ?: kotlin.run {
                                binding.tvQuantity.text = quantity
                            }
                        } else {
                            try {
                                // navigate throws when the action is not available from the
                                // current destination, for instance if a later emission arrives
                                // after the screen has already been left, so the error is only
                                // logged.
                                findNavController().navigate(R.id.action_errorPaymentMethodFragment_to_homeFragment)
                            } catch (ex: Exception) {
                                Timber.e(ex)
                            }
                        }
                    }
                    val cards = it.value.cards
                    if (!cards.isNullOrEmpty()) {
                        binding.vCreditCard.root.visibility = View.VISIBLE
                        // Only the first card in the list is shown and acted on.
                        it.value.cards!!.get(index = 0).let { card ->
                            binding.vCreditCard.tvCardNumber.text =
                                card.type.name.capitalize(Locale.ROOT) + " " + card.number
                            binding.vCreditCard.ivCardIcon.setImageDrawable(
                                ContextCompat.getDrawable(
                                    requireContext(),
                                    when (card.type) {
                                        TYPE_OF_CARD.VISA -> R.drawable.tarjeta_visa_png
                                        TYPE_OF_CARD.CB_VISA_MASTERCARD -> R.drawable.tarjeta_mastercard_png
                                        TYPE_OF_CARD.AMEX -> R.drawable.tarjeta_visa_png
                                    }
                                )
                            )
                            binding.vCreditCard.ivDelete.setOnClickListener {
                                // The delete call takes no argument, so the view model decides
                                // which card is removed.
                                viewModel.deletePayCard()
                            }
                            // A card whose status is true allows a retry and blocks adding another
                            // card; otherwise the verify button and a red pending-verification
                            // message are shown and retry is disabled.
                            if(cards[0].status){
                                binding.btVerifyCard.visibility = View.GONE
                                binding.btAddPayMethod.visibility = View.VISIBLE
                                binding.vCreditCard.tvSelectedCard.visibility = View.VISIBLE
                                binding.vCreditCard.tvFailureCard.visibility = View.GONE
                                binding.btAddPayMethod.isEnabled = false
                                binding.btTry.isEnabled = true
                            }else {
                                binding.btVerifyCard.visibility = View.VISIBLE
                                binding.btAddPayMethod.visibility = View.GONE
                                binding.vCreditCard.tvSelectedCard.visibility = View.GONE
                                binding.vCreditCard.tvFailureCard.visibility = View.VISIBLE
                                binding.btAddPayMethod.isEnabled = true
                                binding.btTry.isEnabled = false

                                binding.vCreditCard.tvFailureCard.text = getString(R.string.pending_verification_card)
                                binding.vCreditCard.tvFailureCard.setTextColor(ContextCompat.getColor(requireContext(),R.color.red))
                            }

                        }
                    }else {
                        // With no card, adding one is the only enabled action, and the card view
                        // and verify button are hidden.
                        binding.btAddPayMethod.isEnabled = true
                        binding.btTry.isEnabled = false
                        binding.btVerifyCard.visibility = View.GONE
                        binding.vCreditCard.root.visibility = View.GONE
                    }
                }
                is Result.Loading -> {
                    loading()
                }
                is Result.Failure -> {
                    // A failure without an exception message is reported with an empty message
                    // string.
                    onError(it.exception?.message ?: "", it, this)
                }
                is Result.Empty -> {
                }
            }
        })
        viewModel.needToVerify.observe(viewLifecycleOwner, Observer
        {
            // Only a successful result acts: it closes the add-card dialog and opens card
            // verification, while other results are ignored.
            when (it){
                is Result.Success -> {
                    payMethodDialog.dismiss()
                    findNavController().navigate(R.id.action_errorPaymentMethodFragment_to_walletVerifyCard)
                }
                else -> {}
            }
        })
    }

    override fun applyPrimaryColor() {
        getPrimaryColor()
        // Only requires the binding to be initialized
        binding
    }

    override fun applySecondaryColor() {
        val c = getSecondaryColor()
        // parseColor accepts forms such as #RRGGBB and throws IllegalArgumentException on a string
        // it cannot parse.
        binding.fabBtn.backgroundTintList = ColorStateList.valueOf(Color.parseColor(c))

    }


    /**
     * Links the toolbar to the nav controller, then makes both its navigation icon and the system
     * back press call navigateUp.
     */
    private fun setupToolbar() {
        NavigationUI.setupWithNavController(
                binding.includedToolbar.toolbar,
                findNavController(),
                AppBarConfiguration.Builder().build()
        )
        binding.includedToolbar.toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }
        // Passing the fragment as owner removes this callback with the fragment's lifecycle, and
        // while it is active, back navigates up instead of the activity's default handling.
        requireActivity().onBackPressedDispatcher.addCallback(this) {

            findNavController().navigateUp()

        }
    }
}
