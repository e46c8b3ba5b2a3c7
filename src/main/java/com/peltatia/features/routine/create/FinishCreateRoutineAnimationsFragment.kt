/*
 * Shows a two-stage completion screen after a routine is created. First a GIF plays beside a
 * progress bar for a fixed delay. Then a second GIF, a success message and a continue button
 * replace it. The trip type from the navigation arguments decides whether the info text is shown
 * and how many back-stack entries the button pops. The main-thread handler that holds the delayed
 * switch is shared with onDestroyView, which clears it so the switch never runs against a
 * destroyed view.
 */
package com.peltatia.features.routine.create

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.peltatia.core.R
import com.peltatia.core.base.BaseFragmentNoBottomBar
import com.peltatia.core.common.extensions.gone
import com.peltatia.core.common.extensions.visible
import com.peltatia.core.common.utils.applyThemeBgColor
import com.peltatia.core.common.utils.applyThemeTextColor
import com.peltatia.core.common.utils.secondaryColor
import com.peltatia.core.databinding.FragmentFinishCreateRoutineAnimationsBinding

class FinishCreateRoutineAnimationsFragment : BaseFragmentNoBottomBar() {

    /**
     * Assigned in onCreateView and read by every later method, so none of them may run before the
     * view is inflated.
     */
    private lateinit var binding: FragmentFinishCreateRoutineAnimationsBinding
    private val args by navArgs<FinishCreateRoutineAnimationsFragmentArgs>()
    /**
     * Bound to the main looper so the delayed callback can touch views directly.
     */
    private val loadingHandler = Handler(Looper.getMainLooper())

    companion object GlideAnimation{
        private const val ROUTINE_PUBLISHED_SUCCES_TEXT_SIZE = 25f
        // Length of the simulated loading phase: 5000 ms, so the second animation appears five
        // seconds after the view is created.
        val DELAY_IN_MILIS : Long = 5000
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = FragmentFinishCreateRoutineAnimationsBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only a double routine shows the info text during loading, and configViewSecondAnimation
        // hides it again in the second stage.
        when(args.tripType){
            TripType.DOUBLE_ROUTINE -> binding.infoTV.visible()
            else -> binding.infoTV.gone()
        }
        setUpViewTheme()
        setUpAnimation(R.drawable.finish_commute_creation_first_animation)
        simulateLoading()
    }

    private fun setUpViewTheme() {
        val secondaryColor = secondaryColor
        binding.infoTV.applyThemeTextColor(secondaryColor)
        binding.newsTv.applyThemeTextColor(secondaryColor)
        binding.continueButton.applyThemeBgColor(secondaryColor)
        // The tint is applied only if the bar is visible at this moment; a bar hidden in the
        // layout is left untinted.
        if (binding.progressBarLoading.visibility == View.VISIBLE) // apply progress bar color
            // parseColor throws IllegalArgumentException on a string it cannot parse, and SRC_ATOP
            // recolors only the drawable's opaque pixels.
            binding.progressBarLoading.indeterminateDrawable
                ?.setColorFilter(
                    PorterDuffColorFilter(
                        Color.parseColor(secondaryColor),
                        PorterDuff.Mode.SRC_ATOP
                    )
                )
    }

    private fun setUpAnimation(animationResourceId: Int) {
        // Skips loading when the fragment is not added, so Glide is never handed a context from a
        // detached fragment.
        context?.takeIf { isAdded }?.let {
            Glide.with(it)
                .asGif()
                .load(animationResourceId)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(binding.animationImageView)
        }
    }

    private fun simulateLoading() {
        loadingHandler.postDelayed(
            {
                binding.progressBarLoading.gone()
                configViewSecondAnimation()
            },
            /* delayMillis = */ DELAY_IN_MILIS
        )
    }

    private fun configViewSecondAnimation() {
        // The guard stops the delayed callback from calling getString or Glide once the fragment
        // has left its host.
        context?.takeIf { isAdded }?.let {
            binding.continueButton.visible()
            setUpAnimation(R.drawable.finish_commute_creation_second_animation)
            binding.infoTV.gone()
            // setTextSize with a plain float uses sp, so the success message is drawn at 25sp.
            binding.newsTv.textSize = ROUTINE_PUBLISHED_SUCCES_TEXT_SIZE
            binding.newsTv.text = getString(R.string.routine_published_success)
            setUpButtonListener()
        }
    }

    private fun setUpButtonListener(){
        // Pops three entries for any trip type except DOUBLE_ROUTINE, which pops four; for
        // example, a DRIVER trip navigates up three times.
        binding.continueButton.setOnClickListener {
                findNavController().navigateUp()
                if(args.tripType == TripType.DOUBLE_ROUTINE)
                    findNavController().navigateUp()
                findNavController().navigateUp()
                findNavController().navigateUp()
        }
    }

    // starts and stops the background animation with the lifecycle
    override fun onResume() {
        super.onResume()
        (binding.animationImageView.background as? AnimationDrawable)?.start()
    }

    override fun onPause() {
        (binding.animationImageView.background as? AnimationDrawable)?.stop()
        super.onPause()
    }

    override fun onStop() {
        (binding.animationImageView.background as? AnimationDrawable)?.stop()
        super.onStop()
    }

    override fun onDestroyView() {
        // Passing null removes every pending callback and message, so the loading switch cannot
        // fire after the view is destroyed.
        loadingHandler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

}
