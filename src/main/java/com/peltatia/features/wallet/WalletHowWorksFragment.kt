/*
 * Shows a static wallet "how it works" screen whose only behavior is navigation. onCreateView
 * inflates the binding, and onViewCreated wires the toolbar Up button and the system Back button
 * to navigateUp.
 */
package com.peltatia.features.wallet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import com.peltatia.core.base.BaseFragmentNoBottomBar
import com.peltatia.core.databinding.FragmentWalletHowWorksBinding

class WalletHowWorksFragment : BaseFragmentNoBottomBar() {

    /**
     * Assigned in onCreateView. Reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentWalletHowWorksBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentWalletHowWorksBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
    }

    private fun setupToolbar() {
        val toolbar = binding.includedToolbar.toolbar
        val navController = findNavController()
        // With no top-level destinations, the toolbar shows an Up arrow on every destination.
        val appBarConfiguration = AppBarConfiguration.Builder().build()
        NavigationUI.setupWithNavController(toolbar, navController, appBarConfiguration)
        // Replaces the click listener installed by setupWithNavController.
        binding.includedToolbar.toolbar.setNavigationOnClickListener {
            navController.navigateUp()
        }
        // Tied to this fragment's lifecycle, so Back navigates up only while the fragment is
        // active.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            navController.navigateUp()
        }
    }
}
