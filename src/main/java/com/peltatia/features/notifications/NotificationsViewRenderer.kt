/*
 * Plugs notification rows into the shared Renderer base: createViewHolder inflates a fresh row,
 * and bindViewHolder fills it and passes along the one listener given at construction.
 */
package com.peltatia.features.notifications

import android.view.LayoutInflater
import android.view.ViewGroup
import com.peltatia.core.databinding.NotificationItemBinding
import com.peltatia.core.network.data.HoopNotification
import com.peltatia.features.commons.Renderer

class NotificationsViewRenderer(
    val listener: NotificationsListener
) : Renderer<HoopNotification, NotificationViewHolder>() {

    override fun bindViewHolder(item: HoopNotification, holder: NotificationViewHolder) {
        holder.bind(item, listener)
    }

    override fun createViewHolder(parent: ViewGroup): NotificationViewHolder {
        val binding =
            NotificationItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return NotificationViewHolder(binding)
    }
}
