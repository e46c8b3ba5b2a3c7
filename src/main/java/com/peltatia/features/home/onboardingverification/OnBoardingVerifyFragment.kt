/*
 * Shows one onboarding slide, using the page index stored in its arguments to pick an image and a
 * text from two parallel five-item lists. Create it through getInstance, because onViewCreated
 * reads the index with requireArguments and throws if it is missing. The image is loaded through
 * Glide from an android.resource URI built from the drawable id.
 */
package com.peltatia.features.home.onboardingverification

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.peltatia.core.R
import com.peltatia.core.databinding.FragmentOnBoardingVerifyBinding

class OnBoardingVerifyFragment : Fragment() {
    private lateinit var binding: FragmentOnBoardingVerifyBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentOnBoardingVerifyBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Index 0 to 4 is expected; index 2, for example, selects the third text and
        // on_board_img3_land.
        val position = requireArguments().getInt(ARG_POSITION)
        val slidesTexts = listOf(
            getString(R.string.onboarding_trip_verification_slide_1),
            getString(R.string.onboarding_trip_verification_slide_2),
            getString(R.string.onboarding_trip_verification_slide_3),
            getString(R.string.onboarding_trip_verification_slide_4),
            getString(R.string.onboarding_trip_verification_slide_5),
        )
        val slidesAssets = getOnBoardAssetsLocation()
        // Both lists must keep the same order so each image stays paired with its text.
        binding.onBoardingImage.setImageFromRaw(slidesAssets[position])
        binding.onBoardingTextMsg.setText(slidesTexts[position])
    }

    private fun getOnBoardAssetsLocation(): List<Int> = buildList {
        add(R.drawable.on_board_img1_land)
        add(R.drawable.on_board_img2_land)
        add(R.drawable.on_board_img3_land)
        add(R.drawable.on_board_img4_land)
        add(R.drawable.on_board_img5_land)
    }

    private fun ImageView.setImageFromRaw(rawResourceId: Int) {
        // Builds a URI from the app's package name and the resource id so Glide can load the
        // drawable like any other image source.
        val drawableUri = Uri.parse("android.resource://${context.packageName}/$rawResourceId")
        Glide.with(context)
            .load(drawableUri)
            .into(this)
    }

    companion object {

        private const val ARG_POSITION = "ARG_POSITION"

        /**
         * The position is kept in the arguments bundle, which the system restores when it
         * recreates the fragment.
         */
        fun getInstance(position: Int): OnBoardingVerifyFragment {
            return OnBoardingVerifyFragment()
                .apply { arguments = bundleOf(ARG_POSITION to position) }
        }

    }
}
