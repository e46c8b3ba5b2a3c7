/*
 * Attaches one ItemTouchHelper per configured direction to a single RecyclerView, each driven by a
 * Swipe callback built from that direction's binding and the shared drawing callback. A finished
 * swipe records its adapter position here, then forwards viewHolder, position and direction to the
 * listener.
 */
package com.peltatia.features.commons

import android.content.Context
import android.widget.LinearLayout
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.peltatia.core.databinding.SwipeActionLayoutBinding

class Swiped(
    actions: List<Pair<Direction, SwipeActionLayoutBinding>>,
    recyclerView: RecyclerView,
    onSwipedListener: OnSwipeListener,
    private val printCallback: (
        SwipeActionLayoutBinding,
        Direction,
        RecyclerView.ViewHolder
    ) -> LinearLayout,
) {
    var mContext: Context = recyclerView.context

    /**
     * Starts at -1 and then holds the position of the latest swipe in any direction.
     */
    internal var position: Int = -1

    init {
        actions.forEach { (direction, binding) ->
            val swipe = object : Swipe(mContext, binding, direction, { b, d, vh ->
                printCallback(b, d, vh)
            }) {
                override fun onSwiped(viewHolder: RecyclerView.ViewHolder, position: Int) {
                    this@Swiped.position = position
                    onSwipedListener.onSwiped(viewHolder, position, direction)
                }
            }
            ItemTouchHelper(swipe).attachToRecyclerView(recyclerView)
        }
    }

}
