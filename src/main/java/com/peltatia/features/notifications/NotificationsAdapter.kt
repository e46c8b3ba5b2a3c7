/*
 * Feeds notifications to a RecyclerView through an AsyncListDiffer, which diffs each submitted
 * list off the main thread and then swaps currentList, the source for getItem and getItemCount.
 */
package com.peltatia.features.notifications

import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import com.peltatia.core.network.data.HoopNotification
import com.peltatia.features.commons.RenderAdapter

class NotificationsAdapter : RenderAdapter() {

    private val differ = AsyncListDiffer(this, object : DiffUtil.ItemCallback<HoopNotification>() {
        // Identity here is full equality, so a changed field counts as a removal plus an
        // insertion, not an in-place change.
        override fun areItemsTheSame(oldItem: HoopNotification, newItem: HoopNotification): Boolean =
            areContentsTheSame(oldItem, newItem)
        override fun areContentsTheSame(oldItem: HoopNotification, newItem: HoopNotification): Boolean =
            oldItem == newItem
    })

    /**
     * Write-only: reading throws, and the current items come from the differ.
     */
    var notifications: List<HoopNotification>
        get() { throw UnsupportedOperationException("Read only prop") }
        set(value) { differ.submitList(value) }

    override fun getItem(position: Int): HoopNotification = differ.currentList[position]
    override fun getItemCount(): Int = differ.currentList.size
}
