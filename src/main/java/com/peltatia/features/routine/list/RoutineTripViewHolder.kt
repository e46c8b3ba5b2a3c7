/*
 * Renders one trip of a routine list as a card and routes its tap and overflow-menu choices to a
 * TripOptions listener. The bind method rebuilds the whole card for the given trip. It picks
 * colours, dimming, the driver or passenger stripe, the icon and the departure text, then installs
 * fresh click listeners. Menu choices call back into the listener. Switching to driver also
 * replays a synthetic vertical drag on the origin text through swipe, and disabling first plays a
 * slide-out animation through slide.
 */
package com.peltatia.features.routine.list

import android.os.Handler
import android.text.Layout
import android.text.SpannableString
import android.text.style.AlignmentSpan
import android.text.style.ForegroundColorSpan
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.PopupMenu

import androidx.core.content.ContextCompat

import com.peltatia.core.R
import com.peltatia.core.common.extensions.gone
import com.peltatia.core.common.extensions.printTime
import com.peltatia.core.common.utils.applyThemeBgColor
import com.peltatia.core.common.utils.applyThemeTextColor
import com.peltatia.core.common.utils.applyTintImageColor
import com.peltatia.core.common.utils.getPrimaryColor
import com.peltatia.core.common.utils.getSecondaryColor
import com.peltatia.core.databinding.ItemTripResumeBinding
import com.peltatia.core.domain.commutes.Trip
import com.peltatia.core.domain.commutes.TripDriver
import com.peltatia.core.domain.commutes.TripPassenger
import com.peltatia.features.commons.trip.ITripViewHolder
import com.peltatia.features.commons.trip.TripOptions

class RoutineTripViewHolder(val binding: ItemTripResumeBinding) :
    ITripViewHolder(binding.root) {

    var isEnabled = false
    /**
     * Reset on every bind: true only when the item is a TripDriver, and it selects which coloured
     * stripe is shown.
     */
    var isDriverMode = false

    /**
     * These three values are read once, when the holder is built and before any bind has dimmed
     * the card, so active trips can be restored to the layout's own look.
     */
    private val defaultCardBackground = binding.tripCard.cardBackgroundColor
    private val defaultCardElevation = binding.tripCard.elevation
    private val defaultCardAlpha = binding.tripCard.alpha

    override fun bind(item: Trip, listener: TripOptions) {
        // Theme colours are reapplied on every bind, before any other view state is set.
        applyPrimaryColor()
        applySecondaryColor()

        isDriverMode = item is TripDriver

        // Inactive trips look faded, with a transparent background, no shadow and half opacity.
        // Both branches set all three properties, so one bind's look never carries over to the
        // next.
        if (!item.isActive) {
            binding.tripCard.setCardBackgroundColor(
                ContextCompat.getColor(
                    binding.tripCard.context,
                    R.color.transparent
                )
            )
            binding.tripCard.elevation = 0f
            binding.tripCard.alpha = 0.5f
        } else {
            binding.tripCard.setCardBackgroundColor(defaultCardBackground)
            binding.tripCard.elevation = defaultCardElevation
            binding.tripCard.alpha = defaultCardAlpha
        }

        //hide unique trip layout
        binding.uniqueTripLayout.gone()

        //set coloured view
        binding.vDriverColoured.visibility = if (isDriverMode) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // This mirrors the line above, so exactly one of the driver and passenger stripes is
        // visible.
        binding.vPassengerColoured.visibility = if (isDriverMode) {
            View.GONE
        } else {
            View.VISIBLE
        }

        with(binding.info) {
            tvOrigin.text = item.origin.getAlias(binding.root.context)
            tvDestination.text = item.destination.getAlias(binding.root.context)

            // Only the TripDriver and TripPassenger branches set the icon and time, and any other
            // Trip type leaves them as they were.
            when (item) {
                is TripDriver -> {
                    modeIcon.setImageDrawable(
                        ContextCompat.getDrawable(
                            binding.root.context,
                            R.drawable.ic_car_gray
                        )
                    )
                    departureTime.text = item.leavesAt.printTime()
                }
                is TripPassenger -> {
                    modeIcon.setImageDrawable(
                        ContextCompat.getDrawable(
                            binding.root.context,
                            R.drawable.ic_passenger_gray
                        )
                    )
                    // Passengers have a departure window, so the start time goes on the first line
                    // and the end time on the second.
                    departureTime.text = "${item.leavesStart.printTime()}\n${item.leavesEnd.printTime()}"

                }
            }

        }

        //hide match info layout and notification
        binding.matchInfo.root.gone()
        binding.tvNotification.gone()

        // Tapping the card does the same as the edit_trip menu option.
        binding.tripCard.setOnClickListener {
            listener.edit(item)
        }

        // A new popup is inflated and styled on each tap, so its items always reflect the trip
        // bound at that moment.
        binding.info.menuButton.setOnClickListener { view ->
            val popupMenu = PopupMenu(binding.root.context, view)

            popupMenu.inflate(R.menu.options_menu_trip)

            //Menu items styles
            val menu = popupMenu.menu
            // Every menu title is rebuilt as a span covering its full length, from 0 to length.
            // The text is centred, delete_trip is red and all other items use the text colour.
            for (i in 0 until menu.size()) {

                val color = if(menu.getItem(i).itemId == R.id.delete_trip){
                    ContextCompat.getColor(binding.root.context, R.color.red)
                } else {
                    ContextCompat.getColor(binding.root.context, R.color.text)
                }

                val spannable  = SpannableString(menu.getItem(i).title)
                spannable.setSpan(AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, spannable.length, 0)
                spannable.setSpan(ForegroundColorSpan(color), 0, spannable.length, 0)

                menu.getItem(i).title = spannable
            }

            // Only one of disable and enable is shown, chosen by whether the trip is currently
            // active.
            popupMenu.menu.findItem(R.id.disable_trip).isVisible = item.isActive
            popupMenu.menu.findItem(R.id.enable_trip).isVisible = !item.isActive

            // Returning true marks the choice as handled, while an unknown id returns false.
            popupMenu.setOnMenuItemClickListener { itemOption ->
                when (itemOption.itemId) {
                    R.id.edit_trip -> listener.edit(item)
                    R.id.edit_switch_to_driver -> {
                        listener.switchToDriver(item)
                        // The listener is called first, and then the drag gesture is replayed on
                        // this row.
                        swipe()
                    }
                    R.id.edit_switch_to_passenger -> listener.switchToPassenger(item)
                    R.id.enable_trip -> listener.enable(item)
                    R.id.disable_trip -> {
                        // With false, slide loads slide_out_right, so the row animates off to the
                        // right before the listener is told.
                        slide(false)
                        binding.root
                        listener.disable(item)
                    }
                    R.id.delete_trip -> listener.delete(item)
                    else -> return@setOnMenuItemClickListener false
                }
                true
            }
            popupMenu.show()
        }
    }

    /**
     * Plays a 500 ms framework animation on the root view. True slides in from the left and false
     * slides out to the right. Only the drawing moves, and the view's layout position stays the
     * same.
     */
    private fun slide(toLeft: Boolean) {
        val animation: Animation = AnimationUtils.loadAnimation(
            binding.root.context,
            if (toLeft) android.R.anim.slide_in_left else android.R.anim.slide_out_right
        )
        animation.duration = 500
        binding.root.startAnimation(animation)
    }

    // Simulates a drag gesture on the origin text starting at the card's position
    private fun swipe(){
        // A Handler with no looper argument is tied to the calling thread. Here that is the menu
        // click thread, so all four events run there in order.
        val handler = Handler()
        // The start point is the row's left and top within its parent, read once when swipe is
        // called.
        val obj_siniestra : Float = binding.root.left.toFloat()
        val obj_superior : Float = binding.root.top.toFloat()

        // The posts form one gesture timeline: DOWN at once, MOVE at 50 ms on the same point, MOVE
        // at 100 ms down to y 1100, and UP at 1000 ms at y 1100. The x value never changes.
        handler.post(Runnable {
            val ev = MotionEvent.obtain(
                System.currentTimeMillis(),
                System.currentTimeMillis(),
                MotionEvent.ACTION_DOWN,
                obj_siniestra,
                obj_superior,
                0
            );
            binding.info.tvOrigin.dispatchTouchEvent(ev);
            // dispatchTouchEvent returns before this line, so handing the pooled event back here
            // does not affect its delivery.
            ev.recycle();
        })

        handler.postDelayed(Runnable {
            val ev = MotionEvent.obtain(
                System.currentTimeMillis(),
                System.currentTimeMillis(),
                MotionEvent.ACTION_MOVE,
                obj_siniestra,
                obj_superior,
                0
            );
            binding.info.tvOrigin.dispatchTouchEvent(ev);
            ev.recycle();
        }, 50)

        handler.postDelayed(Runnable {
            val ev = MotionEvent.obtain(
                System.currentTimeMillis(),
                System.currentTimeMillis(),
                MotionEvent.ACTION_MOVE,
                obj_siniestra,
                1100f,
                0
            );
            binding.info.tvOrigin.dispatchTouchEvent(ev);
            ev.recycle();
        }, 100)

        handler.postDelayed(Runnable  {
            val ev = MotionEvent.obtain(
                System.currentTimeMillis(),
                System.currentTimeMillis(),
                MotionEvent.ACTION_UP,
                obj_siniestra,
                1100f,
                0
            );
            binding.info.tvOrigin.dispatchTouchEvent(ev);
            ev.recycle();
        }, 1000)
    }

    /**
     * The primary colour goes only to the passenger stripe.
     */
    fun applyPrimaryColor() {
        val color = getPrimaryColor()

        binding.vPassengerColoured.apply {
            applyThemeBgColor(color)
        }
    }

    /**
     * The secondary colour styles the unique-trip title and icon and the driver stripe.
     */
    fun applySecondaryColor() {

        val color = getSecondaryColor()

        binding.apply {
            uniqueTripTitle.applyThemeTextColor(color)
            icUniqueTrip.applyTintImageColor(color)
            vDriverColoured.applyThemeBgColor(color)
        }
    }
}
