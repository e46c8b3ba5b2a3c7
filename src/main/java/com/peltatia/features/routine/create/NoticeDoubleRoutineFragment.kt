/*
 * Shows a notice about double routines in one of two modes, chosen by a first-time flag read once
 * from PreferenceUtils. onViewCreated tints the shared views first, then checkFirstTime picks a
 * setup path. Each path fills the text, shows or hides the back button and the novelty badge,
 * starts a GIF through Glide and wires the buttons. In first-time mode the continue button only
 * pops back, and the flag setter is called. Otherwise continue forwards selectedDay and
 * isRecurrent to the create routine screen, with DOUBLE_ROUTINE as the trip type. Each path sets
 * newsTv.text before setUpNewsTV, because that method reads the text back to style it.
 */
package com.peltatia.features.routine.create

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.peltatia.core.R
import com.peltatia.core.base.BaseFragmentNoBottomBar
import com.peltatia.core.common.extensions.PreferenceUtils
import com.peltatia.core.common.extensions.gone
import com.peltatia.core.common.extensions.visible
import com.peltatia.core.common.utils.applyThemeBgColor
import com.peltatia.core.common.utils.applyThemeTextColor
import com.peltatia.core.common.utils.getSecondaryColor
import com.peltatia.core.databinding.FragmentNoticeDoubleRoutineBinding
import java.util.Locale

class NoticeDoubleRoutineFragment : BaseFragmentNoBottomBar() {

    /**
     * Inflated on first access from the fragment's own layoutInflater, so one fragment instance
     * keeps one binding, and onCreateView returns the same root each time it runs.
     */
    private val binding by lazy {
        FragmentNoticeDoubleRoutineBinding.inflate(layoutInflater)
    }

    /**
     * Read through NoticeDoubleRoutineFragmentArgs, so missing keys fall back to selectedDay -1
     * and isRecurrent true; only the not-first-time path reads them.
     */
    private val args: NoticeDoubleRoutineFragmentArgs by navArgs()

    companion object GlideAnimation {
        private const val DOUBLE_POINT = ":"
        const val TRIP_TYPE = "tripType"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
          return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before checkFirstTime; setUpNewsTV later replaces newsTv's text with a span colored
        // from the same getSecondaryColor value.
        configCommonViewColor()
        checkFirstTime()
    }

    private fun configCommonViewColor() {
        val primaryThemeColor = getSecondaryColor()
        with (binding) {
            newsTv.applyThemeTextColor(getSecondaryColor())
            continueButton.applyThemeBgColor(primaryThemeColor)
        }
    }

    private fun checkFirstTime() {
        if (isFirstTime) setUpViewAsFirstTime()
        else setUpViewAsNotFirstTime()
    }

    private fun setUpViewAsNotFirstTime() {
        with (binding) {
            backButton.visible()
            newsTv.text = getString(R.string.routine_news_passenger_driver)
            // Bolds the text up to and including its first colon.
            setUpNewsTV(DOUBLE_POINT)
            continueButton.text = getString(R.string.common_button_next)
            noveltyTv.gone()
            setUpListeners(false)
            // Trigger animation
            setUpAnimation(R.drawable.notice_double_routine_animation)

        }
    }

    private fun setUpViewAsFirstTime() {
        with(binding) {
            backButton.gone()
            newsTv.text = getString(R.string.routine_update_news_body)
            // The driver word is lowercased with the default locale before the search, because
            // indexOf is case-sensitive.
            setUpNewsTV(getString(R.string.common_driver).lowercase(Locale.getDefault()))
            continueButton.text = getString(R.string.trip_verification_success_button)
            noveltyTv.visible()
            noveltyTv.applyThemeTextColor(getSecondaryColor())
            noveltyTv.background.setAlpha(38) // Set alpha to 0.15
            noveltyTv.applyThemeBgColor(getSecondaryColor())
            setUpListeners(true)
            // Trigger animation
            setUpAnimation(R.drawable.new_functionality_double_routine_animation)
            // Skipped when the fragment is detached; isFirstTime is lazy, so this instance keeps
            // the value it already read.
            context?.let { PreferenceUtils(it).setFirstTimeSeeingCommuteCreation() }
        }
    }

    /**
     * Evaluated on first use, from checkFirstTime in onViewCreated, and cached for the life of the
     * fragment instance; requireContext throws if the fragment is detached at that point.
     */
    private val isFirstTime by lazy {
        PreferenceUtils(requireContext()).getFirstTimeSeeingCommuteCreation()
    }

    private fun setUpAnimation(currentAnimation: Int) {
        Glide.with(this)
            .asGif()
            .load(currentAnimation)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .into(binding.animationImageView)
    }

    /**
     * Example: in "News: body", ":" is at index 4, so startIndex is 5 and characters 0 to 4 are
     * bold. An absent ":" gives -1 plus 1, which is 0, so no bold is applied. The whole text is
     * then colored by parsing getSecondaryColor with Color.parseColor.
     */
    private fun setUpNewsTV(lastStringToApplyBold: String) {
        val message = binding.newsTv.text.toString()
        val spannableString = SpannableString(message)

        val startIndex = message.indexOf(lastStringToApplyBold) + lastStringToApplyBold.length

        if (startIndex > 0) {
            // Bold the text up to and including lastStringToApplyBold
            spannableString.setSpan(StyleSpan(Typeface.BOLD),
                0,
                startIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        // Set the color of the entire text
        spannableString.setSpan(ForegroundColorSpan(Color.parseColor(getSecondaryColor())),
            0,
            message.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        binding.newsTv.text = spannableString
    }

    private fun setUpListeners(isTheFirstTime: Boolean) {
        if (isTheFirstTime) {
            // First-time mode hides the back button, so continue is the only exit and simply pops
            // back.
            binding.continueButton.setOnClickListener { findNavController().navigateUp()}

        } else {
            binding.continueButton.setOnClickListener {

                val tripType = TripType.DOUBLE_ROUTINE
                val selectedDay = args.selectedDay
                val isRecurrent = args.isRecurrent
                // tripId and trip are not passed, so they keep their defaults, -1 and null.
                findNavController().navigate(NoticeDoubleRoutineFragmentDirections.actionNoticeDoubleRoutineFragmentToCreateRoutineFragment(tripType, selectedDay, isRecurrent = isRecurrent))
            }

            binding.backButton.setOnClickListener { findNavController().navigateUp()}
        }
    }




}
