/*
 * Maps the two swipe sides to their ItemTouchHelper direction flags.
 */
package com.peltatia.features.commons

import androidx.recyclerview.widget.ItemTouchHelper

enum class Direction(val value: Int) {
    START(ItemTouchHelper.START),
    END(ItemTouchHelper.END)
}
