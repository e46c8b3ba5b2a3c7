/*
 * Shows options as rows with a tinted icon, a label and a check button, keeping at most one option
 * selected. Tapping a row's button stores that option, calls onClick, then rebinds every row so
 * only the stored option appears checked.
 */
package com.peltatia.features.onboarding.waitingList.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.peltatia.core.common.utils.applyTintImageColor
import com.peltatia.core.common.utils.getSecondaryColor
import com.peltatia.core.databinding.ItemWaitingListSelectionBinding
import com.peltatia.core.utils.setOnSingleClickListener
import com.peltatia.features.onboarding.waitingList.entities.WaitingListItems

internal class WaitingListOptionsAdapter(
    private val selectionList: List<WaitingListItems>,
    private val onClick: () -> Unit,
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Null until the first tap, so nothing is checked at first. Outside code can read it but only
     * the click handler sets it.
     */
    var selectedItem: WaitingListItems? = null
        private set

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return WaitingListSelectionViewHolder(
            ItemWaitingListSelectionBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as WaitingListSelectionViewHolder).bind(selectionList[position])
    }

    override fun getItemCount(): Int = selectionList.size

    inner class WaitingListSelectionViewHolder(private val binding: ItemWaitingListSelectionBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: WaitingListItems) = with(binding) {
            applySecondaryColor()
            itemIcon.setImageDrawable(ContextCompat.getDrawable(root.context, item.iconRes))
            itemText.text = root.context.getString(item.text)
            // Uses data-class equality, so only the row whose item equals selectedItem is checked,
            // and every row is unchecked while it is null.
            selectionButton.isChecked = selectedItem == item
            selectionButton.setOnSingleClickListener {
                selectedItem = item
                // Runs after selectedItem is updated, so the callback already sees the new choice.
                onClick()
                // A full refresh clears the check on the previously chosen row, which this click
                // handler does not touch directly.
                notifyDataSetChanged()
            }
        }

        private fun applySecondaryColor() = with(binding) {
            val secondaryColor = getSecondaryColor()
            itemIcon.applyTintImageColor(secondaryColor)
        }
    }

}
