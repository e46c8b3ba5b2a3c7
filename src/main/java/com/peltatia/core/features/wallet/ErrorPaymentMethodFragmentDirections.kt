/*
 * Builds the navigation actions that leave the error payment method screen: the actions to the
 * wallet main screen and to card verification carry no arguments, while the action to the home
 * screen packs a needRefreshUserInfo flag into a Bundle.
 */
package com.peltatia.core.features.wallet

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.peltatia.core.R

/**
 * The constructor is private, so callers get directions only through the companion's factory
 * functions.
 */
class ErrorPaymentMethodFragmentDirections private constructor() {
  private data class ActionErrorPaymentMethodFragmentToHomeFragment(
    public val needRefreshUserInfo: Boolean = false) : NavDirections {
    public override val actionId: Int =
        R.id.action_errorPaymentMethodFragment_to_homeFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // Each read of arguments builds a new Bundle, storing the flag under the key
        // "needRefreshUserInfo".
        result.putBoolean("needRefreshUserInfo", this.needRefreshUserInfo)
        return result
      }
  }

  public companion object {
    public fun actionErrorPaymentMethodFragmentToWalletMainScreen(): NavDirections =
        ActionOnlyNavDirections(R.id.action_errorPaymentMethodFragment_to_walletMainScreen)

    /**
     * Calling this with no argument sends false for needRefreshUserInfo.
     */
    public fun actionErrorPaymentMethodFragmentToHomeFragment(needRefreshUserInfo: Boolean =
        false): NavDirections =
        ActionErrorPaymentMethodFragmentToHomeFragment(needRefreshUserInfo)

    public fun actionErrorPaymentMethodFragmentToWalletVerifyCard(): NavDirections =
        ActionOnlyNavDirections(R.id.action_errorPaymentMethodFragment_to_walletVerifyCard)
  }
}
