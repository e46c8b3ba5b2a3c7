/*
 * Callback that receives a swiped RecyclerView row, its position and the swipe Direction.
 */
package com.peltatia.features.commons

import androidx.recyclerview.widget.RecyclerView

interface OnSwipeListener {
    fun onSwiped(viewHolder: RecyclerView.ViewHolder, position: Int, direction: Direction)
}
