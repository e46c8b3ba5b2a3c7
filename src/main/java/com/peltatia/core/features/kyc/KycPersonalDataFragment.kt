/*
 * Runs the KYC step that asks the user to complete their personal data, reusing the explanation
 * layout with its own title, message and button label. Tapping the button shows an
 * AddPersonalDataDialog whose callback moves on to the selector screen. The fragment also moves on
 * when the view model's action emits true. The toolbar Up button and the system back button both
 * navigate up in the nav graph.
 */
package com.peltatia.core.features.kyc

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
import com.peltatia.core.common.utils.getPrimaryColor
import com.peltatia.core.common.utils.getSecondaryColor
import com.peltatia.core.databinding.FragmentKycExplanationBinding
import com.peltatia.core.extensions.viewModel
import com.peltatia.features.kyc.KycPersonalDataViewModel
import com.peltatia.features.profile.dialogs.AddPersonalDataDialog

class KycPersonalDataFragment : BaseFragmentNoBottomBar() {
    private var personalDataDialog: AddPersonalDataDialog? = null
    private lateinit var binding: FragmentKycExplanationBinding

    private val viewModel: KycPersonalDataViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentKycExplanationBinding.inflate(inflater)
        personalDataDialog = AddPersonalDataDialog.newInstance()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()

        // Overrides whatever label the shared explanation layout defines, so this screen reads as
        // a completion step.
        binding.btNext.apply {
            text = getString(R.string.common_complete)
        }

        binding.tvExplanation.text =
            getString(R.string.identification_complete_personal_data_message)
        binding.tvTitle.text = getString(R.string.identification_title_second)

        // Each tap builds a fresh dialog whose callback navigates to the selector. Showing it on
        // childFragmentManager ties the dialog to this fragment rather than to the activity.
        binding.btNext.setOnClickListener {
            with(AddPersonalDataDialog.newInstance {
                findNavController().navigate(R.id.action_kycPersonalDataFragment_to_kycSelectorFragment)
            }) {
                show(
                    this@KycPersonalDataFragment.childFragmentManager,
                    AddPersonalDataDialog.TAG
                )
            }
        }

        // Only an explicit true navigates. False or null leaves the user here. The observer uses
        // the view lifecycle as owner.
        viewModel.action.observe(viewLifecycleOwner) { isUserDataValidOnBackend ->
            if (isUserDataValidOnBackend == true) {
                findNavController().navigate(R.id.action_kycPersonalDataFragment_to_kycSelectorFragment)
            }
        }
    }

    /**
     * An AppBarConfiguration built with no top-level destinations means every destination shows
     * the Up arrow.
     */
    private fun setupToolbar() {
        val navController = findNavController()
        val appBarConfig = AppBarConfiguration.Builder().build()
        NavigationUI.setupWithNavController(
            binding.includedToolbar.toolbar,
            navController,
            appBarConfig
        )
        // Set after setupWithNavController so this listener replaces the one NavigationUI
        // installs. In the other order, NavigationUI's listener would win.
        binding.includedToolbar.toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }

        // Passing the fragment as lifecycle owner removes the callback with the fragment, and
        // while it is active, back navigates up instead of using the activity default.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            findNavController().navigateUp()
        }

    }

    override fun applyPrimaryColor() {
        getPrimaryColor()
        // Accessing the binding fails fast if the view has not been created yet
        binding
    }

    override fun applySecondaryColor() {
        // Only the Next button is tinted, with the theme's secondary color.
        val secondaryColor = getSecondaryColor()
        binding.btNext.applyThemeBgColor(secondaryColor)
    }
}
