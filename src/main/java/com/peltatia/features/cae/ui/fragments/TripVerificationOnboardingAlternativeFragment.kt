/*
 * Shows the final onboarding page and, once its view exists, tints the selector, arrow, title and
 * allow-always text with the app's secondary color.
 */
package com.peltatia.features.cae.ui.fragments

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.peltatia.core.common.utils.getSecondaryColor
import com.peltatia.core.databinding.FragmentTripVerificationOnboardingAlternativeBinding

class TripVerificationOnboardingAlternativeFragment : Fragment() {

    /**
     * Inflated on first access and then kept, so any later onCreateView call returns this same
     * root view.
     */
    private val binding by lazy {
        FragmentTripVerificationOnboardingAlternativeBinding.inflate(layoutInflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            // Color.parseColor throws IllegalArgumentException when the secondary color string is
            // not in a format it recognizes.
            val secondaryColor = Color.parseColor(getSecondaryColor())
            circularSelectorSelected.imageTintList = ColorStateList.valueOf(secondaryColor)
            allowAlwaysText.setTextColor(secondaryColor)
            selectedItemArrow.imageTintList = ColorStateList.valueOf(secondaryColor)
            onboardingTitle.setTextColor(secondaryColor)
        }
    }

    companion object {
        fun newInstance() = TripVerificationOnboardingAlternativeFragment()
    }
}
