/*
 * Shows a mixed list of day headers (`DateTime`) and driver or passenger commutes (`Commute`) in a
 * `RecyclerView`, and runs a list edit mode for enabling, disabling or deleting commutes.
 * `getItemViewType` picks a holder by the runtime type of each item, and `onBindViewHolder` passes
 * commutes a flag for the last position. Three adapter fields hold the edit state: `clickedAction`
 * is the current mode, `itemsToDeleteOrEnableDisable` is the pending selection, and
 * `allItemsCheckedState` is a one-shot "select all" value. `CommuteViewHolder` reads these fields
 * while binding, and its switch, checkbox and popup menu write them back. The popup menu can also
 * start a mode for a single commute and refresh the whole list. Callers report user intent through
 * `onClick`, read the selection with `getItemsToDeleteOrEnableDisable`, and end the mode with
 * `finishEditListMode`.
 */
package com.peltatia.features.home_refactored.ui.adapters

import android.content.res.ColorStateList
import android.graphics.Typeface
import android.text.Layout
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.AlignmentSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.core.graphics.toColorInt
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.peltatia.core.R
import com.peltatia.core.common.extensions.calendarFromString
import com.peltatia.core.common.extensions.emptyString
import com.peltatia.core.common.extensions.findNextWeekday
import com.peltatia.core.common.extensions.getReadablePrice
import com.peltatia.core.common.extensions.gone
import com.peltatia.core.common.extensions.printTime
import com.peltatia.core.common.extensions.visible
import com.peltatia.core.common.utils.applyTintImageColor
import com.peltatia.core.common.utils.applyThemeBgColor
import com.peltatia.core.common.utils.applyThemeTextColor
import com.peltatia.core.common.utils.primaryColor
import com.peltatia.core.common.utils.secondaryColor
import com.peltatia.core.databinding.ItemCommuteBinding
import com.peltatia.core.databinding.ItemCommuteDayBinding
import com.peltatia.core.domain.commutes.VerificationStatus
import com.peltatia.core.utils.OverlappingItemDecoration
import com.peltatia.core.utils.setOnSingleClickListener
import com.peltatia.features.home_refactored.entities.Commute
import com.peltatia.features.home_refactored.entities.DriverCommute
import com.peltatia.features.home_refactored.entities.PassengerCommute
import org.joda.time.DateTime
import java.util.Locale

/**
 * `items` may hold only `Commute` or `DateTime` values, because any other type makes
 * `getItemViewType` throw. `onClick` gets every user action together with the commute it concerns.
 */
class CommutesRecyclerAdapter(
    private val items: MutableList<Any> = mutableListOf(),
    private val onClick: (OnClickAction, Commute) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds the value the next binds copy into every selector. Null means no pending "select all"
     * or "clear all", and `bind` resets it to null once the last position has been bound.
     */
    private var allItemsCheckedState: Boolean? = null
    /**
     * The current edit mode. Null is the normal list, where tapping a card opens it and the menu
     * button shows the popup. ENABLE_DISABLE shows switches and DELETE shows checkboxes.
     */
    private var clickedAction: OnClickAction? = null
    /**
     * The commutes marked in the current mode. In ENABLE_DISABLE mode they are the commutes whose
     * active state would flip; in DELETE mode they are the ones to delete. Code that removes
     * entries matches by `id`, not by object equality.
     */
    private val itemsToDeleteOrEnableDisable: MutableSet<Commute> = mutableSetOf()

    init {
        // Stable ids let `RecyclerView` keep holders matched to items across the full refreshes
        // this adapter uses. The ids come from `getItemId`.
        setHasStableIds(true)
    }

    /**
     * A commute's id is its `id` and a header's id is its epoch milliseconds, so a commute whose
     * `id` equals a header's millis would clash. Any other type falls back to `hashCode`.
     */
    override fun getItemId(position: Int): Long =
        when (val item = items[position]) {
            is Commute -> item.id.toLong()
            is DateTime -> item.millis
            else -> item.hashCode().toLong()
        }

    /**
     * Throws on unknown types so that a bad list fails at layout time instead of binding the wrong
     * holder.
     */
    override fun getItemViewType(position: Int): Int =
        when (items[position]) {
            is Commute -> COMMUTE_VIEW_TYPE
            is DateTime -> DAY_VIEW_TYPE
            else -> throw IllegalArgumentException("Invalid item type in $this")
        }

    /**
     * Inflates with `attachToParent = false`, because `RecyclerView` attaches the item views
     * itself.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder =
        when (viewType) {
            DAY_VIEW_TYPE -> {
                val binding = ItemCommuteDayBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                DayViewHolder(binding)
            }
            COMMUTE_VIEW_TYPE -> {
                val binding = ItemCommuteBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                CommuteViewHolder(binding)
            }
            else -> throw IllegalArgumentException("Invalid view type in $this")
        }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        // The casts rely on `getItemViewType` having matched the holder to the item type. The
        // last-position flag lets a commute bind clear `allItemsCheckedState` after a full pass.
        when (holder) {
            is DayViewHolder -> holder.bind(items[position] as DateTime)
            is CommuteViewHolder -> holder.bind(items[position] as Commute, position == itemCount - 1)
        }
    }

    /**
     * Replaces the whole list and redraws everything. If the new list equals the current one (same
     * elements in order), it returns early and skips the redraw.
     */
    fun updateList(commutes: List<Any>) {
        if (items == commutes) {
            return
        }

        // The incoming list is copied into the adapter's own `items`, so later changes to the
        // caller's list do not reach the adapter.
        items.clear()
        items.addAll(commutes)

        notifyDataSetChanged()
    }

    /**
     * Replaces each commute in place at the position of the first item with the same `id`.
     * Commutes that are not in the list are ignored, and no item is added or moved.
     */
    fun updateItems(
        commutes: List<Commute>,
        notifyChange: Boolean,
    ) {
        for (c in commutes) {
            val indexToUpdate =
                items.indexOfFirst {
                    it is Commute && it.id == c.id
                }

            if (indexToUpdate >= 0) {
                items[indexToUpdate] = c
            }
        }

        if (notifyChange) {
            // Redraws every position even when only some commutes changed, because the indexes
            // touched are not tracked.
            notifyItemRangeChanged(0, itemCount)
        }
    }

    /**
     * Removes each commute by `id`. The day header above it is also removed when that header would
     * be left with no commutes under it.
     */
    fun deleteItems(
        commutes: List<Commute>,
        notifyChange: Boolean,
    ) {
        for (c in commutes) {
            try {
                val indexToRemove =
                    items.indexOfFirst {
                        it is Commute && it.id == c.id
                    }

                if (indexToRemove >= 0) {
                    val indexBefore = indexToRemove - 1
                    val indexAfter = indexToRemove + 1

                    // Example: with `[Mon, c1, Tue, c2]`, removing `c1` (index 1) finds `Mon`
                    // before it and `Tue` after it, so both `c1` and `Mon` go. Removing `c2`
                    // (index 3) has nothing after it, so `Tue` goes too.
                    if (items.getOrNull(indexBefore) is DateTime &&
                        (items.getOrNull(indexAfter) is DateTime || items.getOrNull(indexAfter) == null)
                    ) {
                        // The commute is removed before the header. Removing the higher index
                        // first keeps `indexBefore` pointing at the header.
                        items.removeAt(indexToRemove)
                        items.removeAt(indexBefore)
                    } else {
                        items.removeAt(indexToRemove)
                    }
                }
            } catch (e: Exception) {
                // An exception stops only the current commute, and the loop goes on with the next
                // one.
                e.printStackTrace()
            }
        }

        if (notifyChange) {
            notifyDataSetChanged()
        }
    }

    /**
     * Returns a snapshot copy, so later edits to the selection do not change a list the caller
     * already holds.
     */
    fun getItemsToDeleteOrEnableDisable(): List<Commute> = itemsToDeleteOrEnableDisable.toSet().toList()

    /**
     * Selects or clears every commute for the given mode and redraws all positions. Each bind then
     * copies `checkedState` into its visible selector.
     */
    fun setAllItemsToDeleteOrEnableDisable(
        checkedState: Boolean,
        onClickAction: OnClickAction,
    ) {
        allItemsCheckedState = checkedState
        clickedAction = onClickAction
        val commutes = items.filterIsInstance<Commute>()
        itemsToDeleteOrEnableDisable.clear()
        when (onClickAction) {
            // When enabling or disabling all, only commutes whose current `isActive` differs from
            // the target are pending. Example: with target `true`, active commutes are left out
            // and inactive ones are added.
            OnClickAction.ENABLE_DISABLE ->
                itemsToDeleteOrEnableDisable.addAll(commutes.filter { it.isActive != checkedState })
            // In delete mode `true` selects every commute. `false` leaves the selection empty,
            // since it was just cleared.
            OnClickAction.DELETE -> if (checkedState) itemsToDeleteOrEnableDisable.addAll(commutes)
            else -> {}
        }
        notifyItemRangeChanged(0, itemCount)
    }

    /**
     * Leaves edit mode and drops the pending selection. `notifyChange = false` lets the caller
     * batch this with its own refresh.
     */
    fun finishEditListMode(notifyChange: Boolean = true) {
        clickedAction = null
        itemsToDeleteOrEnableDisable.clear()

        if (notifyChange) {
            notifyDataSetChanged()
        }
    }

    /**
     * Binds one commute card. Every view is reset on each bind, because holders are reused for
     * other commutes and in other modes.
     */
    inner class CommuteViewHolder(private val binding: ItemCommuteBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Returns null when no "select all" value is pending, and `Unit` once that value has been
         * applied.
         */
        fun bind(
            item: Commute,
            isLastItem: Boolean,
        ): Unit? {
            // Theme colours are applied first, so that the verification and paused styling further
            // down can override them.
            applyCustomColor()

            var time = emptyString()

            // The received-requests badge is shown only for a positive count.
            item.requestsCount?.received?.let {
                binding.notificationLabel.text = it.toString()
                binding.notificationLabel.isVisible = it > 0
            }

            // Driver cards use the secondary colour and a car icon, and show one departure time
            // plus the avatars of the next trip's passengers.
            if (item is DriverCommute) {
                binding.commuteTypeColor.backgroundTintList = ColorStateList.valueOf(secondaryColor.toColorInt())
                binding.commuteTypeColorDisabled.setBackgroundColor(secondaryColor.toColorInt())
                visible(binding.commuteTypeColor)
                binding.commuteInfoLayout.modeIcon.setImageDrawable(
                    ContextCompat.getDrawable(binding.root.context, R.drawable.ic_car_gray),
                )
                item.leavesAt?.let {
                    time = printTime(calendarFromString(it, item.timezone))
                }
                gone(binding.matchInfoLayout.driverLayout)
                val passengers = item.nextTripPassengers
                if (!passengers.isNullOrEmpty()) {
                    visible(binding.matchInfoLayout.passengersRecycler)
                    binding.matchInfoLayout.passengersRecycler.adapter = TravellersRecyclerAdapter(passengers)
                    val recycler = binding.matchInfoLayout.passengersRecycler
                    // Walks the decorations from the end down, so removing one does not shift the
                    // indexes still to be checked. This stops rebinds from stacking extra overlap
                    // decorations.
                    for (i in recycler.itemDecorationCount - 1 downTo 0) {
                        if (recycler.getItemDecorationAt(i) is OverlappingItemDecoration) {
                            recycler.removeItemDecorationAt(i)
                        }
                    }
                    binding.matchInfoLayout.passengersRecycler.addItemDecoration(OverlappingItemDecoration())
                } else {
                    gone(binding.matchInfoLayout.passengersRecycler)
                }
            } else if (item is PassengerCommute) {
                binding.commuteTypeColor.backgroundTintList = ColorStateList.valueOf(primaryColor.toColorInt())
                binding.commuteTypeColorDisabled.setBackgroundColor(primaryColor.toColorInt())
                visible(binding.commuteTypeColor)
                binding.commuteInfoLayout.modeIcon.setImageDrawable(
                    ContextCompat.getDrawable(binding.root.context, R.drawable.ic_passenger_gray),
                )
                if (!item.leavesAtStart.isNullOrBlank() && !item.leavesAtEnd.isNullOrBlank()) {
                    time =
                        printTime(calendarFromString(item.leavesAtStart, item.timezone)) +
                        "\n" +
                        printTime(calendarFromString(item.leavesAtEnd, item.timezone))
                }
                gone(binding.matchInfoLayout.passengersRecycler)

                gone(binding.matchInfoLayout.driverLayout)
                // When a driver is matched, the driver's avatar, name and price replace the
                // requests badge.
                item.nextTripDriver?.let {
                    gone(binding.notificationLabel)
                    visible(binding.matchInfoLayout.driverLayout)
                    it.avatarUrl?.let { url ->
                        Glide
                            .with(binding.root.context)
                            .load(url)
                            .fallback(R.drawable.ic_avatar_default)
                            .into(binding.matchInfoLayout.tripUserDriverLayout.userImage)
                    }
                    it.name?.let { name -> binding.matchInfoLayout.tvDriverName.text = name }

                    binding.matchInfoLayout.tvPrice.text =
                        SpannableStringBuilder().run {
                            val discount = item.nextTripDiscount
                            // Prices and discounts arrive in hundredths. Example: a price of 1250
                            // and a discount of 250 give 12.5 − 2.5 = 10.0, which is then
                            // formatted. A missing price counts as 0.
                            val price = (item.nextTripPrice?.toFloat() ?: 0f) / PRICE_DIVISOR
                            val discountedPrice = (discount ?: 0).toFloat() / PRICE_DIVISOR

                            val originalPrice = getReadablePrice(price)
                            // The discount is subtracted only when it is positive. Otherwise the
                            // undiscounted price is shown.
                            if (discountedPrice > 0) {
                                append(getReadablePrice(price - discountedPrice))
                            } else {
                                append(originalPrice)
                            }
                            this
                        }
                }
            } else {
                // For a commute that is neither a driver nor a passenger commute, no type stripe
                // is shown and the time stays empty.
                gone(binding.commuteTypeColor)
            }
            binding.commuteInfoLayout.departureTime.text = time
            binding.commuteInfoLayout.tvOrigin.text = item.originAlias
            binding.commuteInfoLayout.tvDestination.text = item.destinationAlias

            // The selector row appears only in an edit mode. Within it, the mode decides whether
            // the switch or the checkbox is shown.
            binding.commuteInfoLayout.selectorsLayout.isVisible = clickedAction != null
            binding.commuteInfoLayout.switchSelector.isVisible = clickedAction == OnClickAction.ENABLE_DISABLE
            // Listeners are detached before `isChecked` is set, so the state restored here does
            // not fire a listener left from a previous commute bound to this holder.
            binding.commuteInfoLayout.switchSelector.setOnCheckedChangeListener(null)
            binding.commuteInfoLayout.checkBoxSelector.setOnCheckedChangeListener(null)
            // A pending commute shows its flipped state: an active one shows off, an inactive one
            // shows on, and a null `isActive` shows off.
            binding.commuteInfoLayout.switchSelector.isChecked = if (itemsToDeleteOrEnableDisable.any { it.id == item.id }) {
                item.isActive?.not() ?: (item.isActive == true)
            } else {
                item.isActive == true
            }
            binding.commuteInfoLayout.checkBoxSelector.isVisible = clickedAction == OnClickAction.DELETE
            binding.commuteInfoLayout.checkBoxSelector.isChecked = itemsToDeleteOrEnableDisable.any { it.id == item.id }

            // Keeps the selection in step with the switch. A commute is pending while the switch
            // differs from its saved `isActive`, and turning it back removes it. The paused look
            // follows the switch at once.
            binding.commuteInfoLayout.switchSelector.setOnCheckedChangeListener { _, isChecked ->
                if (clickedAction == OnClickAction.ENABLE_DISABLE) {
                    if (item.isActive != isChecked) {
                        Log.d("CommuteViewHolder", "SwitchListener Adding Item: ${item.id}")
                        itemsToDeleteOrEnableDisable.add(item)
                    } else {
                        Log.d("CommuteViewHolder", "SwitchListener Removing Item: ${item.id}")
                        itemsToDeleteOrEnableDisable.removeAll { it.id == item.id }
                    }
                    applyDisabledOrEnabledLook(!isChecked, item is DriverCommute)
                }
            }

            // In delete mode, checking adds the commute and unchecking removes every entry with
            // the same `id`.
            binding.commuteInfoLayout.checkBoxSelector.setOnCheckedChangeListener { _, isChecked ->
                if (clickedAction == OnClickAction.DELETE) {
                    if (isChecked) {
                        Log.d("CommuteViewHolder", "CheckBoxListener Adding Item: ${item.id}")
                        itemsToDeleteOrEnableDisable.add(item)
                    } else {
                        Log.d("CommuteViewHolder", "CheckBoxListener Removing Item: ${item.id}")
                        itemsToDeleteOrEnableDisable.removeAll { it.id == item.id }
                    }
                }
            }

            // The status row is hidden when the card already shows its match (a driver with
            // requests or passengers, or a passenger with a driver) and no verification is needed.
            // Otherwise it shows the number of matches, or a "no suggestions" text when there are
            // none.
            val statusLayout = binding.matchInfoLayout.layoutTripStatus
            when {
                item is DriverCommute &&
                    (
                        binding.notificationLabel.isVisible || binding.matchInfoLayout.passengersRecycler.isVisible
                    ) && item.verificationStatus == VerificationStatus.NOT_REQUIRED.value -> {
                    gone(statusLayout.root)
                }
                item is PassengerCommute &&
                    binding.matchInfoLayout.driverLayout.isVisible &&
                    item.verificationStatus == VerificationStatus.NOT_REQUIRED.value -> {
                    gone(statusLayout.root)
                }
                else -> {
                    item.matchesCount?.let { matchesCount ->
                        if (matchesCount > 0) {
                            statusLayout.statusIconText.text = matchesCount.toString()
                            visible(statusLayout.statusIconLayout)
                            visible(statusLayout.statusText)
                        } else {
                            statusLayout.statusText.text =
                                statusLayout.root.context.getString(R.string.common_no_suggestions)
                            visible(statusLayout.statusText)
                            gone(statusLayout.statusIconLayout)
                        }
                    }
                    visible(statusLayout.root)
                }
            }
            // The verification icon starts hidden, and only the verification branches below show
            // it again.
            gone(statusLayout.statusIconImage)

            // Shows the count of sent requests as a yellow badge next to the status.
            item.requestsCount?.sent?.let { received ->
                if (received > 0) {
                    statusLayout.statusIconTextAux.backgroundTintList =
                        ColorStateList.valueOf(
                            statusLayout.root.context.getColor(R.color.muddy_yellow),
                        )
                    statusLayout.statusIconTextAux.text = received.toString()
                    visible(statusLayout.statusIconTextAux)
                    visible(statusLayout.statusTextAux)
                } else {
                    gone(statusLayout.statusIconTextAux)
                }
            }
            // Any verification status except NOT_REQUIRED overwrites the status text, colour and
            // icon set above. NOT_REQUIRED and unknown values leave them as they are.
            when (item.verificationStatus) {
                VerificationStatus.NOT_REQUIRED.value -> {
                }
                VerificationStatus.REQUIRED.value -> {
                    statusLayout.statusText.text =
                        statusLayout.root.context.getString(R.string.home_trip_verification_status_required)
                    statusLayout.statusText.setTextColor(
                        statusLayout.root.context.getColor(R.color.verification_rejected),
                    )
                    statusLayout.statusIconImage.setImageDrawable(
                        AppCompatResources.getDrawable(
                            statusLayout.root.context,
                            R.drawable.ic_rounded_alert,
                        ),
                    )
                    visible(statusLayout.statusIconImage)
                    visible(statusLayout.statusIconLayout)
                }
                VerificationStatus.PENDING.value -> {
                    statusLayout.statusText.text =
                        statusLayout.root.context.getString(R.string.home_trip_verification_status_pending)
                    statusLayout.statusText.setTextColor(
                        statusLayout.root.context.getColor(R.color.verification_pending),
                    )
                    statusLayout.statusIconImage.setImageDrawable(
                        AppCompatResources.getDrawable(
                            statusLayout.root.context,
                            R.drawable.ic_rounded_time,
                        ),
                    )
                    visible(statusLayout.statusIconImage)
                    visible(statusLayout.statusIconLayout)
                }
                VerificationStatus.ACCEPTED.value -> {
                    statusLayout.statusText.text =
                        statusLayout.root.context.getString(R.string.home_trip_verification_status_approved)
                    statusLayout.statusText.setTextColor(
                        statusLayout.root.context.getColor(R.color.verification_approved),
                    )
                    statusLayout.statusIconImage.setImageDrawable(
                        AppCompatResources.getDrawable(statusLayout.root.context, R.drawable.ic_verification_aproved),
                    )
                    visible(statusLayout.statusIconImage)
                    visible(statusLayout.statusIconLayout)
                }
                // Both rejected and partially accepted use the rejected text and icon.
                VerificationStatus.REJECTED.value, VerificationStatus.PARTIALLY_ACCEPTED.value -> {
                    statusLayout.statusText.text =
                        statusLayout.root.context.getString(R.string.home_trip_verification_status_rejected)
                    statusLayout.statusText.setTextColor(
                        statusLayout.root.context.getColor(R.color.verification_rejected),
                    )
                    statusLayout.statusIconImage.setImageDrawable(
                        AppCompatResources.getDrawable(
                            statusLayout.root.context,
                            R.drawable.ic_verification_rejected,
                        ),
                    )
                    visible(statusLayout.statusIconImage)
                    visible(statusLayout.statusIconLayout)
                }
                else -> {
                }
            }

            // The one-time trip marker shows only when `isRecurrent` is exactly false, so a null
            // value hides it.
            binding.uniqueTripLayout.isVisible = item.isRecurrent == false

            // In an edit mode a tap on the card toggles the visible selector, which runs that
            // selector's listener and updates the selection. Outside edit mode the tap reports
            // OPEN.
            binding.cardLayout.setOnSingleClickListener {
                when (clickedAction) {
                    OnClickAction.ENABLE_DISABLE ->
                        binding.commuteInfoLayout.switchSelector.isChecked =
                            !binding.commuteInfoLayout.switchSelector.isChecked
                    OnClickAction.DELETE ->
                        binding.commuteInfoLayout.checkBoxSelector.isChecked =
                            !binding.commuteInfoLayout.checkBoxSelector.isChecked
                    else -> onClick(OnClickAction.OPEN, item)
                }
            }

            // The menu button acts like the card in edit modes. Outside them it opens the trip
            // options popup.
            binding.commuteInfoLayout.menuButton.setOnSingleClickListener { v ->
                when (clickedAction) {
                    OnClickAction.ENABLE_DISABLE ->
                        binding.commuteInfoLayout.switchSelector.isChecked =
                            !binding.commuteInfoLayout.switchSelector.isChecked
                    OnClickAction.DELETE ->
                        binding.commuteInfoLayout.checkBoxSelector.isChecked =
                            !binding.commuteInfoLayout.checkBoxSelector.isChecked
                    else -> {
                        PopupMenu(binding.root.context, v).apply {
                            inflate(R.menu.options_menu_trip)
                            for (i in 0 until menu.size()) {
                                // The delete entry is coloured red and every other entry uses the
                                // normal text colour. Each title is also centred through spans.
                                val redColor =
                                    if (menu.getItem(i).itemId ==
                                        R.id.delete_trip
                                    ) {
                                        ContextCompat.getColor(
                                            binding.root.context,
                                            R.color.red,
                                        )
                                    } else {
                                        ContextCompat.getColor(
                                            binding.root.context,
                                            R.color.text,
                                        )
                                    }
                                val title =
                                    SpannableString(menu.getItem(i).title)
                                title.setSpan(
                                    AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER),
                                    0,
                                    title.length,
                                    0,
                                )
                                title.setSpan(
                                    ForegroundColorSpan(redColor),
                                    0,
                                    title.length,
                                    0,
                                )
                                menu.getItem(i).title = title
                                // Only the enable or disable entry that fits the current state is
                                // shown. When `isActive` is null, neither is shown.
                                menu.findItem(R.id.disable_trip).isVisible =
                                    item.isActive == true
                                menu.findItem(R.id.enable_trip).isVisible =
                                    item.isActive == false
                            }
                            setOnMenuItemClickListener {
                                Log.d("CommuteViewHolder", "Popup Clicked Item: ${item.id}")
                                when (it.itemId) {
                                    R.id.edit_trip -> {
                                        onClick(OnClickAction.EDIT, item)
                                    }
                                    R.id.edit_switch_to_driver, R.id.edit_switch_to_passenger -> {
                                        onClick(OnClickAction.SWITCH_TYPE, item)
                                    }
                                    // Starts enable/disable mode with only this commute pending,
                                    // tells the caller, and redraws all cards so that every card
                                    // shows its switch.
                                    R.id.enable_trip, R.id.disable_trip -> {
                                        clickedAction = OnClickAction.ENABLE_DISABLE
                                        itemsToDeleteOrEnableDisable.clear()
                                        Log.d("CommuteViewHolder", "EnableDisable Adding Item: ${item.id}")
                                        itemsToDeleteOrEnableDisable.add(item)
                                        onClick(OnClickAction.ENABLE_DISABLE, item)

                                        notifyDataSetChanged()
                                    }
                                    // Starts delete mode with only this commute checked, tells the
                                    // caller, and redraws all cards so that every card shows its
                                    // checkbox.
                                    R.id.delete_trip -> {
                                        clickedAction = OnClickAction.DELETE
                                        itemsToDeleteOrEnableDisable.clear()
                                        Log.d("CommuteViewHolder", "Delete Adding Item: ${item.id}")
                                        itemsToDeleteOrEnableDisable.add(item)
                                        onClick(OnClickAction.DELETE, item)

                                        notifyDataSetChanged()
                                    }
                                    else -> return@setOnMenuItemClickListener false
                                }

                                return@setOnMenuItemClickListener true
                            }
                            // Show this popup menu.
                            show()
                        }
                    }
                }
            }

            // The paused look follows the state the commute would have after a pending toggle. In
            // delete mode the selection means deletion, so the saved state is used there.
            val isActive =
                if (clickedAction != OnClickAction.DELETE &&
                    itemsToDeleteOrEnableDisable.any { it.id == item.id }
                ) {
                    item.isActive?.not() ?: (item.isActive == true)
                } else {
                    item.isActive == true
                }
            applyDisabledOrEnabledLook(!isActive, item is DriverCommute)

            // Applies a pending "select all" value to this card's selector, which fires the
            // listener attached above and updates the selection. The value is cleared after the
            // last position, so later binds keep each card's own state.
            return allItemsCheckedState?.let {
                when (clickedAction) {
                    OnClickAction.ENABLE_DISABLE -> binding.commuteInfoLayout.switchSelector.isChecked = it
                    OnClickAction.DELETE -> binding.commuteInfoLayout.checkBoxSelector.isChecked = it
                    else -> {}
                }

                if (isLastItem) {
                    allItemsCheckedState = null
                }
                Unit
            }
        }

        /**
         * Resets the theme colours on every bind. A card that was shown as paused would otherwise
         * keep the grey colours.
         */
        private fun applyCustomColor() {
            binding.matchInfoLayout.layoutTripStatus.statusText.applyThemeTextColor(secondaryColor)
            binding.matchInfoLayout.layoutTripStatus.statusIconText.applyThemeBgColor(secondaryColor)
            binding.icUniqueTrip.applyTintImageColor(secondaryColor)
            binding.uniqueTripTitle.applyThemeTextColor(secondaryColor)

            // The checked state set comes first, so checked switches get the secondary colour and
            // unchecked ones get the stroke colour.
            binding.commuteInfoLayout.switchSelector.trackTintList =
                ColorStateList(
                    arrayOf(
                        intArrayOf(android.R.attr.state_checked),
                        intArrayOf(-android.R.attr.state_checked),
                    ),
                    intArrayOf(
                        secondaryColor.toColorInt(),
                        ContextCompat.getColor(binding.root.context, R.color.stroke_color),
                    ),
                )
            binding.commuteInfoLayout.switchSelector.thumbTintList =
                ColorStateList.valueOf(
                    ContextCompat.getColor(binding.root.context, R.color.white),
                )

            binding.commuteInfoLayout.checkBoxSelector.buttonTintList =
                ColorStateList(
                    arrayOf(
                        intArrayOf(android.R.attr.state_checked),
                        intArrayOf(-android.R.attr.state_checked),
                    ),
                    intArrayOf(
                        ContextCompat.getColor(binding.root.context, R.color.green_success),
                        ContextCompat.getColor(binding.root.context, R.color.stroke_color),
                    ),
                )
        }

        /**
         * `isChecked` true means the paused look: an overlay, a grey stripe, and grey status and
         * marker colours. False restores the colours for the commute type.
         */
        private fun applyDisabledOrEnabledLook(
            isChecked: Boolean,
            isDriver: Boolean,
        ) {
            if (isChecked) {
                val pauseColor = ContextCompat.getColor(binding.root.context, R.color.stroke_color)
                visible(binding.matchInfoLayout.disableLayout)
                visible(binding.commuteTypeColorDisabled)
                binding.commuteTypeColor.backgroundTintList = ColorStateList.valueOf(pauseColor)
                binding.matchInfoLayout.layoutTripStatus.statusText.setTextColor(pauseColor)
                binding.matchInfoLayout.layoutTripStatus.statusIconText.backgroundTintList = ColorStateList.valueOf(pauseColor)
                binding.icUniqueTrip.imageTintList = ColorStateList.valueOf(pauseColor)
                binding.uniqueTripTitle.setTextColor(pauseColor)
            } else {
                gone(binding.matchInfoLayout.disableLayout)
                gone(binding.commuteTypeColorDisabled)
                if (isDriver) {
                    binding.commuteTypeColor.backgroundTintList = ColorStateList.valueOf(secondaryColor.toColorInt())
                } else {
                    binding.commuteTypeColor.backgroundTintList = ColorStateList.valueOf(primaryColor.toColorInt())
                }
                binding.matchInfoLayout.layoutTripStatus.statusText.setTextColor(
                    ColorStateList.valueOf(
                        secondaryColor.toColorInt(),
                    ),
                )
                binding.matchInfoLayout.layoutTripStatus.statusIconText.applyThemeBgColor(secondaryColor)
                binding.icUniqueTrip.applyTintImageColor(secondaryColor)
                binding.uniqueTripTitle.applyThemeTextColor(secondaryColor)
            }
        }
    }

    /**
     * Binds a day header. Today and tomorrow get a label with the date as a subtitle, and any
     * other day shows only the date line.
     */
    inner class DayViewHolder(private val binding: ItemCommuteDayBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: DateTime) {
            val todayDate = DateTime.now()

            // Upper-cases the first letter of the locale's day name, for example "lunes" becomes
            // "Lunes". An empty name is left unchanged.
            var day = item.dayOfWeek().asText
            if (day.isNotEmpty()) {
                day =
                    StringBuilder()
                        .append(
                            if (day[0].isLowerCase()) {
                                day[0].titlecase(
                                    Locale.getDefault(),
                                )
                            } else {
                                day[0].toString()
                            },
                        ).append(day.substring(1))
                        .toString()
            }
            val text = "$day ${findNextWeekday(item)}"
            // Only the day of the week is compared, not the full date. Example: if today is
            // Sunday, a Monday header matches `plusDays(1)` and is labelled tomorrow.
            val tripDayOfWeek = item.dayOfWeek
            val todayDayOfWeek = todayDate.dayOfWeek
            val tomorrowDayOfWeek = todayDate.plusDays(1).dayOfWeek

            if (tripDayOfWeek == todayDayOfWeek) {
                val todayText =
                    SpannableStringBuilder().run {
                        val styledTextStart = this.length
                        this.append(binding.root.context.getString(R.string.common_today))
                        setSpan(
                            ForegroundColorSpan(secondaryColor.toColorInt()),
                            styledTextStart,
                            this.length,
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE,
                        )
                        setSpan(
                            StyleSpan(Typeface.BOLD),
                            styledTextStart,
                            this.length,
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE,
                        )
                        this
                    }
                binding.dayTitle.text = todayText
                binding.daySubtitle.text = text
                visible(binding.daySubtitle)
            } else if (tripDayOfWeek == tomorrowDayOfWeek) {
                val tomorrowText =
                    SpannableStringBuilder().run {
                        val styledTextStart = this.length
                        this.append(binding.root.context.getString(R.string.common_tomorrow))
                        setSpan(
                            ForegroundColorSpan(ContextCompat.getColor(binding.root.context, R.color.black)),
                            styledTextStart,
                            this.length,
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE,
                        )
                        setSpan(
                            StyleSpan(Typeface.BOLD),
                            styledTextStart,
                            this.length,
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE,
                        )
                        this
                    }
                binding.dayTitle.text = tomorrowText
                binding.daySubtitle.text = text
                visible(binding.daySubtitle)
            } else {
                // The subtitle is hidden because the title already holds the full date line.
                gone(binding.daySubtitle)
                val simpleText =
                    SpannableStringBuilder().run {
                        val styledTextStart = this.length
                        this.append(text)
                        setSpan(
                            ForegroundColorSpan(ContextCompat.getColor(binding.root.context, R.color.black)),
                            styledTextStart,
                            this.length,
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE,
                        )
                        this
                    }
                binding.dayTitle.text = simpleText
            }
        }
    }

    /**
     * Actions reported through `onClick`. ENABLE_DISABLE and DELETE also name the adapter's edit
     * modes.
     */
    enum class OnClickAction {
        OPEN,
        EDIT,
        ENABLE_DISABLE,
        SWITCH_TYPE,
        DELETE,
    }

    companion object {
        private const val ZERO = 0
        private const val ONE = 1
        /**
         * Converts prices and discounts from hundredths to whole units, so 1250 becomes 12.5.
         */
        private const val PRICE_DIVISOR = 100
        /**
         * View type codes returned by `getItemViewType` and matched in `onCreateViewHolder`.
         * Headers are 1 and commutes are 2.
         */
        private const val DAY_VIEW_TYPE = ONE
        private const val COMMUTE_VIEW_TYPE = 2
    }
}
