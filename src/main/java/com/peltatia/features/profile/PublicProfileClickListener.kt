/*
 * Click listener that navigates from the private profile to the public profile, passing the id it
 * reads from the holder when the click happens.
 */
package com.peltatia.features.profile

import android.view.View
import androidx.navigation.fragment.findNavController
import com.peltatia.core.domain.session.UserDataHolder

internal class PublicProfileClickListener(
    private val holder: UserDataHolder,
    private val fragment: PrivateProfileFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.findNavController()
            .navigate(PrivateProfileFragmentDirections.actionPrivateProfileFragmentToPublicProfile(holder.id))
    }
}
