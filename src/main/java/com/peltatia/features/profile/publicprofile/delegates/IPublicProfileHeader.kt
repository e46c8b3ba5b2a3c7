/*
 * Declares the setters for the profile header's avatar, logo and name.
 */
package com.peltatia.features.profile.publicprofile.delegates

interface IPublicProfileHeader {

    fun setProfileImage(urlProfile: String?)

    fun setLogoImage(urlLogo: String?)

    fun setName(name: String?)
}
