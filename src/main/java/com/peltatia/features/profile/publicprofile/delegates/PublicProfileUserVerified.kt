/*
 * Shows or hides four verification rows of the profile: mail, phone, ID and institution. Each row
 * has three views, an icon, a check mark and a status text, and every setter switches all three
 * together. A row is therefore either fully shown or fully gone. GONE takes the views out of
 * layout, so a hidden row leaves no gap. The setters are independent of each other and can be
 * called repeatedly.
 */
package com.peltatia.features.profile.publicprofile.delegates

import android.view.View
import com.peltatia.core.databinding.PublicProfileUserVerifiedBinding
import com.peltatia.core.network.data.VERIFICATION

class PublicProfileUserVerified(
    private val binding: PublicProfileUserVerifiedBinding
) : IPublicProfileUserVerified {

    /**
     * True shows all three mail views and false removes them.
     */
    override fun setMailVerified(isVerified: Boolean) {
        if (isVerified) {
            binding.ivUserVerifiedMail.visibility = View.VISIBLE
            binding.ivUserVerifiedMailChecked.visibility = View.VISIBLE
            binding.tvMailStatus.visibility = View.VISIBLE
        } else {
            binding.ivUserVerifiedMail.visibility = View.GONE
            binding.ivUserVerifiedMailChecked.visibility = View.GONE
            binding.tvMailStatus.visibility = View.GONE
        }
    }

    /**
     * Phone follows the same three-view rule as mail.
     */
    override fun setPhoneVerified(isVerified: Boolean) {
        if (isVerified) {
            binding.ivUserVerifiedPhoneChecked.visibility = View.VISIBLE
            binding.ivUserVerifiedPhone.visibility = View.VISIBLE
            binding.tvPhoneStatus.visibility = View.VISIBLE
        } else {
            binding.ivUserVerifiedPhoneChecked.visibility = View.GONE
            binding.ivUserVerifiedPhone.visibility = View.GONE
            binding.tvPhoneStatus.visibility = View.GONE
        }
    }

    override fun setIdVerified(isVerified: VERIFICATION) {
        // Only VALIDATED shows the ID row. Every other VERIFICATION value, including any added
        // later, falls into the else branch and removes it.
        when (isVerified) {
            VERIFICATION.VALIDATED -> {
                binding.ivUserVerifiedIdChecked.visibility = View.VISIBLE
                binding.ivUserVerifiedId.visibility = View.VISIBLE
                binding.tvIdStatus.visibility = View.VISIBLE
            }
            else -> {
                binding.ivUserVerifiedIdChecked.visibility = View.GONE
                binding.ivUserVerifiedId.visibility = View.GONE
                binding.tvIdStatus.visibility = View.GONE
            }
        }
    }

    /**
     * Institution follows the same three-view rule as the other rows.
     */
    override fun setInstitutionVerified(isVerified: Boolean) {
        if (isVerified) {
            binding.ivUserVerifiedInstitutionChecked.visibility = View.VISIBLE
            binding.ivUserVerifiedInstitution.visibility = View.VISIBLE
            binding.tvInstitutionStatus.visibility = View.VISIBLE
        } else {
            binding.ivUserVerifiedInstitutionChecked.visibility = View.GONE
            binding.ivUserVerifiedInstitution.visibility = View.GONE
            binding.tvInstitutionStatus.visibility = View.GONE
        }
    }
}
