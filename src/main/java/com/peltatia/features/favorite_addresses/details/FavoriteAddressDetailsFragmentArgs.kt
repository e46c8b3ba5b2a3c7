/*
 * Converts the single required "address" argument of the favorite-address details screen between a
 * typed object and either a Bundle or a SavedStateHandle. The two writers store the value under
 * the "address" key. They choose Parcelable or Serializable storage by checking AddressHolder's
 * class at runtime. The two readers look up that same key and throw when it is absent or holds
 * null, so a value survives a round trip only if writer and reader agree on the key.
 */
package com.peltatia.features.favorite_addresses.details

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.peltatia.core.domain.userdata.AddressHolder
import java.io.Serializable

/**
 * Being a data class, two args objects are equal exactly when their address values are equal.
 */
data class FavoriteAddressDetailsFragmentArgs(
        val address: AddressHolder
) : NavArgs {
    /**
     * The casts below only run inside the branch whose isAssignableFrom check passed, and that
     * check depends on the class alone, so every call takes the same branch.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested first, so a type implementing both interfaces is stored with
        // putParcelable.
        if (Parcelable::class.java.isAssignableFrom(AddressHolder::class.java)) {
            result.putParcelable("address", this.address as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AddressHolder::class.java)) {
            result.putSerializable("address", this.address as Serializable)
        } else {
            // When neither interface matches, the method throws and never returns a partly filled
            // Bundle.
            throw UnsupportedOperationException(AddressHolder::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        // The branch order matches toBundle, so the same type is stored the same way in both
        // containers.
        if (Parcelable::class.java.isAssignableFrom(AddressHolder::class.java)) {
            result.set("address", this.address as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AddressHolder::class.java)) {
            result.set("address", this.address as Serializable)
        } else {
            throw UnsupportedOperationException(AddressHolder::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): com.peltatia.features.favorite_addresses.details.FavoriteAddressDetailsFragmentArgs {
            // The class loader is set before any read so the stored AddressHolder class can be
            // resolved when the value is unparcelled.
            bundle.classLoader = com.peltatia.features.favorite_addresses.details.FavoriteAddressDetailsFragmentArgs::class.java.classLoader
            return if (bundle.containsKey("address")) {
                // The type check happens even when the key exists, so an unsupported type fails
                // with UnsupportedOperationException before any read.
                if (!Parcelable::class.java.isAssignableFrom(AddressHolder::class.java) &&
                        !Serializable::class.java.isAssignableFrom(AddressHolder::class.java)) {
                    throw UnsupportedOperationException(AddressHolder::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // The cast is to a nullable type so a stored null reaches the explicit null check
                // below; a value of another type would instead fail the cast.
                val address = bundle.get("address") as AddressHolder?
                if (address == null) {
                    throw IllegalArgumentException("Argument \"address\" is marked as non-null but was passed a null value.")
                }
                com.peltatia.features.favorite_addresses.details.FavoriteAddressDetailsFragmentArgs(address)
            } else {
                // An absent key is an error because the argument has no default to fall back on.
                throw IllegalArgumentException("Required argument \"address\" is missing and does not have an android:defaultValue")
            }
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): com.peltatia.features.favorite_addresses.details.FavoriteAddressDetailsFragmentArgs {
            // contains separates an absent key from a present null: an absent key gives the
            // "missing" error, while a key holding null gives the "null value" error.
            return if (savedStateHandle.contains("address")) {
                if (!Parcelable::class.java.isAssignableFrom(AddressHolder::class.java) &&
                        !Serializable::class.java.isAssignableFrom(AddressHolder::class.java)) {
                    throw UnsupportedOperationException(AddressHolder::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                val address = savedStateHandle.get<AddressHolder?>("address")
                if (address == null) {
                    throw IllegalArgumentException("Argument \"address\" is marked as non-null but was passed a null value")
                }
                com.peltatia.features.favorite_addresses.details.FavoriteAddressDetailsFragmentArgs(address)
            } else {
                throw IllegalArgumentException("Required argument \"address\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
