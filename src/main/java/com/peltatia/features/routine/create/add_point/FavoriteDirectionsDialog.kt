/*
 * Shows a list of addresses in a bottom sheet and passes each row action back to the caller
 * together with the dialog, so the caller can dismiss the sheet or refresh it. The adapter is
 * built in newInstance, before any view exists; onCreateView attaches it to the recycler, and
 * updateList later replaces the adapter's list.
 */
package com.peltatia.features.routine.create.add_point

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.peltatia.core.databinding.FragmentFavoriteDirectionsBinding
import com.peltatia.core.domain.userdata.AddressHolder
import com.peltatia.features.favorite_addresses.list.AddressAdapter
import com.peltatia.features.favorite_addresses.list.FavoriteAddressesFragment.FavAddressActions

/**
 * Bottom sheet listing the user's favourite addresses. A row tap reports OPEN and a remove tap
 * reports REMOVE, each with this dialog and the row's address.
 */
class FavoriteDirectionsDialog : BottomSheetDialogFragment() {

    /**
     * Set only by newInstance. An instance made any other way keeps null, so its recycler gets no
     * adapter and updateList does nothing.
     */
    private var adapter: AddressAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentFavoriteDirectionsBinding.inflate(inflater, container, false)
        binding.favoriteDirectionsRecycler.adapter = adapter
        binding.cancelButton.setOnClickListener { dismiss() }
        return binding.root
    }

    fun updateList(addresses: List<AddressHolder>) {
        adapter?.addresses = addresses
    }

    companion object {
        const val TAG = "FavoriteDirectionsDialog"

        fun newInstance(
            context: Context,
            addresses: List<AddressHolder>,
            listener: (FavoriteDirectionsDialog, AddressHolder, FavAddressActions) -> Unit
        ) = FavoriteDirectionsDialog().apply {
            // Inside apply, this is the new dialog, so every listener call receives the dialog
            // that shows the row.
            adapter = AddressAdapter(context) { address, action -> listener(this, address, action) }
                .also { it.addresses = addresses }
        }
    }
}
