/*
 * Picks a Renderer for each RecyclerView item by the item's runtime class. addRenderer keys
 * renderers by the class's hashCode, which is the same value getItemViewType returns, so creating
 * and binding a holder both look up that one key. reverseMap keeps the class only for the
 * missing-renderer error, and each item class needs a renderer before its items are shown.
 */
package com.peltatia.features.commons

import android.view.ViewGroup
import androidx.collection.SparseArrayCompat
import androidx.recyclerview.widget.RecyclerView
import kotlin.reflect.KClass

abstract class RenderAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    @PublishedApi
    internal val renderers = SparseArrayCompat<Renderer<Any, RecyclerView.ViewHolder>>()
    @PublishedApi
    internal val reverseMap = SparseArrayCompat<KClass<*>>()

    abstract fun getItem(position: Int): Any

    inline fun <reified T : Any, reified VH : RecyclerView.ViewHolder> addRenderer(renderer: Renderer<T, VH>) {
        renderers.put(
            T::class.hashCode(), renderer as Renderer<Any, RecyclerView.ViewHolder>
        ).also {
            reverseMap.put(T::class.hashCode(), T::class)
        }
    }

    /**
     * The exact runtime class is used, so a subclass item needs its own renderer even when its
     * parent class has one.
     */
    override fun getItemViewType(position: Int): Int = getItem(position)::class.hashCode()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = renderers
        .get(viewType)?.createViewHolder(parent)
        ?: error("No renderer found for type ${reverseMap[viewType]}. Registered renderers: $renderers")

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val renderer = checkNotNull(renderers[getItemViewType(position)])
        renderer.bindViewHolder(getItem(position), holder)
    }

}
