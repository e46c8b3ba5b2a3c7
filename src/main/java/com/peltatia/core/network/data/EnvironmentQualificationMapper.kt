/*
 * Converts environment qualification text between backend values and display labels, in both
 * directions. Backend values that are null, empty, NONE or unrecognised all become the localized
 * no-sticker label, and reverse lookup returns NONE for any unmatched label.
 */
package com.peltatia.core.network.data

import android.content.Context
import com.peltatia.core.R

object EnvironmentQualificationMapper {

    fun mapBETextToPresentation(context: Context, environmentQualification: String?): String =
        when {
            environmentQualification == null ||
                environmentQualification.isEmpty() ->
                context.getString(R.string.detail_profile_env_sticker_no_sticker)

            environmentQualification == EnvironmentQualification.NONE.value ->
                context.getString(R.string.detail_profile_env_sticker_no_sticker)

            environmentQualification == EnvironmentQualification.B.value -> "B"

            environmentQualification == EnvironmentQualification.C.value -> "C"

            // The backend sends "ECO" but the label is "Eco"; the reverse mapping matches "Eco",
            // so the round trip yields ECO.
            environmentQualification == EnvironmentQualification.ECO.value -> "Eco"

            environmentQualification == EnvironmentQualification.CERO.value -> "0"

            else ->
                context.getString(R.string.detail_profile_env_sticker_no_sticker)
        }

    fun mapPresentationTextToBe(context: Context, environmentQualification: String) =
        when {
            // The localized no-sticker label maps back to NONE, so any backend input that showed
            // this label returns NONE.
            environmentQualification ==
                context.getString(R.string.detail_profile_env_sticker_no_sticker) -> EnvironmentQualification.NONE

            environmentQualification == "B" -> EnvironmentQualification.B

            environmentQualification == "C" -> EnvironmentQualification.C

            environmentQualification == "Eco" -> EnvironmentQualification.ECO

            environmentQualification == "0" -> EnvironmentQualification.CERO

            else -> EnvironmentQualification.NONE
        }

}
