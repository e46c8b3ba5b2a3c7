/*
 * Shows the onboarding recommendation screen, filling a price label and a title with the stored
 * country's reward amount, formatted in that country's currency. The binding and the country are
 * both lazy, so each is created once, on first use. The country lookup needs the fragment attached
 * because it calls requireContext. When no country or no reward is stored, both text views are
 * hidden. The two buttons open the Intercom messenger or navigate up.
 */
package com.peltatia.features.onboarding.recommendation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.peltatia.core.R
import com.peltatia.core.base.BaseFragmentNoBottomBar
import com.peltatia.core.common.extensions.PreferenceUtils
import com.peltatia.core.common.extensions.gone
import com.peltatia.core.databinding.FragmentRecommendationBinding
import com.peltatia.core.network.data.Country
import io.intercom.android.sdk.Intercom

class RecommendationFragment : BaseFragmentNoBottomBar() {

    companion object {
        /**
         * The reward is divided with integer division, so any remainder is dropped: a reward of
         * 1550 gives 15.
         */
        private const val REWARD_DIVISOR = 100
        /**
         * This placeholder inside the title string resource is replaced with the formatted price.
         */
        private const val REWARD_KEY = "{{reward}}"
        private const val EUR_CURRENCY = "EUR"
    }

    private val binding: FragmentRecommendationBinding by lazy {
        FragmentRecommendationBinding.inflate(layoutInflater)
    }

    /**
     * Preferences are read only on first access, and the result, including null, is reused after
     * that.
     */
    private val selectedCountry: Country? by lazy {
        PreferenceUtils(requireContext()).getSelectedCountry()
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = binding.root


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpUI()
    }

    private fun setUpUI() {
        binding.apply {
            val reward = selectedCountry?.reward
            if (selectedCountry != null && reward != null) {
                // The same whole-number price feeds both the price label and the title.
                val rewardPrice = reward / REWARD_DIVISOR
                priceTitle.text = getReadableRewardPrice(rewardPrice)
                title.text = getString(R.string.onboarding_validation_recommend_title)
                    .replace(
                        REWARD_KEY,
                        getReadableRewardPrice(rewardPrice)
                    )
            } else {
                // With no reward to show, the price and title are hidden instead of being left
                // with their layout text.
                gone(binding.priceTitle)
                gone(binding.title)
            }
            recommendButton.setOnClickListener {
                Intercom.client().present()
            }
            backButton.setOnClickListener {
                findNavController().navigateUp()
            }
        }
    }

    /**
     * For "EUR" the symbol follows the amount, so 15 becomes "15€". Any other currency puts the
     * symbol first, so 15 becomes "$15".
     */
    private fun getReadableRewardPrice(price: Int): String {
        return if (selectedCountry?.currency == EUR_CURRENCY) {
            val symbol = selectedCountry?.currencySymbol
            "$price$symbol"
        } else {
            val symbol = selectedCountry?.currencySymbol
            "$symbol$price"
        }
    }
}
