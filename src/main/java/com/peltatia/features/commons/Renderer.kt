/*
 * Creates a holder for a parent, then binds an item of type T into it.
 */
package com.peltatia.features.commons

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class Renderer<T, VH : RecyclerView.ViewHolder> {
    abstract fun createViewHolder(parent: ViewGroup): VH
    abstract fun bindViewHolder(item: T, holder: VH)
}
