package com.peltatia.features.favorite_addresses.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import com.peltatia.core.base.BaseFragmentNoBottomBar
import com.peltatia.core.databinding.FragmentFavoriteAddressesBinding
import com.peltatia.core.domain.userdata.AddressHolder
import com.peltatia.core.extensions.viewModel
import com.peltatia.core.network.data.AddressType

/**
 * Lists the favourite addresses: home, work, school, fitness, then the others. A row opens its
 * details on the map, the remove icon deletes it, and the add button opens the map for a new
 * custom address.
 */
class FavoriteAddressesFragment : BaseFragmentNoBottomBar() {

    private lateinit var binding: FragmentFavoriteAddressesBinding
    private val viewModel: FavoriteAddressesViewModel by viewModel()
    private lateinit var addressAdapter: AddressAdapter

    /**
     * What a tap on an address row asks for.
     */
    enum class FavAddressActions {
        OPEN, REMOVE
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentFavoriteAddressesBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpToolbar()
        setUpList()
        binding.btAddDirection.setOnClickListener {
            openDetails(AddressHolder(type = AddressType.CUSTOM))
        }
        viewModel.addressList.observe(viewLifecycleOwner) { addresses ->
            addressAdapter.addresses = addresses
        }
    }

    private fun setUpToolbar() {
        NavigationUI.setupWithNavController(
            binding.includeToolbar.toolbar,
            findNavController(),
            AppBarConfiguration.Builder().build()
        )
    }

    private fun setUpList() {
        addressAdapter = AddressAdapter(requireContext()) { address, action ->
            when (action) {
                FavAddressActions.OPEN -> openDetails(address)
                FavAddressActions.REMOVE -> {
                    // The row shows its progress until the store sends the list without it.
                    addressAdapter.showItemLoading(address)
                    viewModel.delete(address)
                }
            }
        }
        binding.rvAddressList.adapter = addressAdapter
    }

    private fun openDetails(address: AddressHolder) {
        findNavController().navigate(
            FavoriteAddressesFragmentDirections.actionFavoriteAddressesFragmentToFavoriteAddressDetails(address)
        )
    }
}
