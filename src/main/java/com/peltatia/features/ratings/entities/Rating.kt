/*
 * Holds a rating record read by Gson from snake_case JSON keys, and makes it Parcelable so it can
 * travel in Android bundles. writeToParcel and Creator.createFromParcel must handle the same
 * fields in the same order, or every field after a mismatch is read wrongly.
 */
package com.peltatia.features.ratings.entities

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Rating(
    @SerializedName("id")
    val id: Int,
    @SerializedName("rated_id")
    val ratedId: Int,
    @SerializedName("rater_id")
    val raterId: Int,
    @SerializedName("rate")
    val rate: Int? = null,
    @SerializedName("comment")
    val comment: String? = null,
    @SerializedName("created_at")
    val createdAt: String? = null,
    @SerializedName("updated_at")
    val updatedAt: String? = null,
    @SerializedName("rated_at")
    val ratedAt: String? = null,
    @SerializedName("dismissed_at")
    val dismissedAt: String? = null,
    @SerializedName("deleted_at")
    val deletedAt: String? = null
) : Parcelable {
    class Creator : Parcelable.Creator<Rating> {
        override fun createFromParcel(parcel: Parcel) = Rating(
            id = parcel.readInt(),
            ratedId = parcel.readInt(),
            raterId = parcel.readInt(),
            rate = if (parcel.readInt() == 0) null else parcel.readInt(),
            comment = parcel.readString(),
            createdAt = parcel.readString(),
            updatedAt = parcel.readString(),
            ratedAt = parcel.readString(),
            dismissedAt = parcel.readString(),
            deletedAt = parcel.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<Rating?>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Rating> = Creator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeInt(id)
            writeInt(ratedId)
            writeInt(raterId)
            // A nullable Int needs a presence flag. A rate of 4 writes 1 then 4, while null writes
            // only 0, so the reader reads the value only after a nonzero flag.
            writeInt(if (rate == null) 0 else 1)
            rate?.let { writeInt(it) }
            writeString(comment)
            writeString(createdAt)
            writeString(updatedAt)
            writeString(ratedAt)
            writeString(dismissedAt)
            writeString(deletedAt)
        }
    }
}
