/*
 * Fills the about block of a public profile through the binding it is given. It sets a title, a
 * description with an empty-state text, and a "user since" line built from a timestamp. Each
 * setter writes only its own view, so they can be called in any order.
 */
package com.peltatia.features.profile.publicprofile.delegates

import android.view.View
import com.peltatia.core.R
import com.peltatia.core.databinding.PublicProfileAboutUserBinding
import java.text.DateFormatSymbols
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class PublicProfileAboutMe(
    private val binding: PublicProfileAboutUserBinding
) : IPublicProfileAboutUser {

    override fun setTitle(userName: String?) {
        // A null name still gives the label, followed by " - ".
        binding.tvAboutMeTitle.text = if (userName == null) {
            "${binding.root.context.getString(R.string.profile_about)} - "
        } else {
            "${binding.root.context.getString(R.string.profile_about)} $userName"
        }
    }

    override fun setDescription(description: String?) {
        if (description.isNullOrEmpty()) {
            binding.tvAboutMeValue.textAlignment = View.TEXT_ALIGNMENT_CENTER
        }
        // Null and empty both fall back to the empty-state string.
        binding.tvAboutMeValue.text = if (description.isNullOrEmpty()) binding.root.context.getString(R.string.profile_about_empty) else description
    }

    override fun setUserDate(date: String) {
        try {
           // The pattern needs an offset after the seconds, as in 2021-03-15T10:00:00+0100. A
           // mismatch throws ParseException, which lands in the catch.
           val realDate = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault()).parse(date)
            val calendar = Calendar.getInstance()
            calendar.time = realDate
            val dfs = DateFormatSymbols()
            // Calendar.MONTH is zero-based, like the months array
            val month: String = dfs.months[calendar.get(Calendar.MONTH)]
            val year = calendar.get(Calendar.YEAR)
            // For the example above, with an English default locale, this gives the label followed
            // by "March 2021". The month and year come from the device time zone.
            val userFrom = "${ binding.root.context.getString(R.string.profile_user_since)} $month $year"
            binding.tvUserFrom.text = userFrom
        } catch (e: Exception){
            // On any failure only the label is shown, with no month or year.
            binding.tvUserFrom.text = binding.root.context.getString(R.string.profile_user_since)
        }
    }

}
