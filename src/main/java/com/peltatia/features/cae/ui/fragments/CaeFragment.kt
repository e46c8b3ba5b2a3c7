/*
 * Builds a screen of three status cards (trip verification, personal data, vehicle data), a terms
 * checkbox and an activate button, and keeps them in step with CaeViewModel. Each card setup tells
 * the view model whether its form is complete and then asks it to re-check eligibility. Tapping an
 * incomplete card opens a dialog or bottom sheet whose callback re-renders that card.
 * onViewCreated builds the UI, attaches caeObserver and then requests the user. The CaeUIModel
 * values that come back drive the loading skeleton, the card refresh, the button's enabled state
 * and the activated state.
 */
package com.peltatia.features.cae.ui.fragments

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.text.method.LinkMovementMethodCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import com.peltatia.core.R
import com.peltatia.core.base.BaseFragmentNoBottomBar
import com.peltatia.core.common.extensions.disable
import com.peltatia.core.common.extensions.enable
import com.peltatia.core.common.extensions.gone
import com.peltatia.core.common.extensions.visible
import com.peltatia.core.common.utils.getSecondaryColor
import com.peltatia.core.databinding.FragmentCaeBinding
import com.peltatia.core.domain.session.UserDataHolder
import com.peltatia.core.extensions.viewModel
import com.peltatia.core.utils.setOnSingleClickListener
import com.peltatia.features.cae.ui.viewmodels.CaeUIModel
import com.peltatia.features.cae.ui.viewmodels.CaeViewModel
import com.peltatia.features.profile.bottomsheets.VehicleDataBottomSheetFragment
import com.peltatia.features.profile.dialogs.AddPersonalDataDialog

class CaeFragment : BaseFragmentNoBottomBar() {

    /**
     * Inflated on first access and kept for the fragment instance, so every onCreateView call
     * hands back this same root view.
     */
    private val binding by lazy { FragmentCaeBinding.inflate(layoutInflater) }

    private val viewModel: CaeViewModel by viewModel<CaeViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpUI()
        setUpObservers()
        // The order matters: setUpUI already reports the initial card states to the view model,
        // the observer is attached next, and only then is the user loaded, so the user-driven
        // refresh reaches a screen that is already wired up.
        viewModel.getUser()
    }

    private fun setUpUI() {
        NavigationUI.setupWithNavController(
            binding.toolbarLayout.toolbar,
            findNavController(),
            AppBarConfiguration.Builder().build()
        )
        binding.toolbarLayout.toolbar.title = getString(R.string.bonohoop_title)

        // Underline only the first word of the subtitle
        binding.caeBannerLayout.caeBannerSubtitle.text = SpannableStringBuilder(getString(R.string.bonohoop_subtitle)).run {
            val underlineSpan = UnderlineSpan()
            // The underline runs from index 0 up to, but not including, the first space; for a
            // subtitle "Claim now" the space is at index 5, so only "Claim" is underlined.
            val spaceIndex = this.indexOfFirst { it.toString() == SPACE }
            this.setSpan(underlineSpan, ZERO, spaceIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            this
        }

        binding.learnMoreText.text = SpannableStringBuilder().run {
            val underlineSpan = UnderlineSpan()
            // The builder is still empty here, so start is 0 and the span covers all the appended
            // text; INCLUSIVE_EXCLUSIVE makes text inserted at the very start join the underline.
            val start = this.length
            append(getString(R.string.bonohoop_learn_more))
            this.setSpan(underlineSpan, start, this.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            this
        }

        binding.learnMoreText.setOnSingleClickListener {
            // Hands the configured URL to whichever app handles ACTION_VIEW for it.
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(getString(R.string.bonohoop_learn_more_url))
            startActivity(intent)
        }

        // The cards run with their defaults here: verification checks permissions right now, while
        // personal and car data start incomplete until user data arrives through the observer.
        setUpVerificationFormLayout()
        setUpPersonalDataFormLayout()
        setUpCarDataFormLayout()
        setUpTermsAndConditions()

        binding.activateVoucherButton.setOnSingleClickListener {
            viewModel.applyForCAE()
        }

        // The returned string goes through Color.parseColor, which accepts forms such as "#RRGGBB"
        // or "#AARRGGBB" and throws IllegalArgumentException for formats it does not know.
        val secondaryColor = getSecondaryColor()

        binding.bonohoopDefinitionTitle.setTextColor(Color.parseColor(secondaryColor))
        binding.learnMoreText.setTextColor(Color.parseColor(secondaryColor))
        binding.learnMoreText.setCompoundDrawableTintList(ColorStateList.valueOf(Color.parseColor(secondaryColor)))
        binding.activateVoucherButton.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(secondaryColor)))

        binding.caeFormsLayout.verificationFormLayout.cardArrow.setImageTintList(
            ColorStateList.valueOf(Color.parseColor(secondaryColor))
        )
        binding.caeFormsLayout.personalDataFormLayout.cardArrow.setImageTintList(
            ColorStateList.valueOf(Color.parseColor(secondaryColor))
        )
        binding.caeFormsLayout.carDataFormLayout.cardArrow.setImageTintList(
            ColorStateList.valueOf(Color.parseColor(secondaryColor))
        )
    }

    private fun setUpObservers() {
        // Tied to viewLifecycleOwner, so updates stop when the view is destroyed even if the
        // fragment itself stays alive.
        viewModel.caeLiveData.observe(viewLifecycleOwner, caeObserver)
    }

    /**
     * Each CaeUIModel field is nullable and only non-null fields are applied, so one emission can
     * update part of the screen. Within a single emission they are applied in this order, so
     * caeActivated runs after updateUserData and can override the cards that step just set.
     */
    private val caeObserver = Observer<CaeUIModel> {
        it.showLoading?.let { isLoading ->
            showFormsLoading(isLoading)
            // Only true hides the button, its background and the informative card; false just
            // switches back to the forms, and showing the button again is left to caeActivated.
            if (isLoading) {
                binding.activateVoucherButton.gone()
                binding.activateVoucherButtonBackgroundLayout.gone()
                binding.informativeCardLayout.root.gone()
            }
        }
        it.updateUserData?.let { user ->
            setUpVerificationFormLayout()
            setUpCarDataFormLayout(user)
            setUpPersonalDataFormLayout(user)
        }
        it.isValidForApply?.let { isValid ->
            if (isValid) {
                binding.activateVoucherButton.enable()
            } else {
                binding.activateVoucherButton.disable()
            }
        }
        it.caeActivated?.let { isCaeActivated ->
            binding.activateVoucherButton.isVisible = !isCaeActivated
            binding.activateVoucherButtonBackgroundLayout.isVisible = !isCaeActivated
            binding.informativeCardLayout.root.isVisible = isCaeActivated
            // Once activated, every card is forced to complete and the checkbox is locked as
            // checked. Setting isChecked fires the checkbox listener when the state changes, which
            // also reports true for the terms.
            if (isCaeActivated) {
                binding.caeFormsLayout.termsCheckbox.isChecked = true
                binding.caeFormsLayout.termsCheckbox.isEnabled = false
                setUpVerificationFormLayout(true)
                setUpPersonalDataFormLayout(isPersonalDataSaved = true)
                setUpCarDataFormLayout(isVehicleDataSaved = true)
            }
        }
        it.showError?.let {
            onError(it)
        }
    }

    /**
     * The default is evaluated on each call, so a call without an argument checks permissions at
     * that moment. With no context nothing is rendered and nothing is reported to the view model.
     */
    private fun setUpVerificationFormLayout(
        isVerificationComplete: Boolean = hasLocationPermissionsGranted()
    ) {
        val verificationFormLayout = binding.caeFormsLayout.verificationFormLayout
        context?.let { context ->
            val colorId =  if (isVerificationComplete) R.color.semi_light_green else R.color.semi_light_red
            val formStatusText =
                if (isVerificationComplete) getString(R.string.bonohoop_complete_form) else getString(R.string.bonohoop_incomplete_trips_form)
            verificationFormLayout.cardTitle.text = getString(R.string.bonohoop_verify_trips)

            // The status is reported before the card is drawn, and getIsValidForApply at the end
            // asks the view model to re-evaluate with it.
            viewModel.validateTripVerificationForm(isVerificationComplete)

            if (isVerificationComplete) {
                verificationFormLayout.cardStatusColor.setBackgroundColor(
                    context.getColor(colorId)
                )
                verificationFormLayout.cardStatusText.setTextColor(
                    context.getColor(colorId)
                )
                verificationFormLayout.cardStatusText.text = formStatusText
                verificationFormLayout.cardArrow.gone()
                // A completed card gets an empty click handler and is disabled, so tapping it no
                // longer opens the onboarding sheet.
                verificationFormLayout.root.setOnSingleClickListener { }
                verificationFormLayout.root.isEnabled = false
            } else {
                verificationFormLayout.cardStatusColor.setBackgroundColor(
                    context.getColor(colorId)
                )
                verificationFormLayout.cardStatusText.setTextColor(
                    context.getColor(colorId)
                )
                verificationFormLayout.cardStatusText.text = formStatusText
                verificationFormLayout.cardArrow.visible()
                verificationFormLayout.root.setOnSingleClickListener {
                    // The sheet's callback re-renders this card with the value it passes back, and
                    // that value is also reported to the view model.
                    TripVerificationOnboardingBottomSheetFragment.newInstance {
                        setUpVerificationFormLayout(it)
                    }.show(childFragmentManager, TripVerificationOnboardingBottomSheetFragment.TAG)
                }
                verificationFormLayout.root.isEnabled = true
            }
            viewModel.getIsValidForApply()
        }
    }

    private fun setUpPersonalDataFormLayout(
        user: UserDataHolder? = null,
        isPersonalDataSaved: Boolean = false
    ) {
        val personalDataFormLayout = binding.caeFormsLayout.personalDataFormLayout
        context?.let { context ->
            personalDataFormLayout.cardTitle.text = getString(R.string.bonohoop_personal_details)
            // Elvis binds tighter than ||, so this reads (flag ?: false) || isPersonalDataSaved; a
            // null user or a null verifications counts as false. For example, user null with
            // isPersonalDataSaved true gives complete.
            viewModel.validatePersonalDataForm(
                user?.verifications?.hasCAESPersonalData ?: false || isPersonalDataSaved
            )
            if (user?.verifications?.hasCAESPersonalData ?: false || isPersonalDataSaved) {
                personalDataFormLayout.cardStatusColor.setBackgroundColor(
                    context.getColor(R.color.semi_light_green)
                )
                personalDataFormLayout.cardStatusText.setTextColor(
                    context.getColor(R.color.semi_light_green)
                )
                personalDataFormLayout.cardStatusText.text = getString(R.string.bonohoop_complete_form)
                personalDataFormLayout.cardArrow.gone()
                personalDataFormLayout.root.setOnSingleClickListener { }
                personalDataFormLayout.root.isEnabled = false
            } else {
                personalDataFormLayout.cardStatusColor.setBackgroundColor(
                    context.getColor(R.color.semi_light_red)
                )
                personalDataFormLayout.cardStatusText.setTextColor(
                    context.getColor(R.color.semi_light_red)
                )
                personalDataFormLayout.cardStatusText.text = getString(R.string.bonohoop_incomplete_trips_form)
                personalDataFormLayout.cardArrow.visible()
                personalDataFormLayout.root.setOnSingleClickListener {
                    // The saved callback re-renders without a user, so the saved flag alone marks
                    // the card complete.
                    AddPersonalDataDialog.newInstance(fromCae = true) {
                        setUpPersonalDataFormLayout(isPersonalDataSaved = true)
                    }.show(childFragmentManager, AddPersonalDataDialog.TAG)
                }
                personalDataFormLayout.root.isEnabled = true
            }
            viewModel.getIsValidForApply()
        }
    }

    private fun setUpCarDataFormLayout(
        user: UserDataHolder? = null,
        isVehicleDataSaved: Boolean = false
    ) {
        val carDataFormLayout = binding.caeFormsLayout.carDataFormLayout
        context?.let { context ->
            carDataFormLayout.cardTitle.text = getString(R.string.bonohoop_car_details)
            // Same rule as the personal card: hasVehicleInformation or the saved flag, with null
            // treated as false.
            viewModel.validateCarDataForm(
                user?.verifications?.hasVehicleInformation ?: false || isVehicleDataSaved
            )
            if (user?.verifications?.hasVehicleInformation ?: false || isVehicleDataSaved) {
                carDataFormLayout.cardStatusColor.setBackgroundColor(
                    context.getColor(R.color.semi_light_green)
                )
                carDataFormLayout.cardStatusText.setTextColor(
                    context.getColor(R.color.semi_light_green)
                )
                carDataFormLayout.cardStatusText.text = getString(R.string.bonohoop_complete_form)
                carDataFormLayout.cardArrow.gone()
                carDataFormLayout.root.setOnSingleClickListener { }
                carDataFormLayout.root.isEnabled = false
            } else {
                carDataFormLayout.cardStatusColor.setBackgroundColor(
                    context.getColor(R.color.semi_light_red)
                )
                carDataFormLayout.cardStatusText.setTextColor(
                    context.getColor(R.color.semi_light_red)
                )
                carDataFormLayout.cardStatusText.text = getString(R.string.bonohoop_incomplete_trips_form)
                carDataFormLayout.cardArrow.visible()
                carDataFormLayout.root.setOnSingleClickListener {
                    // Comparing with == true turns any callback value other than true, null
                    // included, into false, which leaves the card incomplete.
                    VehicleDataBottomSheetFragment.newInstance { vehicleSaved ->
                        setUpCarDataFormLayout(isVehicleDataSaved = vehicleSaved == true)
                    }.show(
                        childFragmentManager,
                        VehicleDataBottomSheetFragment.TAG
                    )
                }
                carDataFormLayout.root.isEnabled = true
            }
            viewModel.getIsValidForApply()
        }
    }

    // Trip verification needs location (and on newer versions notification and background location) permissions
    private fun hasLocationPermissionsGranted(): Boolean {
        // Fine location is always required; notifications are added from API 33 and background
        // location from API 29, and every listed permission must be granted. On an API 31 device,
        // for example, only fine and background location are checked. Without a context the result
        // is false.
        context?.let {
            return mutableListOf(
                Manifest.permission.ACCESS_FINE_LOCATION
            ).also {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.add(Manifest.permission.POST_NOTIFICATIONS)
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    it.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                }
            }.all { permission ->
                ContextCompat.checkSelfPermission(it, permission) == PackageManager.PERMISSION_GRANTED
            }
        }
        return false
    }

    private fun setUpTermsAndConditions() {
        val secondaryColor = getSecondaryColor()

        val spannedTitleTermConditions = String.format(
            TERMS_STRING_FORMAT,
            getString(R.string.phone_verification_terms_check_text),
            getString(R.string.phone_verification_terms_check_link)
        )

        val ss = SpannableString(spannedTitleTermConditions)

        val url = getString(R.string.common_privacy_terms_url)

        ss.setSpan(
            URLSpan(url),
            getString(R.string.phone_verification_terms_check_text).length,
            ss.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        ss.setSpan(
            ForegroundColorSpan(Color.parseColor(secondaryColor)),
            getString(R.string.phone_verification_terms_check_text).length,
            ss.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        binding.caeFormsLayout.termsText.text = ss
        // URLSpan only reacts to taps when the TextView has a link movement method.
        binding.caeFormsLayout.termsText.movementMethod = LinkMovementMethodCompat.getInstance()

        // ColorStateList uses the first state set that matches, so checked gets the secondary
        // color and anything else falls to the unchecked entry and stroke_color.
        val states = arrayOf(
            intArrayOf(android.R.attr.state_checked),
            intArrayOf(-android.R.attr.state_checked)
        )
        val colors = intArrayOf(
            Color.parseColor(secondaryColor),
            ContextCompat.getColor(binding.root.context, R.color.stroke_color)
        )
        binding.caeFormsLayout.termsCheckbox.buttonTintList = ColorStateList(states, colors)
        // Every toggle, including the programmatic one on activation, records the terms state and
        // then asks for re-evaluation.
        binding.caeFormsLayout.termsCheckbox.setOnCheckedChangeListener { _, isChecked ->
            viewModel.validateTermsAndConditions(isChecked)
            viewModel.getIsValidForApply()
        }
    }

    private fun showFormsLoading(isLoading: Boolean) {
        // indexOfChild maps the chosen view to its position in the switcher, so this does not
        // depend on the order in which the skeleton and the forms layout are declared.
        binding.caeFormsViewSwitcher.displayedChild =
            binding.caeFormsViewSwitcher.indexOfChild(
                if (isLoading) {
                    binding.caeFormsSkeleton.root
                } else {
                    binding.caeFormsLayout.root
                }
            )
    }

    companion object {
        /**
         * Compared against each character of the subtitle to find where the underline ends.
         */
        private const val SPACE = " "

        private const val ZERO = 0

        /**
         * Two arguments with one space between them; the terms span offsets depend on that single
         * space.
         */
        private const val TERMS_STRING_FORMAT = "%s %s"
    }
}
