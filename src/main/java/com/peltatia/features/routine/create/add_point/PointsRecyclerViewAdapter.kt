/*
 * Backs the list of route points in an Android RecyclerView, where the first row is the origin,
 * the last is the destination and any rows between are stops. Each edit copies the
 * AsyncListDiffer's current list, changes the copy and submits it. The destination index is kept
 * in a mutable field that every size change updates, and view holders read it when binding icons,
 * hints and buttons. A drag first calls setItemToMoveFrom, then shouldMove for each visual step,
 * and finally moveItem to commit the reorder.
 */
package com.peltatia.features.routine.create.add_point

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.text.InputType
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.setPadding
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.peltatia.core.R
import com.peltatia.core.common.extensions.gone
import com.peltatia.core.common.extensions.visible
import com.peltatia.core.common.utils.applyTintImageColor
import com.peltatia.core.common.utils.applyThemeBgColor
import com.peltatia.core.common.utils.getSecondaryColor
import com.peltatia.core.databinding.ItemPointBinding
import com.peltatia.core.domain.userdata.AddressHolder
import com.peltatia.core.network.data.AddressType
import com.peltatia.core.utils.setOnSingleClickListener

class PointsRecyclerViewAdapter(
    private val onClick: (Int, AddressHolder, Boolean, Boolean) -> Unit
): RecyclerView.Adapter<PointsRecyclerViewAdapter.PointViewHolder>() {
    companion object {
        /**
         * Alpha on the 0–255 scale that Drawable.setAlpha takes, so the add button's tinted
         * background stays faint.
         */
        private const val BUTTON_BACKGROUND_ALPHA = 70

        private const val ORIGIN_POSITION = 0
        private const val NONE = 0
        private const val ONE = 1
    }

    private var isDriverRole = false
    /**
     * Start index of the drag in progress, saved by setItemToMoveFrom; while null, moveItem does
     * nothing.
     */
    private var itemToMoveFrom: Int? = null

    // Starts with an empty origin and an empty destination point
    private val asyncDiffer by lazy {
        // Items are matched by equality alone, so an edited point diffs as one row removed and
        // another inserted.
        val diffCallback = object : DiffUtil.ItemCallback<AddressHolder>() {
            override fun areItemsTheSame(oldItem: AddressHolder, newItem: AddressHolder) =
                oldItem == newItem

            override fun areContentsTheSame(oldItem: AddressHolder, newItem: AddressHolder) =
                oldItem == newItem
        }

        AsyncListDiffer(this, diffCallback).apply {
            submitList(
                mutableListOf(
                    AddressHolder(type = AddressType.UNDEFINED),
                    AddressHolder(type = AddressType.UNDEFINED)
                )
            )
        }
    }

    /**
     * Reading asyncDiffer here builds it during construction, so this starts at 1 for the two
     * seeded rows.
     */
    private var DESTINATION_POSITION = asyncDiffer.currentList.size - ONE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        PointViewHolder(ItemPointBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = asyncDiffer.currentList.size

    override fun onBindViewHolder(holder: PointViewHolder, position: Int) {
        holder.bind(asyncDiffer.currentList[position])
    }

    fun addItem(address: AddressHolder, commitCallback: () -> Unit) {
        val list = asyncDiffer.currentList.toMutableList().apply {
            // Inserting at the destination index puts the new stop just before the destination:
            // [O, D] becomes [O, A, D].
            add(DESTINATION_POSITION, address)
        }

        // Updated before submitting so rows bound during the diff already see the new destination
        // index, 2 in the example.
        DESTINATION_POSITION = list.size - ONE

        asyncDiffer.submitList(list) {
            // Runs once the list is committed and rebinds one row, the one just before the
            // destination (index 1 in [O, A, D]).
            notifyItemRangeChanged(DESTINATION_POSITION - ONE, NONE + ONE)
            commitCallback.invoke()
        }
    }

    fun removeItem(position: Int, commitCallback: () -> Unit) {
        val list = asyncDiffer.currentList.toMutableList().apply {
            removeAt(position)
        }

        // Removing from [O, A, B, D] at 1 gives [O, B, D], and the destination index drops from 3
        // to 2.
        DESTINATION_POSITION = list.size - ONE

        asyncDiffer.submitList(list) {
            // Rebinds the stops from index 1 onward (one row in [O, B, D]), because icons and
            // buttons depend on position; with only [O, D] left the count is 0.
            notifyItemRangeChanged(NONE+ONE, DESTINATION_POSITION - ONE)
            commitCallback.invoke()
        }
    }

    fun updateItem(position: Int, address: AddressHolder, commitCallback: () -> Unit) {
        val list = asyncDiffer.currentList.toMutableList().apply {
            set(position, address)
        }

        asyncDiffer.submitList(list) {
            notifyItemChanged(position)
            commitCallback.invoke()
        }
    }

    /**
     * True only when both the origin and the destination have a non-blank street; stops are not
     * checked.
     */
    fun checkObligatoryFields() =
        !asyncDiffer.currentList[0].street.isNullOrBlank() &&
                !asyncDiffer.currentList[DESTINATION_POSITION].street.isNullOrBlank()

    fun getOriginAddress() = asyncDiffer.currentList[ORIGIN_POSITION]

    /**
     * With only the two end rows this gives an empty list.
     */
    fun getStopAddresses() = asyncDiffer.currentList.filterIndexed { index, _ ->
        index !in listOf(ORIGIN_POSITION, DESTINATION_POSITION)
    }

    fun getDestinationAddress() = asyncDiffer.currentList[DESTINATION_POSITION]

    /**
     * True for the origin and destination rows, the fixed end points of the route, which must stay
     * in the list. Stops between them and positions outside the list (such as -1) give false.
     */
    fun isStopAddress(position: Int) = position == ORIGIN_POSITION || position == DESTINATION_POSITION

    /**
     * Each part of the triple is applied only when it is non-null, and all the changes go into one
     * copy.
     */
    fun setPoints(points: Triple<AddressHolder?, List<AddressHolder>?, AddressHolder?>) {
        val list = asyncDiffer.currentList.toMutableList().apply {
            points.first.let { address ->
                if (address != null)
                    set(0, address)
            }

            points.second.let { list ->
                if (list != null) {
                    // Stops go in right after the origin, so the destination index is recomputed
                    // from the new size.
                    addAll(NONE+ONE, list)

                    DESTINATION_POSITION = size - ONE
                }
            }

            points.third.let { address ->
                if (address != null)
                    set(DESTINATION_POSITION, address)
            }
        }

        asyncDiffer.submitList(list) {
            notifyDataSetChanged()
        }
    }

    fun shouldMove(from: Int, to: Int): Boolean {
        var shouldMove = false

        // Only moves the row on screen, and refuses to drop a row onto either end point; the data
        // is reordered later by moveItem.
        if (to != ORIGIN_POSITION && to != DESTINATION_POSITION) {
            shouldMove = true
            notifyItemMoved(from, to)
        }

        return shouldMove
    }

    fun setItemToMoveFrom(from: Int) {
        itemToMoveFrom = from
    }

    fun moveItem(to: Int, commitCallback: () -> Unit) {
        try {
            // The size does not change, so the destination index stays valid. An out-of-range
            // index is caught below and leaves the list as it was.
            itemToMoveFrom?.let { from ->
                val list = asyncDiffer.currentList.toMutableList().apply {
                    val item = get(from)
                    removeAt(from)
                    add(to, item)
                }

                asyncDiffer.submitList(list) {
                    notifyDataSetChanged()
                    commitCallback.invoke()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Triggers no rebind, so the change only shows on rows bound after this call.
     */
    fun setIsDriverRole(isDriverRole: Boolean) {
        this.isDriverRole = isDriverRole
    }

    inner class PointViewHolder(private val binding: ItemPointBinding)
        : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: AddressHolder) {
            with(binding) {
                // With no input type, the field shows text and acts as a click target rather than
                // taking typed input.
                text.inputType = InputType.TYPE_NULL

                // Padding and the compound drawable are reset on every bind because recycled
                // holders may still carry the stop-row settings set further down.
                icon.setPadding(
                    root.context.resources.getDimensionPixelSize(R.dimen.default_dp_4_2)
                )

                text.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)

                val secondaryColor = getSecondaryColor()

                icon.applyTintImageColor(secondaryColor)
                addButton.drawable?.colorFilter =
                    PorterDuffColorFilter(Color.parseColor(secondaryColor), PorterDuff.Mode.SRC_ATOP)
                addButton.applyThemeBgColor(secondaryColor)
                addButton.background.alpha = BUTTON_BACKGROUND_ALPHA

                Glide.with(root.context)
                    .load(item.street?.let {
                        if (bindingAdapterPosition != ORIGIN_POSITION &&
                            bindingAdapterPosition != DESTINATION_POSITION) {
                            R.drawable.ic_stop_grey
                        } else {
                            item.getDrawableId()
                        }
                    })
                    .fallback(
                        when (bindingAdapterPosition) {
                            ORIGIN_POSITION -> R.drawable.ic_place
                            DESTINATION_POSITION -> R.drawable.ic_circle_grey
                            else -> R.drawable.ic_stop_grey
                        }
                    )
                    .into(icon)

                // Drivers get an add button on the destination row, and a remove button plus drag
                // handle on stop rows. The origin, and every row when not a driver, shows neither
                // button.
                if (isDriverRole && bindingAdapterPosition == DESTINATION_POSITION) {
                    addButton.visible()
                    removeButton.gone()
                } else if (isDriverRole && (bindingAdapterPosition != DESTINATION_POSITION &&
                            bindingAdapterPosition != ORIGIN_POSITION)) {
                    icon.setPadding(
                        root.context.resources.getDimensionPixelSize(R.dimen.default_dp_4_3)
                    )

                    removeButton.visible()
                    addButton.gone()

                    text.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        R.drawable.ic_drag,
                        0
                    )
                } else {
                    addButton.gone()
                    removeButton.gone()
                }

                // The street wins over the name. With neither, a grey hint chosen by position is
                // shown instead.
                item.street?.let { street ->
                    text.setTextColor(root.context.getColor(R.color.black))
                    text.setText(street)
                } ?: run {
                    if (item.name.isNullOrBlank()) {
                        text.setTextColor(root.context.getColor(R.color.text_alternative))
                        text.setText(
                            root.context.getString(
                                when (bindingAdapterPosition) {
                                    ORIGIN_POSITION -> R.string.select_origin_title
                                    DESTINATION_POSITION -> R.string.select_destination_title
                                    else -> R.string.select_add_address
                                }
                            )
                        )
                    } else {
                        text.setTextColor(root.context.getColor(R.color.black))
                        text.setText(item.name)
                    }
                }

                // Position is read when the click happens, not at bind time, so it stays correct
                // after moves. The two flags say whether the add button or the remove button was
                // pressed.
                root.setOnSingleClickListener { onClick.invoke(bindingAdapterPosition, item, false, false) }

                icon.setOnSingleClickListener { onClick.invoke(bindingAdapterPosition, item, false, false) }

                text.setOnSingleClickListener { onClick.invoke(bindingAdapterPosition, item, false, false) }

                addButton.setOnSingleClickListener { onClick.invoke(bindingAdapterPosition, item, true, false) }

                removeButton.setOnSingleClickListener { onClick.invoke(bindingAdapterPosition, item, false, true) }
            }
        }
    }
}
