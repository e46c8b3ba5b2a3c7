/*
 * Supplies the navigation actions that leave the wallet main screen. Each companion factory wraps
 * one action id from R in an ActionOnlyNavDirections, which carries no arguments, for a
 * NavController to navigate with.
 */
package com.peltatia.core.features.wallet

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.peltatia.core.R

/**
 * The private constructor means callers use only the companion factories.
 */
class WalletMainScreenFragmentDirections private constructor() {
    companion object {
        fun actionWalletMainScreenToWalletHowWorksFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_walletMainScreen_to_walletHowWorksFragment)

        fun actionWalletMainScreenToAddBankAccount(): NavDirections = ActionOnlyNavDirections(R.id.action_walletMainScreen_to_addBankAccount)

        fun actionWalletMainScreenToKycIntroductionFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_walletMainScreen_to_kycIntroductionFragment)

        fun actionWalletMainScreenToWalletVerifyCard(): NavDirections = ActionOnlyNavDirections(R.id.action_walletMainScreen_to_walletVerifyCard)
    }
}
