/*
 * Declares how each verification row is shown or hidden: mail, phone and institution take a
 * boolean, ID takes a VERIFICATION value.
 */
package com.peltatia.features.profile.publicprofile.delegates

import com.peltatia.core.network.data.VERIFICATION

interface IPublicProfileUserVerified {

    fun setMailVerified(isVerified: Boolean)
    fun setPhoneVerified(isVerified: Boolean)
    fun setIdVerified(isVerified: VERIFICATION)
    fun setInstitutionVerified(isVerified: Boolean)
}
