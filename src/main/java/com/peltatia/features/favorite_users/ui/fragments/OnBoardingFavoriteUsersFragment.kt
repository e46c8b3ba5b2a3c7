/*
 * Shows one onboarding slide, an image and a message, for the page position stored in its
 * arguments. getInstance puts the position in the arguments and onCreateView inflates the binding.
 * onViewCreated then reads the position and picks the matching entry from two parallel four-item
 * lists.
 */
package com.peltatia.features.favorite_users.ui.fragments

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
import com.peltatia.core.databinding.FragmentOnBoardingFavoriteUsersBinding

class OnBoardingFavoriteUsersFragment : Fragment() {
    /**
     * Assigned in onCreateView, which runs before onViewCreated reads it.
     */
    private lateinit var binding: FragmentOnBoardingFavoriteUsersBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentOnBoardingFavoriteUsersBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val position = requireArguments().getInt(ARG_POSITION)

        // Kept in the same order as getOnBoardAssetsLocation, so one index picks a matching
        // message and image.
        val onBoardingMessagesList: List<String> = listOf(
            getString(R.string.onboarding_user_favorite_slide_1),
            getString(R.string.onboarding_user_favorite_slide_2),
            getString(R.string.onboarding_user_favorite_slide_3),
            getString(R.string.onboarding_user_favorite_slide_4)
        )

        val onBoardingImageList: List<Int> =
            getOnBoardAssetsLocation()

        // Position 2, for example, shows the third drawable and the slide_3 text; positions
        // outside 0 to 3 throw IndexOutOfBoundsException.
        binding.onBoardingImage.setImageFromRaw(onBoardingImageList[position])
        binding.onBoardingTextMsg.setText(onBoardingMessagesList[position])
    }

    private fun ImageView.setImageFromRaw(value: Int) {
        // Turns a resource id into an android.resource URI under this app's package, so Glide can
        // load it like any other URI.
        val imageUri = Uri.parse("android.resource://${this.context.packageName}/$value")
        Glide.with(this.context).load(imageUri).into(this)
    }

    private fun getOnBoardAssetsLocation(): List<Int> {
        val list: MutableList<Int> = ArrayList()
        list.add(R.drawable.on_boarding_favorite_users_1)
        list.add(R.drawable.on_boarding_favorite_users_2)
        list.add(R.drawable.on_boarding_favorite_users_3)
        list.add(R.drawable.on_boarding_favorite_users_4)
        return list
    }

    companion object {
        private const val ARG_POSITION = "ARG_POSITION"

        /**
         * The position goes in the arguments bundle rather than a field, so the framework restores
         * it when the fragment is recreated.
         */
        fun getInstance(position: Int): OnBoardingFavoriteUsersFragment {
            return OnBoardingFavoriteUsersFragment().apply {
                arguments = bundleOf(
                    ARG_POSITION to position
                )
            }
        }
    }
}
