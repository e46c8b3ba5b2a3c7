/*
 * Shows onboarding step one, where the user picks a country from a list that fades in over the
 * screen when the country field is tapped. When the view is created, it wires up the toolbar, the
 * field and the list, and fills the field from the saved country. It then observes the view
 * model's country state and requests the countries. A successful load fills the adapter and, if
 * the shared view model returns a smart sign-up link with a countryCode query parameter, passes
 * that code to the adapter's setCountrySelection. A failure reports the error and requests
 * fallback countries.
 */
package com.peltatia.features.onboarding.country

import android.animation.Animator
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import androidx.recyclerview.widget.RecyclerView
import com.peltatia.core.R
import com.peltatia.core.base.BaseFragmentNoBottomBar
import com.peltatia.core.common.extensions.PreferenceUtils
import com.peltatia.core.common.extensions.gone
import com.peltatia.core.common.extensions.visible
import com.peltatia.core.common.utils.applyThemeBgColor
import com.peltatia.core.common.utils.applyThemeBackgroundColor
import com.peltatia.core.common.utils.applyThemeTextColor
import com.peltatia.core.common.utils.getPrimaryColor
import com.peltatia.core.common.utils.getSecondaryColor
import com.peltatia.core.databinding.OnboardingStep1CountrySelctorBinding
import com.peltatia.core.domain.countries.CountryState
import com.peltatia.core.extensions.viewModel
import com.peltatia.core.features.onboarding.OnboardingSharedViewModel
import com.peltatia.core.features.onboarding.country.CountrySelectorRecyclerAdapter
import com.peltatia.core.network.data.Country
import com.peltatia.fluxy.Result
import io.intercom.android.sdk.Intercom

class CountrySelectorFragment : BaseFragmentNoBottomBar() {

    /**
     * Assigned in onCreateView, and every other method reads it, so none of them may run before
     * the view is inflated.
     */
    private lateinit var binding: OnboardingStep1CountrySelctorBinding
    private val viewModel: CountrySelectorViewModel by viewModel()
    private val sharedViewModel: OnboardingSharedViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = OnboardingStep1CountrySelctorBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setUpUI()
        showInformationButton()

        // Bound to viewLifecycleOwner, so state updates stop once the view is destroyed and never
        // reach a stale binding.
        viewModel.countryState.observe(viewLifecycleOwner, countryObserver)
        viewModel.getCountries()
    }

    /**
     * An Empty state is ignored. Both adapter casts rely on setUpUI having installed a
     * CountrySelectorRecyclerAdapter, which happens before this observer is registered.
     */
    private val countryObserver = Observer<CountryState> {
        when (it.countriesList) {
            is Result.Empty -> {}
            is Result.Loading -> loading()
            is Result.Success -> {
                cancelLoading()
                (binding.rvCountries.adapter as CountrySelectorRecyclerAdapter).setCountriesList(it.countriesList.value)

                // Check for smart sign up
                context?.let { context ->
                    sharedViewModel.getSmartSignUpLink(context)?.let { link ->
                        val uri = Uri.parse(link)
                        // For example, a link ending in ?countryCode=ES yields "ES". A link
                        // without the parameter yields null, and no selection is made.
                        val countryCode = uri.getQueryParameter("countryCode")

                        if (!countryCode.isNullOrEmpty()) {
                            (binding.rvCountries.adapter as CountrySelectorRecyclerAdapter).setCountrySelection(
                                countryCode
                            )
                        }
                    }
                }
            }

            is Result.Failure -> {
                cancelLoading()
                // A null exception message is passed as an empty string.
                onError(it.countriesList.exception?.message ?: "", it.countriesList, this)
                viewModel.getFallbackCountries()
            }
        }
    }

    override fun applyPrimaryColor() {
        val color = getPrimaryColor()

        binding.progressTitle.applyThemeBackgroundColor(color)
    }

    override fun applySecondaryColor() {
        val color = getSecondaryColor()

        binding.etCountry.applyThemeTextColor(color)
        binding.btNext.applyThemeBgColor(color)
    }

    private fun setUpUI() {
        NavigationUI.setupWithNavController(
            binding.toolbarLayout.toolbar,
            findNavController(),
            AppBarConfiguration.Builder().build()
        )

        binding.etCountry.setOnClickListener { showDialog() }
        // Every text change re-evaluates the Next button, whether the text was typed, set by a
        // list click or restored by selectSavedCountry.
        binding.etCountry.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(text: Editable?) {
                enableNextButton()
            }
        })
        binding.btNext.setOnClickListener {
            val state = viewModel.countryState.value
            // Text in the field is not enough on its own: while loading or after a failure,
            // tapping Next does nothing.
            if (state?.countriesList != null && state.countriesList is Result.Success) {
                findNavController().navigate(
                    CountrySelectorFragmentDirections.actionCountrySelectorFragmentToPhoneNumberFragment()
                )
            }
        }

        // Create spannable string with colored step number
        val stepNumber = SpannableString("$STEP_ONE")
        // The span runs from index 0 to the digit string's length, so only the step number takes
        // the secondary color. The full text reads as step label, "1", of label, "6".
        stepNumber.setSpan(
            ForegroundColorSpan(Color.parseColor(getSecondaryColor())),
            0,
            stepNumber.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        binding.stepNumberText.setText(
            SpannableStringBuilder("${getString(R.string.common_step)} ")
                .append(stepNumber)
                .append(" ${getString(R.string.common_of)} $STEP_SIX")
        )

        // A click hides the list, saves the country, and shows its native name, or its name when
        // native is null. That setText fires the watcher, which enables Next.
        binding.rvCountries.adapter = CountrySelectorRecyclerAdapter(onClickItem = {
            hideDialog()
            context?.let { context -> PreferenceUtils(context).setSelectedCountry(it) }
            binding.etCountry.setText(it.native ?: it.name)
        })

        // Select saved country
        selectSavedCountry()
    }

    private fun showInformationButton() {
        binding.toolbarLayout.imgRightBtn.visible()
        binding.toolbarLayout.imgRightBtn.setOnClickListener {
            // Opens the Intercom messenger as the toolbar's information action.
            Intercom.client().present()
        }
    }

    /**
     * The list starts fully transparent and fades in over 300 ms. Clearing the listener keeps one
     * left by hideDialog from hiding the list when this fade ends.
     */
    private fun showDialog() = with(binding.rvCountries) {
        alpha = 0f
        visible()
        animate()
            .alpha(1f)
            .setDuration(300)
            .setListener(null)
    }

    /**
     * The list fades out over 400 ms and is set gone only when the animation ends. A cancelled
     * fade leaves it visible.
     */
    private fun hideDialog() = with(binding.rvCountries) {
        visible()
        animate()
            .alpha(0f)
            .setDuration(400)
            .setListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    gone()
                }

                override fun onAnimationCancel(animation: Animator) {}
            })
    }

    private fun enableNextButton() {
        // Null or empty text disables the button.
        binding.btNext.isEnabled = !binding.etCountry.text.isNullOrEmpty()
    }

    /**
     * Runs after the watcher is attached, so restoring a saved name also enables Next. Nothing
     * happens without a context or a saved country.
     */
    private fun selectSavedCountry() {
        context?.let { context ->
            PreferenceUtils(context)
                .getSelectedCountry()?.let { savedCountry ->
                binding.etCountry.setText(savedCountry.native ?: savedCountry.name)
            }
        }
    }

    /**
     * Used only to build the "step 1 of 6" header text.
     */
    companion object {
        private const val STEP_ONE = 1
        private const val STEP_SIX = 6
    }
}
