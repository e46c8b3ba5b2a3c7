package com.peltatia.features.commons

import android.content.Context
import android.graphics.Canvas
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.peltatia.core.databinding.SwipeActionLayoutBinding

/**
 * Swipe-only callback for one direction. While a row is swiped, the action layout returned by
 * printCallback is drawn in the space the row uncovers. Subclasses handle the finished swipe in
 * onSwiped.
 */
abstract class Swipe(
    context: Context,
    private val binding: SwipeActionLayoutBinding,
    private val direction: Direction,
    private val printCallback: (SwipeActionLayoutBinding, Direction, RecyclerView.ViewHolder) -> LinearLayout
) : ItemTouchHelper.Callback() {

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
        makeMovementFlags(0, direction.value)

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean = false

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE && dX != 0f) {
            val itemView = viewHolder.itemView
            val actionLayout = printCallback(binding, direction, viewHolder)
            // The action layout is not attached to a window, so it is sized to the row by hand.
            actionLayout.measure(
                View.MeasureSpec.makeMeasureSpec(itemView.width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(itemView.height, View.MeasureSpec.EXACTLY)
            )
            actionLayout.layout(0, 0, itemView.width, itemView.height)
            c.save()
            c.translate(itemView.left.toFloat(), itemView.top.toFloat())
            // Only the part the row has moved away from is revealed.
            if (dX > 0) {
                c.clipRect(0f, 0f, dX, itemView.height.toFloat())
            } else {
                c.clipRect(itemView.width + dX, 0f, itemView.width.toFloat(), itemView.height.toFloat())
            }
            actionLayout.draw(c)
            c.restore()
        }
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
    }
}
