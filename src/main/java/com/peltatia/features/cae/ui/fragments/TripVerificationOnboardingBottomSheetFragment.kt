/*
 * Shows the trip verification onboarding as a non-cancelable bottom sheet that opens fully
 * expanded over a paged introduction. Only the last page shows a button, which asks for fine
 * location, plus notifications on Android 13 and later. If none of those are denied and the device
 * runs Android 10 or later, it then asks for background location. The caller's callback gets the
 * outcome, and the sheet dismisses itself after each result.
 */
package com.peltatia.features.cae.ui.fragments

import android.Manifest
import android.app.Dialog
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.tabs.TabLayoutMediator
import com.peltatia.core.base.BaseBottomSheetDialogFragment
import com.peltatia.core.common.utils.getSecondaryColor
import com.peltatia.core.databinding.FragmentTripVerificationOnboardingBottomSheetBinding
import com.peltatia.core.utils.setOnSingleClickListener
import com.peltatia.features.cae.ui.adapters.TripVerificationOnboardingViewPagerAdapter

class TripVerificationOnboardingBottomSheetFragment(
    onlyLastScreen: Boolean = false,
    private val onPermissionResult: (Boolean) -> Unit = {},
) : BaseBottomSheetDialogFragment() {

    // region - View Components (Binding) -
    private val binding by lazy {
        FragmentTripVerificationOnboardingBottomSheetBinding.inflate(layoutInflater)
    }
    // endregion - View Components (Binding) -

    private val viewPagerAdapter by lazy {
        // Built lazily because viewLifecycleOwner is only available once the view exists. It is
        // first touched in setUpUI, which runs from onViewCreated.
        TripVerificationOnboardingViewPagerAdapter(
            childFragmentManager,
            viewLifecycleOwner.lifecycle,
            onlyLastScreen,
        )
    }

    /**
     * Both launchers are registered as fields because registration has to happen before the
     * fragment is created. If any foreground permission is denied, failure is reported and the
     * sheet closes.
     */
    private val requestPermissionLauncher: ActivityResultLauncher<Array<String>> = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
    ) { permissions ->
        if (permissions.isNotEmpty() && permissions.values.any { !it }) {
            // An empty result map skips this branch and goes on as if access was granted.
            onPermissionResult.invoke(false)
            dismiss()
            return@registerForActivityResult
        }
        // From Android 10, background location is a separate permission that must be asked for
        // after foreground access. Below that version, success is reported directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            requestBackgroundPermissionLauncher.launch(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        } else {
            onPermissionResult.invoke(true)
            dismiss()
        }
    }

    // Using this field in the launcher above works because that callback only runs when a result
    // arrives, after both fields are set.
    private val requestBackgroundPermissionLauncher: ActivityResultLauncher<String> = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
    ) { isGranted ->
        onPermissionResult.invoke(isGranted)
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and taps outside do not close the sheet, so it closes through the dismiss
        // calls in this class.
        isCancelable = false
        // A sheet that the system restores has lost its caller's callbacks, so it closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The sheet view only exists once the dialog is shown. Setting STATE_EXPANDED there opens
        // it at full height rather than at the peek height.
        dialog.setOnShowListener {
            val bottomSheet = (dialog as? BottomSheetDialog)?.findViewById<View>(
                com.google.android.material.R.id.design_bottom_sheet,
            )

            bottomSheet?.let {
                BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpUI()
    }

    private fun setUpUI() {
        with(binding) {
            val secondaryColor = Color.parseColor(getSecondaryColor())

            viewPager.adapter = viewPagerAdapter
            // This keeps every page alive, 1 or 5 of them, so the pager does not destroy and
            // rebuild pages while swiping.
            viewPager.offscreenPageLimit = viewPagerAdapter.fragmentsList.size
            viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // The last index is itemCount - 1, so with onlyLastScreen that is page 0, and
                    // with the full list it is page 4.
                    allowAlwaysButton.visibility =
                        if (position == viewPagerAdapter.itemCount - 1) View.VISIBLE else View.GONE
                }
            })

            // The empty configurator gives each tab no text or icon, but attach still creates one
            // tab per page and keeps the selection in sync with the pager.
            TabLayoutMediator(tabLayout, viewPager) { _, _ ->

            }.attach()

            allowAlwaysButton.setOnSingleClickListener {
                requestPermissionLauncher.launch(
                    buildList {
                        // POST_NOTIFICATIONS is a runtime permission only from Android 13, so
                        // older versions request fine location alone.
                        add(Manifest.permission.ACCESS_FINE_LOCATION)
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            add(Manifest.permission.POST_NOTIFICATIONS)
                        }
                    }.toTypedArray(),
                )
            }

            allowAlwaysButton.backgroundTintList = ColorStateList.valueOf(secondaryColor)
        }
    }

    companion object {
        /**
         * Both arguments go straight to the constructor. The optional flag defaults to the full
         * set of pages.
         */
        fun newInstance(onlyLastScreen: Boolean = false, onPermissionResult: (Boolean) -> Unit) = TripVerificationOnboardingBottomSheetFragment(onlyLastScreen, onPermissionResult)
        val TAG: String = TripVerificationOnboardingBottomSheetFragment::class.java.simpleName
        private const val ONE = 1
    }
}
