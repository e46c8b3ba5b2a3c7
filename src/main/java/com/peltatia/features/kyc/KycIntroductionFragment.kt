/*
 * Shows the introduction screen of the KYC flow and moves the user to the personal data step when
 * they press the next button. The toolbar's up arrow and the system back button both navigate up.
 * The binding is assigned in onCreateView and read by every later method, so the toolbar setup and
 * the color overrides need the view to exist first. Only the secondary color changes a view on
 * this screen, the next button.
 */
package com.peltatia.features.kyc

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import com.peltatia.core.R
import com.peltatia.core.base.BaseFragmentNoBottomBar
import com.peltatia.core.common.utils.applyThemeBgColor
import com.peltatia.core.common.utils.primaryColor
import com.peltatia.core.common.utils.secondaryColor
import com.peltatia.core.databinding.FragmentKycExplanationBinding

class KycIntroductionFragment: BaseFragmentNoBottomBar() {

    private lateinit var binding: FragmentKycExplanationBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentKycExplanationBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        binding.btNext.setOnClickListener {
            findNavController().navigate(R.id.action_kycIntroductionFragment_to_kycPersonalDataFragment)
        }
    }

    private fun setupToolbar() {
        // No top-level destinations are listed, so this screen is not treated as top level and the
        // toolbar shows an up button.
        NavigationUI.setupWithNavController(
            binding.includedToolbar.toolbar,
            findNavController(),
            AppBarConfiguration.Builder().build(),
        )

        // This replaces the navigation listener that setupWithNavController installed, so the icon
        // only calls navigateUp.
        binding.includedToolbar.toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }

        // The callback is tied to this fragment's lifecycle, so it is removed when the fragment is
        // destroyed. While the fragment is active, system back navigates up instead of taking the
        // activity's default action.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            findNavController().navigateUp()
        }
    }

    override fun applyPrimaryColor() {
        // Reads the color and the binding; no view on this screen is tinted with it
        primaryColor
        binding
    }

    override fun applySecondaryColor() {
        val secondaryColor = secondaryColor
        // The next button is the only view tinted with the secondary color.
        binding.btNext.applyThemeBgColor(secondaryColor)
    }
}
