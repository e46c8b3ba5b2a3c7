/*
 * Defines the fixed set of countries the app handles, each carrying a numeric id, a flag drawable,
 * a localized name resource, an ISO 3166-1 alpha-2 code, a dialing prefix and a geographic
 * bounding box. The box is a pair of LatLng corners, the first holding the smaller latitude and
 * longitude and the second the larger, so a point lies inside when both its coordinates fall
 * between the two corners.
 */
package com.peltatia.core.domain.countries

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.google.android.gms.maps.model.LatLng
import com.peltatia.core.R

enum class SupportedCountries(
    val countryId: Int,
    @DrawableRes val countryFlag: Int,
    @StringRes val countryName: Int,
    val iso2: String,
    val countryPrefix: String,
    val minMaxLatLongRegion: Pair<LatLng, LatLng>
){
    /**
     * Each entry passes its arguments in constructor order: id, flag, name, ISO code, prefix, then
     * the south-west and north-east corners.
     */
    SPAIN(
        210,
        R.drawable.ic_flag_spain,
        R.string.common_country_spain,
        "ES",
        "+34",
        Pair(LatLng(27.560335, -31.475831), LatLng(43.958133, 4.547257))
    ),
    MEXICO(
        143,
        R.drawable.ic_flag_mexico,
        R.string.common_country_mexico,
        "MX",
        "+52",
        Pair(LatLng(14.106551, -119.294216), LatLng(33.332198, -86.115504))
    ),
    PORTUGAL(
        178,
        R.drawable.ic_flag_portugal,
        R.string.common_country_portugal,
        "PT",
        "+351",
        Pair(LatLng(27.560335, -31.475831), LatLng(43.958133, 4.547257))
    ),
    COLOMBIA(
        49,
        R.drawable.ic_flag_colombia,
        R.string.common_country_colombia,
        "CO",
        "+57",
        Pair(LatLng(-4.89353, -79.959579), LatLng(13.432767, -66.336532))
    )
}
