/*
 * Spaces commute rows apart by setting a bottom offset for each item during RecyclerView layout.
 */
package com.peltatia.core.features.home_refactored.ui.fragments

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.peltatia.core.common.extensions.toPx

/**
 * Leaves RECYLCER_ITEMS_SPACE dp below every item but the last.
 */
internal class CommutesRecyclerItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Items whose position is unknown get no offset, and neither does the last item. Example:
        // with 5 items, positions 0 to 3 get the space and 4 does not.
        if (position != RecyclerView.NO_POSITION && position < state.itemCount - 1) {
            outRect.bottom = view.context.toPx(HomeFragment.RECYLCER_ITEMS_SPACE)
        }
    }
}
