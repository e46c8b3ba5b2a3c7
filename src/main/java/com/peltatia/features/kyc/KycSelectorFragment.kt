/*
 * Lets the user pick one of three identity document kinds and opens the add-document screen with
 * that kind as its argument. onCreateView inflates the binding, and onViewCreated then uses it to
 * wire the toolbar and the radio buttons. A Next click checks DNI, driver licence and passport in
 * that order and sends the first checked kind through KycSelectorFragmentDirections. The theme
 * hooks from the base class tint the Next button with the secondary color.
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
import com.peltatia.core.base.BaseFragmentNoBottomBar
import com.peltatia.core.common.utils.applyThemeBgColor
import com.peltatia.core.common.utils.getPrimaryColor
import com.peltatia.core.common.utils.getSecondaryColor
import com.peltatia.core.databinding.FragmentKycSelectorBinding
import com.peltatia.core.features.kyc.KycAddDocumentFragment

class KycSelectorFragment : BaseFragmentNoBottomBar() {

    /**
     * Assigned in onCreateView; every member that reads it must run after that, because reading an
     * unassigned lateinit property throws.
     */
    private lateinit var binding: FragmentKycSelectorBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentKycSelectorBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()
        setupNextButton()
    }

    private fun setupToolbar() = with(binding) {
        val toolbar = includedToolbar.toolbar
        val navController = findNavController()
        // Binds the toolbar title and up icon to this fragment's nav controller; the empty
        // configuration names no top-level destinations.
        NavigationUI.setupWithNavController(
            toolbar,
            navController,
            AppBarConfiguration.Builder().build()
        )

        // Replaces the click listener that setupWithNavController installed, so the icon calls
        // navigateUp directly.
        includedToolbar.toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }

        // Registered with enabled set to false and tied to this fragment's lifecycle; while
        // disabled it does not intercept back presses, which fall through to the dispatcher's
        // other handlers.
        requireActivity().onBackPressedDispatcher.addCallback(this@KycSelectorFragment, false) {
            findNavController().navigateUp()
        }
    }

    private fun setupNextButton() = with(binding) {
        // Any checked-state change, on any of the three buttons, enables Next; nothing here
        // disables it again.
        rbDni.setOnCheckedChangeListener { buttonView, isChecked ->
            btNext.isEnabled = true
        }
        rbDriverLicence.setOnCheckedChangeListener { buttonView, isChecked ->
            btNext.isEnabled = true
        }
        rbPassport.setOnCheckedChangeListener { buttonView, isChecked ->
            btNext.isEnabled = true
        }
        btNext.apply {
            text =
                    getString(com.peltatia.core.R.string.common_button_next)
            setOnClickListener {
                // The first checked button in this order wins; if none is checked the click does
                // nothing.
                when {
                    rbDni.isChecked -> {
                        val action =
                            KycSelectorFragmentDirections.actionKycSelectorFragmentToKycAddDocumentFragment(
                                KycAddDocumentFragment.DocumentType.DNI
                            )
                        findNavController().navigate(action)
                    }

                    rbDriverLicence.isChecked -> {
                        val action =
                            KycSelectorFragmentDirections.actionKycSelectorFragmentToKycAddDocumentFragment(
                                KycAddDocumentFragment.DocumentType.DRIVER_LICENCE
                            )
                        findNavController().navigate(action)
                    }

                    rbPassport.isChecked -> {
                        val action =
                            KycSelectorFragmentDirections.actionKycSelectorFragmentToKycAddDocumentFragment(
                                KycAddDocumentFragment.DocumentType.PASSPORT
                            )
                        findNavController().navigate(action)
                    }

                }
            }
        }
    }

    override fun applyPrimaryColor() {
        val primaryColor = getPrimaryColor()
        with(binding) {

        }
    }

    /**
     * Only the Next button receives a theme color here, as its background.
     */
    override fun applySecondaryColor() {
        val secondaryColor = getSecondaryColor()
        with(binding) {
            btNext.applyThemeBgColor(secondaryColor)
        }
    }

}
