/*
 * Fills one notification row with its title, body, an age label measured from now, an optional
 * avatar, and click handlers that report the notification id to the listener given to bind.
 */
package com.peltatia.features.notifications

import androidx.recyclerview.widget.RecyclerView
import com.peltatia.core.R
import com.peltatia.core.common.extensions.getCurrentDateTime
import com.peltatia.core.databinding.NotificationItemBinding
import com.peltatia.core.network.data.HoopNotification
import java.util.concurrent.TimeUnit

class NotificationViewHolder(val binding: NotificationItemBinding) :
    RecyclerView.ViewHolder(binding.root) {
    fun bind(notification: HoopNotification, listener: NotificationsListener) {
        val currentDate = getCurrentDateTime().timeInMillis
        // createdAt is force-unwrapped, so a notification without a creation time throws here.
        val notificationDate = notification.createdAt!!.time
        val diff = currentDate - notificationDate
        // Each unit is the whole elapsed time truncated, not a remainder: a diff of 90 minutes
        // gives days 0, hours 1, minutes 90.
        val days = TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS)
        val hours = TimeUnit.HOURS.convert(diff, TimeUnit.MILLISECONDS)
        val minutes = TimeUnit.MINUTES.convert(diff, TimeUnit.MILLISECONDS)
        binding.titleTextView.text = notification.title
        binding.bodyTextView.text = notification.body
        // Only the largest nonzero unit is shown, so 90 minutes shows as 1 with the hours label; a
        // future createdAt gives a negative diff and falls through to minutes.
        val date = if (days > 0) {
            "$days ${binding.root.context.getString(R.string.notifications_date_days)}"
        } else if (hours > 0) {
            "$hours ${binding.root.context.getString(R.string.notifications_date_hours)}"
        } else {
            "$minutes ${binding.root.context.getString(R.string.notifications_date_minutes)}"
        }
        binding.dateTextView.text = date
        notification.imageUrl?.let {
            binding.avatarImageView.setImage(it)
        }
        binding.closeButton.setOnClickListener {
            listener.onClose(notification.id)
        }
        binding.root.setOnClickListener {
            // Tapping a row without a deep link does nothing.
            notification.deepLink?.let {
                listener.onOpen(notification.id, it)
            }
        }
    }
}
