/*
 * Shows a form for an IBAN and a postal address, sends it to AddBankAccountViewModel, and reacts
 * to the Result values that view model publishes. onViewCreated sets up the toolbar and builds a
 * map from country display name to ISO code, which both fills the spinner and turns its selection
 * back into a code. It then wires the observer, field hints, the info tooltip and the submit
 * button. Submission reaches the view model only after validateUI passes. A non-empty success
 * shows a message and leaves the screen. Theme colors are pushed into the views separately through
 * the two apply overrides.
 */
package com.peltatia.features.wallet

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.activity.addCallback
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import com.peltatia.core.R
import com.peltatia.core.base.BaseFragmentNoBottomBar
import com.peltatia.core.common.utils.applyThemeBgColor
import com.peltatia.core.common.utils.applyThemeTextColor
import com.peltatia.core.common.utils.getPrimaryColor
import com.peltatia.core.common.utils.getSecondaryColor
import com.peltatia.core.databinding.FragmentWalletAddBankAccountBinding
import com.peltatia.core.extensions.viewModel
import com.peltatia.fluxy.Result
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import java.util.Locale

/**
 * Fragment for add bank account screen
 */
class AddBankAccountFragment :
    BaseFragmentNoBottomBar() {
    private val viewModel by viewModel<AddBankAccountViewModel>()
    /**
     * Assigned in onCreateView; any access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentWalletAddBankAccountBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentWalletAddBankAccountBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        // Key is the name shown in the spinner, in the default locale; value is the two-letter
        // code sent on save. If two codes share a display name, the later one overwrites the
        // earlier.
        val countriesMap = hashMapOf<String, String>()
        for (country in Locale.getISOCountries()) {
            val locale = Locale("", country)
            countriesMap[locale.displayCountry] = country
        }

        // cancelLoading runs for every emission, so a Loading result hides the indicator and then
        // shows it again through loading().
        viewModel.viewData.observe(this, { result ->
            cancelLoading()
            when (result) {
                is Result.Success -> {
                    // A success with a null or empty value does nothing: no message, and the
                    // screen stays open.
                    if (!result.value.isNullOrEmpty()) {
                        onSuccess(getString(R.string.add_bank_success))
                        findNavController().navigateUp()
                    }
                }
                is Result.Loading -> loading()
                is Result.Failure -> onError(result.exception?.message.orEmpty(), result, this)
                is Result.Empty -> {}
            }
        })

        // The asterisk marks the fields validateUI requires, matching the footnote set just below.
        binding.etAddressOne.hint = getString(R.string.common_line_1) + asterisk
        binding.etAddressZip.hint = getString(R.string.common_card_zip_code) + asterisk
        binding.etAddressCity.hint = getString(R.string.common_city) + asterisk

        binding.textViewRequiredInformation.hint =
            "* ${getString(R.string.bank_account_disclaimer)}"

        binding.ivInfo.setOnClickListener {
            val balloon = Balloon.Builder(requireContext()).apply {
                setArrowSize(10)
                setMarginLeft(20)
                setMarginRight(20)
                setWidthRatio(1.0f)
                setArrowPosition(0.95f)
                setTextSize(14f)
                setPadding(12)
                setArrowOrientation(ArrowOrientation.TOP)
                setCornerRadius(4f)
                setAlpha(0.9f)
                // The tooltip closes on a tap or after 3000 ms, whichever comes first.
                dismissWhenClicked = true
                autoDismissDuration = 3000L
                setText(requireContext().getString(R.string.add_account_tooltip))
                setTextColorResource(R.color.white)
                setBackgroundColor(Color.parseColor(getSecondaryColor()))
                setBalloonAnimation(BalloonAnimation.FADE)
                setLifecycleOwner(lifecycleOwner)
            }.build()
            balloon.showAsDropDown(it)
        }
        binding.btNext.setOnClickListener {
            // Spaces are removed before sending, e.g. "DE12 3456" becomes "DE123456".
            val iban = binding.etIban.text.toString().replace(" ", "")
            if (validateUI()) {
                viewModel.saveBankAccount(
                    iban,
                    binding.etAddressOne.text.toString(),
                    binding.etAddressTwo.text.toString(),
                    binding.etAddressCity.text.toString(),
                    countriesMap[binding.spCountries.selectedItem.toString()]!!,
                    binding.etAddressZip.text.toString(),
                    countriesMap[binding.spCountries.selectedItem.toString()]!!
                )
            }
        }


        binding.spCountries.apply {
            adapter = ArrayAdapter(
                requireContext(),
                android.R.layout.simple_spinner_item,
                countriesMap.keys.toTypedArray().apply { sort() }
            ).apply {
                setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            }
        }.also {
            // NOT_FOUND leaves the spinner on its first, alphabetically lowest entry.
            val defaultSelection = viewModel.getDefaultCountrySelection(countriesMap)
            if (defaultSelection != NOT_FOUND) {
                binding.spCountries.setSelection(defaultSelection)
            }
        }
    }

    /**
     * Checks fields in order and marks only the first one missing. The second address line is
     * optional. Whitespace-only input counts as missing in every field.
     */
    private fun validateUI(): Boolean {
        var validated = false
        if (binding.etIban.text.toString().isNotBlank()) {
            if (binding.etAddressOne.text.isBlank()) {
                binding.etAddressOne.error = "Error"
            } else if (binding.etAddressCity.text.isBlank()) {
                binding.etAddressCity.error = "Error"
            } else if (binding.etAddressZip.text.isBlank()) {
                binding.etAddressZip.error = "Error"
            } else {
                validated = true
            }
        } else {
            binding.etIban.error = "Error"
        }
        return validated
    }

    /**
     * Sets up the toolbar for the Add bank account screen.
     */
    private fun setupToolbar() {
        // The configuration has no top-level destinations, so the toolbar shows an Up arrow on
        // this screen.
        NavigationUI.setupWithNavController(
            binding.includedToolbar.toolbar,
            findNavController(),
            AppBarConfiguration.Builder().build()
        )

        // Replaces the click handler installed by NavigationUI, so the toolbar arrow and the
        // system back button below both just call navigateUp.
        binding.includedToolbar.toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }
        // Passing the fragment as owner removes the callback when the fragment's lifecycle is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            findNavController().navigateUp()
        }
    }

    override fun applyPrimaryColor() {
        getPrimaryColor()
        // No view takes the primary color yet; the binding must still be initialized
        binding.apply { }
    }

    override fun applySecondaryColor() {

        // A single secondary color sets the text color of all five input fields and the background
        // of the Next button.
        val secondary = getSecondaryColor()
        binding.etIban.applyThemeTextColor(secondary)
        binding.etAddressOne.applyThemeTextColor(secondary)
        binding.etAddressTwo.applyThemeTextColor(secondary)
        binding.etAddressCity.applyThemeTextColor(secondary)
        binding.etAddressZip.applyThemeTextColor(secondary)
        binding.btNext.applyThemeBgColor(secondary)
    }

    companion object {
        private const val NOT_FOUND = -1
        private const val asterisk = "*"
    }
}
