/*
 * Country data is decoded from JSON by the Moshi-generated adapter and carried between Android
 * components as a Parcelable. writeToParcel and Creator.createFromParcel form a pair that must
 * stay in step: fields are written and read back purely by position, in constructor order.
 * Nullable ints use a presence marker, while strings and the string list are written directly.
 * fallbackFlag has no @Json annotation, so Moshi matches it by its property name.
 */
package com.peltatia.core.network.data

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Country(
    @Json(name = "id") val id: Int? = null,
    @Json(name = "iso2") val iso2: String? = null,
    @Json(name = "iso3") val iso3: String? = null,
    @Json(name = "name") val name: String? = null,
    @Json(name = "native") val native: String? = null,
    @Json(name = "phone_code") val phoneCode: String? = null,
    @Json(name = "curency") val currency: String? = null,
    @Json(name = "curency_symbol") val currencySymbol: String? = null,
    @Json(name = "region") val region: String? = null,
    @Json(name = "subregion") val subregion: String? = null,
    @Json(name = "latitude") val latitude: String? = null,
    @Json(name = "longitude") val longitude: String? = null,
    @Json(name = "price_km_avg") val priceKmAvg: String? = null,
    @Json(name = "price_km_min") val priceKmMin: String? = null,
    @Json(name = "price_km_max") val priceKmMax: String? = null,
    @Json(name = "payments_provider") val paymentsProvider: String? = null,
    @Json(name = "KYC_provider") val kycProvider: String? = null,
    @Json(name = "reward") val reward: Int? = null,
    val fallbackFlag: Int? = null,
    @Json(name = "allowedNationalDocumentTypes") val allowedNationalDocumentTypes: List<String>? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null id writes only 0, while id = 42 writes 1 and then 42, so the reader knows whether
        // a second int follows.
        parcel.writeInt(if (id == null) 0 else 1)
        id?.let { parcel.writeInt(it) }

        // The strings follow constructor order because the Creator passes values positionally.
        // Moving one write without the matching read shifts every later field.
        parcel.writeString(iso2)
        parcel.writeString(iso3)
        parcel.writeString(name)
        parcel.writeString(native)
        parcel.writeString(phoneCode)
        parcel.writeString(currency)
        parcel.writeString(currencySymbol)
        parcel.writeString(region)
        parcel.writeString(subregion)
        parcel.writeString(latitude)
        parcel.writeString(longitude)
        parcel.writeString(priceKmAvg)
        parcel.writeString(priceKmMin)
        parcel.writeString(priceKmMax)
        parcel.writeString(paymentsProvider)
        parcel.writeString(kycProvider)

        // reward and fallbackFlag use the same marker scheme as id, and the smart cast lets
        // writeInt take the non-null value.
        if (reward == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(reward)
        }

        if (fallbackFlag == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(fallbackFlag)
        }

        // A null list is written as a null marker, so createStringArrayList gives back null rather
        // than an empty list.
        parcel.writeStringList(allowedNationalDocumentTypes)
    }

    /**
     * Zero declares that no file descriptors are contained.
     */
    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<Country> {
        // Nullable ints are preceded by a 0/1 presence marker
        override fun createFromParcel(parcel: Parcel): Country = Country(
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.createStringArrayList()
        )

        /**
         * Used by Parcel when unparcelling arrays of Country; slots start null.
         */
        override fun newArray(size: Int): Array<Country?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Country> = Creator()
    }

}
