package com.peltatia.features.wallet

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.peltatia.core.common.utils.applyThemeBgColor
import com.peltatia.core.common.utils.getSecondaryColor
import com.peltatia.core.databinding.WalletAddPaymentMethodBinding

/**
 * Card form (number, expiry month and year, security code). Save hands the card to
 * addPayMethodViewModel.saveCreditCard with the expiry as MMYY; the dialog stays open until the
 * caller closes it on the result. The info icon swaps the form for an explanation, and the info
 * buttons swap back (positive) or close the dialog (negative).
 */
class AddPayMethodDialog(
    context: Context,
    inflater: LayoutInflater,
    private val addPayMethodViewModel: AddPayMethodViewModel
) {
    private val binding = WalletAddPaymentMethodBinding.inflate(inflater)
    private val alertDialog: AlertDialog = AlertDialog.Builder(context)
        .setView(binding.root)
        .create()

    init {
        binding.btPositive.applyThemeBgColor(getSecondaryColor())
        binding.btInfoPositive.applyThemeBgColor(getSecondaryColor())

        binding.btPositive.setOnClickListener {
            addPayMethodViewModel.saveCreditCard(
                binding.etCardnumber.text.toString(),
                binding.etCardSecurity.text.toString(),
                binding.etCardexpirationMonth.text.toString() + binding.etCardexpirationYear.text.toString()
            )
        }
        binding.btNegative.setOnClickListener { alertDialog.dismiss() }
        binding.ivInfo.setOnClickListener { showInfo(true) }
        binding.btInfoPositive.setOnClickListener { showInfo(false) }
        binding.btInfoNegative.setOnClickListener { alertDialog.dismiss() }
    }

    fun show() {
        showInfo(false)
        alertDialog.show()
    }

    fun dismiss() {
        alertDialog.dismiss()
    }

    private fun showInfo(show: Boolean) {
        binding.clInfo.visibility = if (show) View.VISIBLE else View.GONE
        binding.clForm.visibility = if (show) View.GONE else View.VISIBLE
    }
}
