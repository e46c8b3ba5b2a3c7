/*
 * Shows one onboarding page: an image loaded with Glide and a string, both taken from the resource
 * ids that newInstance puts in the fragment arguments. The binding is inflated once and its root
 * is returned from onCreateView. onViewCreated then loads the image and sets the text, colored by
 * the string from getSecondaryColor, which Color.parseColor turns into a color.
 */
package com.peltatia.features.cae.ui.fragments

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.peltatia.core.common.utils.getSecondaryColor
import com.peltatia.core.databinding.FragmentTripVerificationOnboardingBinding

class TripVerificationOnboardingFragment : Fragment() {
    // Kept in the arguments, so a page that the system restores shows the same image and text.
    private val drawableId by lazy { requireArguments().getInt(DRAWABLE_ID) }
    private val textId by lazy { requireArguments().getInt(TEXT_ID) }

    /**
     * Inflated without a parent on first access, so every later onCreateView call returns this
     * same root view.
     */
    private val binding by lazy {
        FragmentTripVerificationOnboardingBinding.inflate(layoutInflater)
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

        val secondaryColor = getSecondaryColor()
        Glide.with(binding.root.context).load(drawableId).into(binding.onboardingImage)
        binding.onboardingText.apply {
            text = getString(textId)
            setTextColor(Color.parseColor(secondaryColor))
        }
    }

    companion object {
        private const val DRAWABLE_ID = "drawableId"
        private const val TEXT_ID = "textId"

        /**
         * Use this factory to build the page, since the lazy ids call requireArguments, which
         * throws if no arguments were set.
         */
        fun newInstance(drawableId: Int, textId: Int) =
            TripVerificationOnboardingFragment().apply {
                arguments = bundleOf(DRAWABLE_ID to drawableId, TEXT_ID to textId)
            }
    }
}
