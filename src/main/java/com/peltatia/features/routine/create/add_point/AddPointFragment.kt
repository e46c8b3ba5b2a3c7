/*
 * Lets the user build a routine's ordered list of points: an origin, stops and a destination. Each
 * point is picked from the favourite addresses, or from the map when the chosen favourite lacks a
 * street or coordinates. The root view switches between the list layout and the map-information
 * layout, driven by CreateRoutineViewModel's live data. A tap on a row in
 * PointsRecyclerViewAdapter records the row position and whether it is a new stop. The resulting
 * AddressHolder is then written back into the adapter, whose completion callback returns to the
 * list and pushes the addresses to the shared view model. The activity's soft input mode is
 * captured on creation and restored in onDestroy.
 */
package com.peltatia.features.routine.create.add_point

import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.peltatia.core.R
import com.peltatia.core.base.BaseFragmentNoBottomBar
import com.peltatia.core.common.base.BaseActivity
import com.peltatia.core.common.extensions.emptyString
import com.peltatia.core.common.utils.applyThemeBgColor
import com.peltatia.core.common.utils.getSecondaryColor
import com.peltatia.core.databinding.FragmentAddPointsBinding
import com.peltatia.core.domain.userdata.AddressHolder
import com.peltatia.core.extensions.activityScopedFragmentViewModel
import com.peltatia.core.extensions.viewModel
import com.peltatia.core.network.data.AddressType
import com.peltatia.core.utils.setOnSingleClickListener
import com.peltatia.features.commons.CustomAlertDialog
import com.peltatia.features.favorite_addresses.list.FavoriteAddressesFragment
import com.peltatia.features.favorite_addresses.list.FavoriteAddressesViewModel
import com.peltatia.features.routine.create.CreateRoutineUIModel
import com.peltatia.features.routine.create.CreateRoutineViewModel
import com.peltatia.features.routine.create.TripType
import com.peltatia.features.routine.pickers.time.ui.fragments.BottomTimePicker
import com.peltatia.mappicker.CustomAddress
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation

class AddPointFragment : BaseFragmentNoBottomBar() {

  companion object {

    /**
     * Space in pixels (px) between recycler view items
     */
    private const val RECYCLER_ITEMS_SPACE = 30
    /**
     * ZERO marks the first adapter position, and ONE is subtracted from the item count to get the
     * last position.
     */
    private const val ZERO = 0
    private const val ONE = 1

    /**
     * A swipe flag of zero turns swiping off for a row in getMovementFlags.
     */
    private const val NO_DIRECTION = 0

    /**
     * Scale increments applied to a dragged row: 5% wider and 50% taller while it is selected.
     */
    private const val QUANTIC_VALUE = 0.05f
    private const val HALF_VALUE = 0.5f

    fun newInstance() = AddPointFragment()
  }

  /**
   * Last valid map result, stored by showAddressInfo and read by saveAddress; the save button
   * stays disabled while the map reports an invalid address.
   */
  private var mapAddress: CustomAddress? = null
  /**
   * Favourite being completed or applied; saveAddress copies it with the map data, keeping its id
   * and other fields.
   */
  private var selectedFavAddress: AddressHolder? = null
  /**
   * Soft input mode the activity had before this fragment changed it; onDestroy restores it.
   */
  private var originalMode: Int? = null

  /**
   * Inflated once and reused, so a repeated onCreateView returns the same view hierarchy.
   */
  private val binding: FragmentAddPointsBinding by lazy {
    FragmentAddPointsBinding.inflate(layoutInflater)
  }

  private val viewModel: AddPointViewModel by viewModel()
  /**
   * Scoped to the activity, so the routine under construction is shared with the other creation
   * screens reached through continueTo.
   */
  private val createRoutineViewModel: CreateRoutineViewModel by activityScopedFragmentViewModel()
  private val favoriteAddressesViewModel: FavoriteAddressesViewModel by viewModel()

  /**
   * Set by the adapter's row callback; setPointAddress uses it to choose between appending a stop
   * and replacing an existing row.
   */
  private var isNewStopAddress: Boolean? = null
  private var selectedPointPosition: Int? = null

  /**
   * Kept so favAddressesObserver can push refreshed favourites into the sheet while it is showing.
   */
  private var favoriteDirectionsDialogInstance: FavoriteDirectionsDialog? = null

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    // The elvis keeps the first captured mode, so a recreated view does not overwrite it with the
    // mode this fragment set itself.
    originalMode = originalMode ?: activity?.window?.attributes?.softInputMode
    requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Pan mode takes over once the view exists, so the keyboard shifts the window instead of
    // resizing the layout.
    requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

    setupUI()

    // All three observers are bound to the view lifecycle, so they stop with the view and are
    // registered again when it is recreated.
    createRoutineViewModel.createRoutineLiveData.observe(viewLifecycleOwner, createRoutineObserver)
    viewModel.listOfFavAddresses.observe(viewLifecycleOwner, favAddressesObserver)
    viewModel.newAddress.observe(viewLifecycleOwner, newFavAddressObserver)

    // The host activity must be a BaseActivity, or this cast throws.
    viewModel.checkPermissions(activity as BaseActivity)

    val routineAddresses = createRoutineViewModel.getRoutineAddresses()
    pointsRecyclerViewAdapter.setIsDriverRole(createRoutineViewModel.getRole() == TripType.DRIVER)
    pointsRecyclerViewAdapter.setPoints(routineAddresses)
  }

  private fun setupUI() = with(binding) {
    addPointsLayout.rvPoints.apply {
      // Exceptions thrown during layout are logged instead of crashing, which covers a pass that
      // runs while adapter positions are out of step.
      layoutManager = object : LinearLayoutManager(this@AddPointFragment.context, LinearLayoutManager.VERTICAL, false) {
        override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
          try {
            super.onLayoutChildren(recycler, state)
          } catch (e: Exception) {
            Log.e("LayoutManager", "IOOBE in ${this@AddPointFragment}: ${e.localizedMessage}")
            e.printStackTrace()
          }
        }
      }

      adapter = pointsRecyclerViewAdapter
      pointsRecyclerViewItemTouchHelper.attachToRecyclerView(this)
      addItemDecoration(object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
          outRect: Rect,
          view: View,
          parent: RecyclerView,
          state: RecyclerView.State,
        ) {
          with(outRect) {
            // Example with three rows: row 0 gets 60 top and 30 bottom, row 1 gets 30 and 30, row
            // 2 gets 30 and 60. A lone row gets 60 on both sides. Position -1 (a view no longer
            // bound) gets no offset.
            val position = parent.getChildAdapterPosition(view)
            if (position != -1) {
              top = RECYCLER_ITEMS_SPACE
              bottom = RECYCLER_ITEMS_SPACE
              if (position == ZERO) top = RECYCLER_ITEMS_SPACE * 2
              if (position == parent.adapter?.itemCount?.minus(ONE)) bottom = RECYCLER_ITEMS_SPACE * 2
            }
          }
        }
      })
    }

    addPointsLayout.continueButton.setOnSingleClickListener {
      // Moves on to the time picker only when the adapter reports the obligatory points; otherwise
      // a tooltip above the list asks for an origin and a destination.
      if (checkObligatoryPoints()) {
        createRoutineViewModel.continueTo(
          BottomTimePicker.newInstance(),
          R.string.header_select_time
        )
      } else {
        Balloon.Builder(requireContext()).apply {
          setArrowSize(10) // arrow size.
          setMarginLeft(20) // balloon left margin.
          setMarginRight(20) // balloon right margin.
          setWidthRatio(ONE.toFloat()) // the ratio of balloon width to a size of the anchor view.
          setArrowPosition(0.1f) // the arrow position in percentage.
          setTextSize(14f)
          setPadding(12) // the padding value from each corner.
          setArrowOrientation(ArrowOrientation.BOTTOM) // balloon arrow orientation.
          setCornerRadius(4f) // the radius of the balloon corner.
          setAlpha(0.9f) // the alpha of the balloon.
          dismissWhenClicked = true
          autoDismissDuration = 3000L // after a while, it will be dismissed.
          setText(getString(R.string.select_origin_destination_title))
          setTextColorResource(R.color.white)
          setBackgroundColor(Color.parseColor(getSecondaryColor()))
          setBalloonAnimation(BalloonAnimation.FADE) // balloon animation style.
          // Binding the balloon to the fragment's lifecycle dismisses it when the fragment goes
          // away.
          setLifecycleOwner(lifecycleOwner)
        }.build().showAlignTop(addPointsLayout.rvPoints)
      }
    }

    mapPointInformationLayout.btSave.setOnSingleClickListener {
      // Map edit mode is left before saving, so the shared model switches back toward the list.
      createRoutineViewModel.addressMapEditMode(false)
      saveAddress()
    }
  }

  /**
   * If the street or either coordinate is blank, the map editor opens to complete the address, and
   * the custom-name field shows only for CUSTOM favourites. A complete favourite goes straight
   * into the list.
   */
  private fun checkFavAddress(addressHolder: AddressHolder) {
    selectedFavAddress = addressHolder
    if (addressHolder.street.isNullOrBlank()
      || addressHolder.latitude.isNullOrBlank()
      || addressHolder.longitude.isNullOrBlank()
    ) {
      binding.mapPointInformationLayout.etCustomName.isVisible =
        addressHolder.type == AddressType.CUSTOM
      binding.mapPointInformationLayout.customNameContainer.isVisible =
        addressHolder.type == AddressType.CUSTOM
      createRoutineViewModel.addressMapEditMode(true)
    } else {
      // a fav address can be selected, no need to open the map
      setPointAddress(addressHolder)
    }
  }

  private fun checkObligatoryPoints(): Boolean {
    return pointsRecyclerViewAdapter.checkObligatoryFields()
  }

  /**
   * The root is a view switcher; the displayed child is picked by the index of either included
   * layout.
   */
  private fun showPointInformationLayout(show: Boolean) = with(binding) {
    root.displayedChild = if (show) {
      root.indexOfChild(mapPointInformationLayout.root)
    } else {
      root.indexOfChild(addPointsLayout.root)
    }
  }

  private fun showAddressInfo(addressInfo: CustomAddress) = with(binding.mapPointInformationLayout) {
    // Falls back to the place name when the street is blank. Example: city "Lyon", zip null,
    // country "France" gives "Lyon , France".
    address.text =
      if (addressInfo.street.isBlank()) addressInfo.name else addressInfo.street
    addressArea.text =
      "${addressInfo.city} ${addressInfo.zip ?: ""}, ${addressInfo.country}"
    btSave.isEnabled = true
    mapAddress = addressInfo
  }

  private fun showInvalidAddressInfo() = with(binding.mapPointInformationLayout) {
    address.text = getString(R.string.map_invalid_address_title)
    addressArea.text = getString(R.string.map_invalid_address_text)
    btSave.isEnabled = false
  }

  /**
   * Nothing happens without a selected favourite. A blank custom name keeps the favourite's old
   * alias, and the place name falls back from name to street to an empty string.
   */
  private fun saveAddress() {
    mapAddress?.let { newAddress ->
      selectedFavAddress?.let {
        val customName =
          binding.mapPointInformationLayout.etCustomName.text.toString().ifBlank { it.alias }
        val placeName = newAddress.name ?: newAddress.street ?: emptyString()

        val favAddressHolder = it.copy(
          alias = customName,
          name = placeName,
          latitude = newAddress.latitude.toString(),
          longitude = newAddress.longitude.toString(),
          street = newAddress.street,
          zip = newAddress.zip,
          city = newAddress.city,
          region = newAddress.region,
          country = newAddress.country
        )

        // A favourite with an id is updated and applied to the list at once. Without an id, a
        // loading state is shown and the point is applied later by newFavAddressObserver when the
        // saved favourite arrives.
        favAddressHolder.id?.let { id ->
          viewModel.setFavAddress(favAddressHolder)
          setPointAddress(favAddressHolder)
        } ?: run {
          newAddressLoading(true)
          viewModel.setFavAddress(favAddressHolder, true)
        }
      }
    } ?: onError(emptyString())
  }

  /**
   * Every UI model field is nullable; a null field leaves its view untouched, and the error flag
   * counts only when it is true.
   */
  private val createRoutineObserver = Observer<CreateRoutineUIModel> {
    it.showMapEditMode?.let(::showPointInformationLayout)
    it.showAddressInfo?.let(::showAddressInfo)
    if (true == it.showAddressErrorInfo) showInvalidAddressInfo()
  }

  private val favAddressesObserver = Observer<List<AddressHolder>> {
    // A list update reaches the sheet only while it is visible; otherwise the next opening reads
    // the latest cached value.
    if (true == favoriteDirectionsDialogInstance?.isVisible) {
      favoriteDirectionsDialogInstance?.updateList(it)
    }
  }

  /**
   * Receives the favourite saved without an id, places it as the point, then ends the loading
   * state.
   */
  private val newFavAddressObserver = Observer<AddressHolder> {
    setPointAddress(it)
    newAddressLoading(false)
  }

  /**
   * A new stop is appended; otherwise the row at selectedPointPosition is replaced, and nothing
   * happens without a position. Both adapter paths finish by calling
   * hidePointInformationAndUpdateAddresses.
   */
  private fun setPointAddress(address: AddressHolder) {
    if (isNewStopAddress == true) {
      pointsRecyclerViewAdapter.addItem(address) {
        hidePointInformationAndUpdateAddresses()
      }
    } else {
      selectedPointPosition?.let {
        pointsRecyclerViewAdapter.updateItem(it, address) {
          hidePointInformationAndUpdateAddresses()
        }
      }
    }
  }

  private fun hidePointInformationAndUpdateAddresses() {
    showPointInformationLayout(false)
    // Addresses are pushed to the shared model only while the obligatory points are present, so an
    // incomplete list leaves its stored addresses as they were.
    if (checkObligatoryPoints()) {
      createRoutineViewModel.setRoutineAddresses(
        pointsRecyclerViewAdapter.getOriginAddress(),
        pointsRecyclerViewAdapter.getStopAddresses(),
        pointsRecyclerViewAdapter.getDestinationAddress()
      )
    }
  }

  private fun openFavoritesDirectionsBottomSheet() {
    // OPEN sends the favourite through checkFavAddress and closes the sheet. REMOVE asks for
    // confirmation and deletes through FavoriteAddressesViewModel, leaving the sheet open.
    context?.let { context ->
      favoriteDirectionsDialogInstance = FavoriteDirectionsDialog.newInstance(
        context,
        viewModel.listOfFavAddresses.value ?: emptyList()
      ) { dialog, addressHolder, action ->
        when (action) {
          FavoriteAddressesFragment.FavAddressActions.OPEN -> {
            checkFavAddress(addressHolder)
            dialog.dismiss()
          }
          FavoriteAddressesFragment.FavAddressActions.REMOVE -> {
            CustomAlertDialog(context)
              .setTitle(getString(R.string.myaddresses_alert_delete_title))
              .setPositive(getString(R.string.common_yes)) {
                favoriteAddressesViewModel.delete(addressHolder)
              }
              .setNegative(getString(R.string.common_no)) {}
              .show()
          }
          else -> Unit
        }
      }

      // A freshly built dialog is not yet visible, so this check shows it under a fixed tag in the
      // child fragment manager.
      if (favoriteDirectionsDialogInstance?.isVisible == false) favoriteDirectionsDialogInstance?.show(
        childFragmentManager,
        FavoriteDirectionsDialog.TAG
      )
    }
  }

  /**
   * While a new favourite is being saved, the progress indicator shows and the save button is
   * disabled, which blocks a second save.
   */
  private fun newAddressLoading(loading: Boolean) = with(binding.mapPointInformationLayout) {
    customNameContainer.isVisible = loading
    btSave.isEnabled = loading.not()
    progressIndicator.isVisible = loading
  }

  override fun onDestroy() {
    // Restores the mode captured in onCreateView, if one was captured.
    originalMode?.let { activity?.window?.setSoftInputMode(it) }
    super.onDestroy()
  }

  //region APPEARANCE
  override fun applySecondaryColor() = with(binding) {
    val secondaryColor = getSecondaryColor()

    addPointsLayout.continueButton.applyThemeBgColor(secondaryColor)
    mapPointInformationLayout.btSave.applyThemeBgColor(secondaryColor)
  }
  //endregion

  //region POINTS RECYCLER VIEW
  private val pointsRecyclerViewAdapter = PointsRecyclerViewAdapter { position, _, isNewAddress, edit ->
    isNewStopAddress = isNewAddress
    selectedPointPosition = position

    // An edit on a row while the obligatory points are complete just returns to the list and
    // pushes the current origin, stops and destination. Any other tap opens the favourites sheet
    // to pick an address for the row recorded above.
    if (edit && checkObligatoryPoints()) {
      // we hide point information and return to main layout
      showPointInformationLayout(false)

      // we update the addresses
      createRoutineViewModel.setRoutineAddresses(
        (binding.addPointsLayout.rvPoints.adapter as PointsRecyclerViewAdapter).getOriginAddress(),
        (binding.addPointsLayout.rvPoints.adapter as PointsRecyclerViewAdapter).getStopAddresses(),
        (binding.addPointsLayout.rvPoints.adapter as PointsRecyclerViewAdapter).getDestinationAddress()
      )
    } else {
      // the point address is picked from the favourite addresses
      openFavoritesDirectionsBottomSheet()
    }
  }

  private val pointsRecyclerViewItemTouchHelper: ItemTouchHelper by lazy {
    ItemTouchHelper(object : ItemTouchHelper.Callback() {

      override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder,
      ): Boolean {
        // Returning false means ItemTouchHelper does not call onMoved. The adapter performs the
        // allowed move itself, then runs the same hide-and-update callback as additions and
        // removals.
        if (pointsRecyclerViewAdapter.shouldMove(viewHolder.adapterPosition, target.adapterPosition)) {
          pointsRecyclerViewAdapter.setItemToMoveFrom(viewHolder.adapterPosition)
          pointsRecyclerViewAdapter.moveItem(target.adapterPosition) { hidePointInformationAndUpdateAddresses() }
        }
        return false
      }

      override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // Swipes reach here only for rows whose swipe flags are set in getMovementFlags.
        pointsRecyclerViewAdapter.removeItem(viewHolder.adapterPosition) { hidePointInformationAndUpdateAddresses() }
      }

      override fun isLongPressDragEnabled(): Boolean = true

      // getMovementFlags applies the per-row swipe rule.
      override fun isItemViewSwipeEnabled(): Boolean = true

      override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
      ): Int {
        // Every row can be dragged up or down. Stop rows get no swipe direction, while the other
        // rows can be swiped either way to remove them.
        val dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN
        val swipeFlags =
          if (pointsRecyclerViewAdapter.isStopAddress(viewHolder.adapterPosition)) {
            NO_DIRECTION
          } else {
            ItemTouchHelper.START or ItemTouchHelper.END
          }

        return makeMovementFlags(dragFlags, swipeFlags)
      }

      override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        // Resets the enlargement from onSelectedChanged once the drag or swipe ends.
        viewHolder.itemView.scaleX = 1f
        viewHolder.itemView.scaleY = 1f
      }

      override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        // On release the callback gets a null holder, so nothing is scaled there and clearView
        // restores the normal size.
        viewHolder?.itemView?.scaleX = 1f + QUANTIC_VALUE
        viewHolder?.itemView?.scaleY = 1f + HALF_VALUE
      }
    })
  }
  //endregion
}
