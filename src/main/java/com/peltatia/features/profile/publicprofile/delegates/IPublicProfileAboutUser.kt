/*
 * Declares the setters that fill a public profile's about block.
 */
package com.peltatia.features.profile.publicprofile.delegates

interface IPublicProfileAboutUser {

    fun setUserDate(date: String)

    fun setTitle(userName: String?)

    fun setDescription(description: String?)
}
