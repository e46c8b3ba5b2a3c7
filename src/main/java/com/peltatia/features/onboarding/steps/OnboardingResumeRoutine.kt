/*
 * Shows the last onboarding step, whose end button navigates to the routine screen with
 * needToGoHome set to true. The shared view model is read from the host activity, so the fragment
 * only works inside MainHoopActivity; any other host makes the cast throw. The base class's theme
 * hooks recolor the button through the binding once it is inflated.
 */
package com.peltatia.features.onboarding.steps

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.Navigation
import com.peltatia.core.R
import com.peltatia.core.base.BaseFragmentNoBottomBar
import com.peltatia.core.common.utils.applyThemeBgColor
import com.peltatia.core.common.utils.getPrimaryColor
import com.peltatia.core.common.utils.getSecondaryColor
import com.peltatia.core.databinding.OnboardingStepResumeRoutineBinding
import com.peltatia.core.features.main.MainHoopActivity
import com.peltatia.core.features.onboarding.OnboardingSharedViewModel

class OnboardingResumeRoutine : BaseFragmentNoBottomBar() {
    private lateinit var binding: OnboardingStepResumeRoutineBinding
    private lateinit var sharedViewModel: OnboardingSharedViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        sharedViewModel = (activity as MainHoopActivity).viewModel
        binding = OnboardingStepResumeRoutineBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btEnd.setOnClickListener {
            try{
                // The controller is looked up from the activity's nav host rather than from this
                // fragment. Any exception from the lookup or from navigate is printed, and the
                // user stays on this step.
                Navigation.findNavController(requireActivity(), R.id.my_nav_host_fragment).navigate(
                    OnboardingInfoDirections.actionOnboardingStepsToMyRoutine(true)
                )
            }catch (e: Exception){
                e.printStackTrace()
            }

        }
    }

    override fun applyPrimaryColor() {
        getPrimaryColor()
        // Fails if the view has not been created yet
        binding
    }

    override fun applySecondaryColor() {
        // This reads binding, so it must run after onCreateView has inflated it.
        val secondaryColor = getSecondaryColor()
        binding.btEnd.applyThemeBgColor(secondaryColor)
    }
}
