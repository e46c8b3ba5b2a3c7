/*
 * Builds the navigation action from the favourite-address list to the address-details screen, with
 * the chosen address stored in the argument Bundle under the key "address". The private
 * constructor and private data class leave the companion factory as the only way to get one.
 */
package com.peltatia.features.favorite_addresses.list

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.peltatia.core.R
import com.peltatia.core.domain.userdata.AddressHolder
import java.io.Serializable

class FavoriteAddressesFragmentDirections private constructor() {
  private data class ActionFavoriteAddressesFragmentToFavoriteAddressDetails(
    val address: AddressHolder
  ) : NavDirections {
    override val actionId: Int = R.id.action_favoriteAddressesFragment_to_favoriteAddressDetails

    /**
     * A new Bundle is built on each read. The Parcelable check runs first and Serializable is the
     * fallback. If AddressHolder is neither, the exception is thrown when `arguments` is read, not
     * when the action is created.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(AddressHolder::class.java)) {
          result.putParcelable("address", address as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AddressHolder::class.java)) {
          result.putSerializable("address", address as Serializable)
        } else {
          throw UnsupportedOperationException(AddressHolder::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    fun actionFavoriteAddressesFragmentToFavoriteAddressDetails(address: AddressHolder): NavDirections =
        ActionFavoriteAddressesFragmentToFavoriteAddressDetails(address)
  }
}
