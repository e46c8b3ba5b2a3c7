/*
 * Drops clicks that arrive within a delay of the last accepted one.
 */
package com.peltatia.core.utils

import android.view.View

class OnSingleClickListener(private val delay: Long, private val block: (View) -> Unit) : View.OnClickListener {

    private var lastClickTime: Long = 0

    override fun onClick(view: View) {
        val currentTime = System.currentTimeMillis()
        // With a delay of 500, a click at 1000 runs, one at 1300 is dropped, and one at 1500 runs.
        // Dropped clicks never move the window.
        if (currentTime - lastClickTime < delay) {
            return
        }
        lastClickTime = currentTime
        block(view)
    }
}

fun View.setOnSingleClickListener(delay: Long = 500, block: (View) -> Unit) {
    setOnClickListener(OnSingleClickListener(delay, block))
}
