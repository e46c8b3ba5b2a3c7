/*
 * Pulls each RecyclerView item after the first over its neighbour by a share of its own width.
 */
package com.peltatia.core.utils

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class OverlappingItemDecoration(private val overlapPercentage: Int = 15) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // For a width of 200 and 15 percent, this gives -30, a negative offset that makes items
        // overlap. The width must be a fixed pixel value.
        val overlapWidth: Int = (view.layoutParams.width * overlapPercentage / 100) * -1
        val itemPosition: Int = parent.getChildAdapterPosition(view)
        val isReversed: Boolean = (parent.layoutManager as? LinearLayoutManager)?.reverseLayout ?: false

        if (itemPosition == 0) {
            return
        }

        // In a reversed layout, position 0 sits at the far end, so the overlap moves to the right
        // edge.
        if (isReversed) outRect.set(0, 0, overlapWidth, 0) else outRect.set(overlapWidth, 0, 0, 0)
    }
}
