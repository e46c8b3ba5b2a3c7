/*
 * Lets the user move a saved address to a new point on a map and save it. The address passed in
 * the fragment arguments sets the save button label, the custom-name field and where the map first
 * centers. Each successful map lookup builds a replacement AddressHolder in newAddress, and the
 * save button passes it to the view model. The view model's data results drive the loading
 * indicator, error reporting and going back on success. Its permission result can recenter the map
 * when the received address has no coordinates, and the embedded map view is forwarded each
 * lifecycle callback this fragment overrides.
 */
package com.peltatia.features.favorite_addresses.details

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import com.peltatia.core.R
import com.peltatia.core.common.base.BaseActivity
import com.peltatia.core.common.extensions.disable
import com.peltatia.core.common.extensions.enable
import com.peltatia.core.common.extensions.visible
import com.peltatia.core.common.utils.applyThemeBgColor
import com.peltatia.core.common.utils.secondaryColor
import com.peltatia.core.base.BaseFragmentNoBottomBar
import com.peltatia.core.databinding.FragmentFavoriteAddressDetailsBinding
import com.peltatia.core.domain.userdata.AddressHolder
import com.peltatia.core.extensions.viewModel
import com.peltatia.core.network.data.AddressType
import com.peltatia.fluxy.Result
import com.peltatia.mappicker.CustomAddress
import com.peltatia.mappicker.HoopMapListener
import com.peltatia.mappicker.MapFABPosition

class FavoriteAddressDetailsFragment : BaseFragmentNoBottomBar() {

    /**
     * Obtained through the project's viewModel() delegate; setUpObservers watches its data and
     * permissionsGranted streams.
     */
    private val viewModel: FavoriteAddressDetailsViewModel by viewModel()
    /**
     * Inflated lazily from the fragment's layoutInflater on first access, which happens in
     * onCreateView, and then kept for the fragment's whole life.
     */
    private val binding by lazy { FragmentFavoriteAddressDetailsBinding.inflate(layoutInflater) }
    /**
     * Null when the "address" argument is missing or is not an AddressHolder; the label then shows
     * no alias and the custom-name field stays hidden.
     */
    private var receivedAddress: AddressHolder? = null
    /**
     * Assigned only on a SUCCESS map status with a non-null address; until then tapping save does
     * nothing.
     */
    private var newAddress: AddressHolder? = null

    // #region - Override Methods
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ConstraintLayout {
        // Passes the saved state to the map view; every lifecycle override below forwards to the
        // map in the same way.
        binding.map.onCreate(savedInstanceState)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before setUpUI and setUpMap, which both read receivedAddress.
        receivedAddress = arguments?.getSerializable("address") as? AddressHolder
        setUpUI()
        setUpMap()
        setUpObservers()
        // The result arrives through permissionsGranted, whose observer setUpObservers has already
        // registered.
        viewModel.checkPermissions(activity as BaseActivity)
        // Top Bar
        val appBarConfiguration = AppBarConfiguration.Builder().build()
        // An empty AppBarConfiguration makes no destination top-level, so the map toolbar's
        // navigation button goes up through the nav controller.
        NavigationUI.setupWithNavController(binding.map.getToolbar(), this.findNavController(), appBarConfiguration)
    }

    override fun onResume() {
        super.onResume()
        binding.map.onResume()
    }

    override fun onStart() {
        super.onStart()
        binding.map.onStart()
    }

    override fun onPause() {
        super.onPause()
        binding.map.onPause()
    }

    override fun onStop() {
        super.onStop()
        binding.map.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.map.onDestroy()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        binding.map.onLowMemory()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding.map.onSaveInstanceState(outState)
    }
    // #endregion

    // #region - Methods
    private fun setUpUI() = with(binding.mapPointInformationLayout) {
        // For example, a save string "Save" and alias "Home" give "Save Home"; with no received
        // address only "Save" and a trailing space remain.
        val address = "${getString(R.string.map_button_save)} ${receivedAddress?.getAlias(requireContext()).orEmpty()}"
        btSave.text = address

        etCustomName.setOnFocusChangeListener { _, focused ->
            // Resize the window while the custom name is focused, pan it otherwise
            if (focused) {
                requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            } else {
                requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
            }
        }

        // Only custom addresses get an editable name; for other types the button's enabled state
        // is not touched here.
        if (receivedAddress?.type == AddressType.CUSTOM) {
            binding.mapPointInformationLayout.customNameContainer.visible()
            etCustomName.visible()
            etCustomName.setText(receivedAddress?.getAlias(requireContext()))
            // Keeps save disabled while the name is empty or whitespace: "  " disables it, " a"
            // enables it.
            etCustomName.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    val text = etCustomName.text
                    if (text.isNullOrBlank()) btSave.disable()
                    else btSave.enable()
                }
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            })
            // Repeats the check once for the prefilled alias, because setText ran before the
            // watcher was attached and so did not trigger it.
            val text = binding.mapPointInformationLayout.etCustomName.text
            if (text.isNullOrBlank()) btSave.disable()
            else btSave.enable()
        }

        btSave.setOnClickListener {
            val address = newAddress
            if (address != null) {
                when (address.type) {
                    AddressType.CUSTOM -> {
                        // The typed name replaces the alias copied from receivedAddress when
                        // newAddress was built; other types save that copied alias unchanged.
                        address.alias = binding.mapPointInformationLayout.etCustomName.text.toString()
                        viewModel.setAddress(address)
                    }
                    else -> viewModel.setAddress(address)
                }
            }
        }
        // secondaryColor is also passed to Color.parseColor, so it must be a color string that
        // parseColor accepts, such as "#RRGGBB".
        binding.mapPointInformationLayout.btSave.applyThemeBgColor(secondaryColor)
        binding.mapPointInformationLayout.progressIndicator.setIndicatorColor(Color.parseColor(secondaryColor))
    }


    private fun setUpMap () {
        binding.map.initialize("YOUR_MAPS_API_KEY")
        // Only SUCCESS with a non-null address replaces newAddress, so a later EMPTY or FAILED
        // status keeps the last picked point available to save.
        binding.map.listener = object: HoopMapListener {
            override fun onStatusChanged(
                status: HoopMapListener.Status,
                address: CustomAddress?,
                error: Exception?,
            ) {
                when(status) {
                    HoopMapListener.Status.LOADING -> loading()
                    HoopMapListener.Status.EMPTY -> cancelLoading()
                    HoopMapListener.Status.FAILED -> {
                        cancelLoading()
                        onError(error?.message.orEmpty(), error, this@FavoriteAddressDetailsFragment)
                    }
                    HoopMapListener.Status.SUCCESS -> {
                        if (address != null) {
                            // Takes id, alias and type from the received address and everything
                            // else from the map result; the coordinates become strings, so 40.5
                            // becomes "40.5".
                            newAddress = AddressHolder(
                                id = receivedAddress?.id,
                                alias = receivedAddress?.alias,
                                name = address.name,
                                latitude = address.latitude.toString(),
                                longitude = address.longitude.toString(),
                                street = address.street,
                                zip = address.zip,
                                city = address.city,
                                region = address.region,
                                country = address.country,
                                type = receivedAddress!!.type
                            )
                            binding.mapPointInformationLayout.address.text = address.name
                            // City "Lyon", zip null and country "France" display "Lyon , France";
                            // a null city or country appears as the text "null".
                            binding.mapPointInformationLayout.addressArea.text = "${address.city} ${address.zip.orEmpty()}, ${address.country}"
                        }
                        cancelLoading()
                    }
                    else -> Unit
                }

            }
        }
        binding.map.editMode(true, MapFABPosition.NORMAL)
        // A coordinate that is absent or not numeric, such as "abc", reaches centerInLocation as
        // null.
        binding.map.centerInLocation(receivedAddress?.latitude?.toDoubleOrNull(), receivedAddress?.longitude?.toDoubleOrNull())
    }

    // #region - Observers Methods
    private fun setUpObservers() {
        // #region - Data
        viewModel.data.observe(viewLifecycleOwner) { result ->
            when (result) {
                is Result.Success -> {
                    // Leaves the screen once the view model reports a successful save.
                    cancelLoading()
                    activity?.onBackPressed()
                }
                is Result.Failure -> {
                    cancelLoading()
                    // Passes the whole Result as the second argument, where the map's failure path
                    // passes the exception.
                    onError(result.exception?.message.orEmpty(), result, this)
                }
                is Result.Empty -> cancelLoading()
                is Result.Loading -> loading()
                else -> Unit
            }
        }
        // #endregion
        // #region - Permissions
        viewModel.permissionsGranted.observe(viewLifecycleOwner) { isGranted ->
            if (isGranted) {
                // Recenters with the no-argument call only when a coordinate string is missing;
                // non-numeric strings still pass this check.
                if (receivedAddress?.latitude == null || receivedAddress?.longitude == null) {
                    binding.map.centerInLocation()
                }
            }
        }
        // #endregion
    }
    // #endregion
}
