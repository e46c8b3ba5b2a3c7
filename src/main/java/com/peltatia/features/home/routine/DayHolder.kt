/*
 * Renders one routine weekday as a list row: a heading that names the day, an optional subtitle,
 * and a nested list of that day's trips. Each time the recycler reuses the holder, bind refills
 * the row. It swaps the day's trips into a TripAdapter owned by this holder and works out the
 * first calendar date, from today onward, that falls on the routine's weekday.
 */
package com.peltatia.features.home.routine

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.peltatia.core.R
import com.peltatia.core.common.extensions.getCurrentDateTime
import com.peltatia.core.common.extensions.gone
import com.peltatia.core.common.utils.getSecondaryColor
import com.peltatia.core.databinding.ItemRoutineDayBinding
import com.peltatia.features.commons.trip.TripAdapter
import com.peltatia.features.commons.trip.TripOptions
import com.peltatia.features.commons.trip.TripType
import com.peltatia.features.routine.list.RoutineDay
import java.util.Calendar

class DayHolder(
  private val binding: ItemRoutineDayBinding,
  optionListener: TripOptions
) :
  RecyclerView.ViewHolder(binding.root) {

  /**
   * Created once per holder with the NEXT_TRIP type and reused on every bind; only its trips list
   * is replaced.
   */
  private val adapter: TripAdapter = TripAdapter(optionListener, TripType.NEXT_TRIP)

  fun bind(item: RoutineDay, addTripListener: (RoutineDay) -> Unit): Unit = with(binding) {
    btAddTrip.gone()
    rvTrips.adapter = adapter
    adapter.trips = item.trips

    tvDatOfWeek.apply {
      val today: Calendar = getCurrentDateTime()
      val dayCalendar = getCurrentDateTime()

      // Advance to the next date that falls on the routine's day of week
      while (item.dayOfWeek != dayCalendar[Calendar.DAY_OF_WEEK]) {
        // dayOfWeek must be one of Calendar's day constants, 1 to 7, or this loop never stops;
        // otherwise it takes at most six steps.
        dayCalendar.add(Calendar.DAY_OF_MONTH, 1)
      }
      val dateText =
        item.getDayText(binding.tvDatOfWeek.context) + " " + dayCalendar[Calendar.DAY_OF_MONTH]

      // First is the heading and second the subtitle; days after tomorrow get the date as heading
      // and an empty subtitle.
      val pair = when {
        item.dayOfWeek == today[Calendar.DAY_OF_WEEK] -> {
          val title = SpannableString(binding.tvDatOfWeek.context.getString(R.string.common_today))
          title.setSpan(
            ForegroundColorSpan(Color.parseColor(getSecondaryColor())),
            0,
            title.length,
            0
          )
          title to dateText
        }
        // Calendar numbers SUNDAY as 1 and SATURDAY as 7, so this wraps the week: on Saturday, 7 %
        // 7 + 1 = 1 matches Sunday.
        item.dayOfWeek == today[Calendar.DAY_OF_WEEK] % 7 + 1 -> {
          binding.tvDatOfWeek.context.getString(R.string.common_tomorrow) to dateText
        }
        else -> dateText to ""
      }

      text = pair.first

      binding.tvDatOfWeekSubtitle.text = pair.second

      // An empty subtitle hides both the subtitle text and its separator line.
      binding.tvDatOfWeekSubtitle.isVisible = pair.second.isNotEmpty()
      binding.vLineSubtitle.isVisible = pair.second.isNotEmpty()
    }
  }

  /**
   * Any value outside the seven day constants gives an empty name, so the heading is only a space
   * and the day number.
   */
  private fun RoutineDay.getDayText(context: Context): String {
    return when (this.dayOfWeek) {
      Calendar.MONDAY -> context.getString(R.string.common_monday)
      Calendar.TUESDAY -> context.getString(R.string.common_tuesday)
      Calendar.WEDNESDAY -> context.getString(R.string.common_wednesday)
      Calendar.THURSDAY -> context.getString(R.string.common_thursday)
      Calendar.FRIDAY -> context.getString(R.string.common_friday)
      Calendar.SATURDAY -> context.getString(R.string.common_saturday)
      Calendar.SUNDAY -> context.getString(R.string.common_sunday)
      else -> ""
    }
  }
}
