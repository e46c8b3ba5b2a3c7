/*
 * Shows the user's wallet: balances, the first saved payment card, the first bank account and a
 * button that asks for a payout. onViewCreated wires the toolbar and click listeners, then
 * registers LiveData observers on WalletViewModel with the view lifecycle as owner. Each viewData
 * emission rebuilds the cards, needToVerify opens the card verification screen, and payOutAction
 * turns payout failures into dialogs or messages. The add-payment dialog is built in onCreateView,
 * before any observer can touch it. Two fields remember the last Result object handled by two of
 * the observers, so a value delivered again is ignored.
 */
package com.peltatia.core.features.wallet

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import com.peltatia.core.R
import com.peltatia.core.base.BaseFragmentNoBottomBar
import com.peltatia.core.common.extensions.PreferenceUtils
import com.peltatia.core.common.extensions.getReadablePrice
import com.peltatia.core.common.extensions.isKYCFeatureEnabled
import com.peltatia.core.common.extensions.isPaymentsFeatureEnabled
import com.peltatia.core.common.utils.getSecondaryColor
import com.peltatia.core.databinding.FragmentWalletBinding
import com.peltatia.core.domain.countries.SupportedCountries
import com.peltatia.core.extensions.viewModel
import com.peltatia.core.network.data.TYPE_OF_CARD
import com.peltatia.features.commons.CustomAlertDialog
import com.peltatia.features.wallet.AddPayMethodDialog
import com.peltatia.features.wallet.AddPayMethodViewModel
import com.peltatia.features.wallet.WalletViewModel
import com.peltatia.fluxy.Result
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation

class WalletMainScreenFragment : BaseFragmentNoBottomBar() {

    private lateinit var binding: FragmentWalletBinding
    /**
     * Source of viewData, needToVerify and payOutAction, and the target of the delete and payout
     * calls made from the click listeners.
     */
    private val viewModel: WalletViewModel by viewModel()
    /**
     * Only handed to AddPayMethodDialog; this fragment never reads it directly.
     */
    private val addPaymentViewModel: AddPayMethodViewModel by viewModel()

    /**
     * Built again in each onCreateView and only when a context is present; the viewData,
     * needToVerify and payout observers, and the add button, use it after that point.
     */
    lateinit var payMethodDialog: AddPayMethodDialog
    private var running: Boolean = false
    /**
     * Holds the last needToVerify Result that was handled. The field lives on the fragment, not
     * the view, so when the view is recreated and LiveData hands the same object to the new
     * observer, the identity check skips a second navigation.
     */
    private var lastVerifyResult: Any? = null
    /**
     * Same role as lastVerifyResult for payOutAction, so a recreated view does not show the payout
     * dialog or message again.
     */
    private var lastPayoutResult: Any? = null
    companion object {
        private const val MX_ISO2 = "MX"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated with no parent; binding must be assigned here because every config method in
        // onViewCreated reads it.
        binding = FragmentWalletBinding.inflate(inflater)
        context?.let {
            payMethodDialog = AddPayMethodDialog(it, inflater, addPaymentViewModel)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The config methods only attach listeners and payOutAction's observer; configObservers
        // runs last, when all views it fills are already set up.
        setupToolbar()
        configResume()
        configPayMethod()
        configBankAccount()
        configPayout()
        configObservers()
    }

    override fun onResume() {
        super.onResume()

        // The observers are registered in onViewCreated with the view lifecycle as owner. They
        // stay registered until the view is destroyed.
    }

    private fun setupToolbar() {
        // Links the toolbar title and up icon to the nav graph; the empty AppBarConfiguration has
        // no top-level destinations, so the up arrow is shown.
        NavigationUI.setupWithNavController(
            binding.includedToolbar.toolbar,
            findNavController(),
            AppBarConfiguration.Builder().build()
        )

        // Replaces the listener that setupWithNavController installed, so the up arrow always pops
        // one destination.
        binding.includedToolbar.toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }
    }

    private fun configObservers() {
        // Every Success rebuilds all three cards from scratch, so the visibility of each view is
        // set on both branches.
        viewModel.viewData.observe(viewLifecycleOwner) {
            when (it) {
                is Result.Success -> {
                    // The wallet block only changes when wallet is non-null; otherwise the amounts
                    // keep whatever text they had.
                    cancelLoading()
                    val walletInfoData = it.value
                    walletInfoData.wallet?.let { wallet ->
                        binding.apply {
                            // Amounts come in hundredths and are divided by 100 before formatting;
                            // a debited value of 1250 becomes 12.5f.
                            cardResume.tvPayPendingAmountQuantity.text = wallet.debited.toFloat().div(100).getReadablePrice()
                            cardResume.tvReceivePendingAmountQuantity.text = wallet.credited.toFloat().div(100).getReadablePrice()
                            cardResume.tvAvailableAmountQuantity.text = wallet.available.toFloat().div(100).getReadablePrice()
                            // The compare uses the raw integer, so any positive amount, even 1
                            // (0.01 after division), shows the button.
                            cardResume.btMoveMoney.visibility = if (wallet.available == 0) View.GONE else View.VISIBLE
                        }
                    }

                    val cardList = walletInfoData.cards
                    // Only the first card in the list is shown; any more cards are ignored.
                    if (!cardList.isNullOrEmpty()) {
                        binding.apply {
                            cardPayMethod.btAddPayMethod.visibility = View.GONE
                            // status true means the card is verified: the verify button hides and
                            // the label turns green. false keeps the verify button visible with a
                            // red pending label.
                            if (cardList[0].status) {
                                cardPayMethod.btVerifyPayMethod.visibility = View.GONE
                                cardPayMethod.vPaymentCard.tvFailureCard.text = getString(R.string.verified_card)
                                context?.let { context->
                                    cardPayMethod.vPaymentCard.tvFailureCard.setTextColor(
                                        ContextCompat.getColor(
                                            context,
                                            R.color.hoop_green
                                        )
                                    )
                                }
                            } else {
                                cardPayMethod.btVerifyPayMethod.visibility = View.VISIBLE
                                cardPayMethod.vPaymentCard.tvFailureCard.text = getString(R.string.pending_verification_card)
                                context?.let { context->
                                    cardPayMethod.vPaymentCard.tvFailureCard.setTextColor(
                                        ContextCompat.getColor(
                                            context,
                                            R.color.red
                                        )
                                    )
                                }
                            }
                            // Once a card exists, the add-payment dialog is closed, for example
                            // after the card it just added comes back in the list.
                            payMethodDialog.dismiss()
                            cardPayMethod.tvNoPaymentMethod.visibility = View.GONE
                            cardPayMethod.vPaymentCard.root.visibility = View.VISIBLE
                            // Only the first character is uppercased, so uppercase enum names stay
                            // as they are: VISA with number 1234 reads "VISA 1234".
                            cardPayMethod.vPaymentCard.tvCardNumber.text = cardList[0].type.name.replaceFirstChar { it.uppercase() } + " " + cardList[0].number
                            // The when is used as an expression over an enum, so it must cover
                            // every TYPE_OF_CARD entry; a new entry will not compile until it gets
                            // a branch here.
                            context?.let { context ->
                                cardPayMethod.vPaymentCard.ivCardIcon.setImageDrawable(
                                    ContextCompat.getDrawable(
                                        context,
                                        when (cardList[0].type) {
                                            TYPE_OF_CARD.VISA -> R.drawable.tarjeta_visa_png
                                            TYPE_OF_CARD.CB_VISA_MASTERCARD -> R.drawable.tarjeta_mastercard_png
                                            TYPE_OF_CARD.AMEX -> R.drawable.tarjeta_visa_png
                                        }
                                    )
                                )
                            }
                            // The listener is set again on each emission, replacing the last one;
                            // it deletes through the view model, which is expected to emit new
                            // viewData.
                            cardPayMethod.vPaymentCard.ivDelete.setOnClickListener {
                                viewModel.deletePayCard()
                            }
                        }
                    } else {
                        // With no cards, the empty text and add button show and the verify button
                        // hides, since there is nothing to verify.
                        binding.apply {
                            cardPayMethod.tvNoPaymentMethod.visibility = View.VISIBLE
                            cardPayMethod.vPaymentCard.root.visibility = View.GONE
                            cardPayMethod.btAddPayMethod.visibility = View.VISIBLE
                            cardPayMethod.btVerifyPayMethod.visibility = View.GONE
                        }
                    }

                    val bankAccountList = walletInfoData.bankAccounts
                    // As with cards, only the first bank account is shown, and delete acts through
                    // the listener set in configBankAccount.
                    if (!bankAccountList.isNullOrEmpty()) {
                        binding.apply {
                            cardBankAccount.btAddAccount.visibility = View.GONE
                            cardBankAccount.tvNoBankAccount.visibility = View.GONE
                            cardBankAccount.vBankAccount.root.visibility = View.VISIBLE
                            cardBankAccount.vBankAccount.tvIban.text = bankAccountList[0].iban.toString()

                        }
                    } else {
                        binding.apply {
                            cardBankAccount.tvNoBankAccount.visibility = View.VISIBLE
                            cardBankAccount.vBankAccount.root.visibility = View.GONE
                            cardBankAccount.btAddAccount.visibility = View.VISIBLE
                        }
                    }
                }
                is Result.Loading -> {
                    loading()
                }

                is Result.Failure -> {
                    cancelLoading()
                    // A null exception message is passed as an empty string.
                    onError(it.exception?.message ?: "", it, this)
                }

                is Result.Empty -> {
                    cancelLoading()
                }
            }
        }

        // Only a Success that has not been seen before acts; all other Result kinds are ignored.
        viewModel.needToVerify.observe(viewLifecycleOwner) {result  ->
            if (result === lastVerifyResult) return@observe
            lastVerifyResult = result
            when(result) {
                is Result.Success -> {
                    if(!running) {
                        payMethodDialog.dismiss()
                        // navigate throws if the current destination has no such action, for
                        // example when this screen is no longer on top; the catch keeps that from
                        // crashing the app.
                        try {
                            val action = WalletMainScreenFragmentDirections.actionWalletMainScreenToWalletVerifyCard()
                            Navigation.findNavController(requireView()).navigate(action)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Only a click listener; the how-it-works screen is reached through the nav graph action.
     */
    private fun configResume() {
        binding.apply {
            cardResume.tvHowItWorks.setOnClickListener {
                findNavController().navigate(R.id.action_walletMainScreen_to_walletHowWorksFragment)
            }
        }
    }

    private fun configPayMethod() {
        binding.apply {
            // The click does nothing when the payments feature is off or there is no context.
            cardPayMethod.btAddPayMethod.setOnClickListener {
                context?.let { context ->
                    if (isPaymentsFeatureEnabled(context)) {
                        payMethodDialog.show()
                    }
                }
            }
            // Goes straight to the same verify-card screen that needToVerify opens after a
            // Success.
            cardPayMethod.btVerifyPayMethod.setOnClickListener {
                findNavController().navigate(R.id.action_walletMainScreen_to_walletVerifyCard)
            }
            cardPayMethod.ivInfo.setOnClickListener {
                // The tooltip is built fresh on each tap, sits under the icon with its arrow near
                // the right edge, and hides itself after 3000 ms or when tapped.
                context?.let { context ->
                    val balloon = Balloon.Builder(context)
                        .setArrowSize(10)
                        .setMarginLeft(20)
                        .setMarginRight(20)
                        .setWidthRatio(1.0f)
                        .setArrowPosition(0.9f)
                        .setTextSize(14f)
                        .setPadding(12)
                        .setArrowOrientation(ArrowOrientation.TOP)
                        .setCornerRadius(4f)
                        .setAlpha(0.9f)
                        .setDismissWhenClicked(true)
                        .setAutoDismissDuration(3000L)
                        .setText(context.getString(R.string.payment_method_tooltip))
                        .setTextColorResource(R.color.white)
                        .setBackgroundColor(Color.parseColor(getSecondaryColor()))
                        .setBalloonAnimation(BalloonAnimation.FADE)
                        .apply { setLifecycleOwner(lifecycleOwner) }
                        .build()
                    balloon.showAsDropDown(it)
                }
            }
        }
    }

    private fun configBankAccount() {
        binding.apply {
            // Both adding and deleting an account leave this screen's data to the view model and
            // the destination screen.
            cardBankAccount.btAddAccount.setOnClickListener {
                findNavController().navigate(R.id.action_walletMainScreen_to_addBankAccount)
            }
            cardBankAccount.vBankAccount.ivDelete.setOnClickListener {
                viewModel.deleteAccount()
            }
            // Same tooltip setup as the payment-method info icon, with the bank-account text.
            cardBankAccount.ivInfo.setOnClickListener {
                context?.let { context ->
                    val balloon = Balloon.Builder(context)
                        .setArrowSize(10)
                        .setMarginLeft(20)
                        .setMarginRight(20)
                        .setWidthRatio(1.0f)
                        .setArrowPosition(0.9f)
                        .setTextSize(14f)
                        .setPadding(12)
                        .setArrowOrientation(ArrowOrientation.TOP)
                        .setCornerRadius(4f)
                        .setAlpha(0.9f)
                        .setDismissWhenClicked(true)
                        .setAutoDismissDuration(3000L)
                        .setText(context.getString(R.string.bank_account_tooltip))
                        .setTextColorResource(R.color.white)
                        .setBackgroundColor(Color.parseColor(getSecondaryColor()))
                        .setBalloonAnimation(BalloonAnimation.FADE)
                        .apply { setLifecycleOwner(lifecycleOwner) }
                        .build()
                    balloon.showAsDropDown(it)
                }
            }
        }
    }

    /**
     * Returns true when there is no context, so the callers that check it show no dialog when
     * detached.
     */
    private fun isMexicoSelected(): Boolean {
        return context?.let {
            val preferenceUtils = PreferenceUtils(it)
            // A null selected country gives a null id, which does not match Mexico, so the result
            // is false.
            val hoopCountryID = preferenceUtils.getSelectedCountry()?.id
            hoopCountryID == SupportedCountries.MEXICO.countryId
        } ?: true
    }

    /**
     * The payout button starts a flow whose outcome comes back through payOutAction.
     */
    private fun configPayout() {
        viewModel.payOutAction.observe(viewLifecycleOwner) {
            if (it === lastPayoutResult) return@observe
            lastPayoutResult = it
            // Hides the loader for every new value, then Loading shows it again; all other results
            // leave it hidden.
            cancelLoading()
            when (it) {
                is Result.Loading -> {
                    loading()
                }

                is Result.Failure -> {
                    when (it.exception) {
                        is WalletViewModel.NoBankAccountException -> {
                            // With Mexico selected the missing-account failure is silent;
                            // elsewhere the dialog offers to add a bank account.
                            if (!isMexicoSelected()) {
                                context?.let { c ->
                                    CustomAlertDialog(c)
                                        .setPositive(c.getString(R.string.button_add_account)) {
                                            findNavController().navigate(R.id.action_walletMainScreen_to_addBankAccount)
                                        }
                                        .setNegative(c.getString(R.string.cancel)) {}
                                        .setTitle(getString(R.string.bank_account_dialog_title))
                                        .setTextBody(getString(R.string.bank_account_dialog_body))
                                        .show()
                                }
                            }
                        }
                        is WalletViewModel.PendingTransferException -> {
                            // A pending transfer offers to add a card by reopening the add-payment
                            // dialog, again only outside Mexico.
                            if (!isMexicoSelected()) {
                                context?.let { c ->
                                    CustomAlertDialog(c)
                                        .setPositive(c.getString(R.string.button_add_card)) {
                                            payMethodDialog.show()
                                        }
                                        .setNegative(c.getString(R.string.cancel)) {}
                                        .setTitle(getString(R.string.delete_card_pending_payment_title))
                                        .setTextBody(getString(R.string.delete_card_pending_payment_body))
                                        .show()
                                }
                            }
                        }
                        is WalletViewModel.NoKycInfoException -> {
                            // Shown only when the KYC feature is enabled; accepting goes to the
                            // identity-verification intro.
                            context?.let { c ->
                                if (isKYCFeatureEnabled(c)) {
                                    CustomAlertDialog(c)
                                        .setPositive(c.getString(R.string.button_accept)) {
                                            findNavController().navigate(R.id.action_walletMainScreen_to_kycIntroductionFragment)
                                        }
                                        .setNegative(c.getString(R.string.cancel)) {}
                                        .setTitle(getString(R.string.identification_title))
                                        .setTextBody(getString(R.string.identification_body))
                                        .show()
                                }
                            }
                        }
                        is WalletViewModel.KycPendingInfoException -> {
                            // Pending KYC only informs: the single button closes the dialog and
                            // nothing else happens.
                            context?.let { c ->
                                if (isKYCFeatureEnabled(c)) {
                                    CustomAlertDialog(c)
                                        .setPositive(c.getString(R.string.button_accept)) {}
                                        .setTitle(getString(R.string.identification_title))
                                        .setTextBody(getString(R.string.identification_body_kyc_pending))
                                        .show()
                                }
                            }
                        }
                        else -> {
                            // Every other exception, including a null one, falls back to the
                            // generic withdraw failure message.
                            onError(getString(R.string.withdraw_fail), it, this)
                        }
                    }

                }

                is Result.Empty, is Result.Success -> {
                    // Empty is treated the same as Success, so both show the withdraw success
                    // message.
                    onSuccess(getString(R.string.withdraw_success))
                }
            }
        }
        // The button is only visible when the available amount is non-zero, as set in the viewData
        // observer.
        binding.cardResume.btMoveMoney.setOnClickListener {
            viewModel.payout()
        }
    }
}
