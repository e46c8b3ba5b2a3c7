/*
 * Sets the header's name text and loads the avatar and logo images with Glide into the given
 * binding. Every setter skips null input, so the view keeps whatever it showed before.
 */
package com.peltatia.features.profile.publicprofile.delegates

import com.bumptech.glide.Glide
import com.peltatia.core.R
import com.peltatia.core.databinding.PublicProfileHeaderBinding

class PublicProfileHeader(
    private val binding: PublicProfileHeaderBinding
) : IPublicProfileHeader {

    override fun setProfileImage(urlProfile: String?) {
        urlProfile?.let {
            // The Glide request is tied to the root view's context. The image goes straight into
            // userImage.
            Glide.with(binding.root.context)
                .load(urlProfile)
                .fallback(R.drawable.ic_avatar_default)
                .into(binding.userImage)
        }
    }

    override fun setLogoImage(urlLogo: String?) {
        urlLogo?.let {
            Glide.with(binding.root.context)
                .load(urlLogo)
                .fallback(R.drawable.ic_company)
                .into(binding.domainImage)
        }
    }

    override fun setName(name: String?) {
        name?.let {
            binding.tvName.text = name
        }
    }
}
