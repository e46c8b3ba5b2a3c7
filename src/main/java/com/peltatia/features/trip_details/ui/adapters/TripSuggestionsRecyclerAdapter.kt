/*
 * Shows a trip's confirmed people, other travellers, sent and received requests, and matches in
 * one RecyclerView as a flat list of mixed items, where a plain Int string-resource id stands for
 * a section header. updateList and updateTripHistoryList rebuild that list section by section and
 * record whether the trip is a driver trip; the inner view holders read that flag when they bind,
 * to pick colours, labels and whether discounts show. updateSuggestion moves one item between
 * sections in place after an accept or decline. getItemViewType picks a holder from each item's
 * runtime type, and onBindViewHolder sends suggestion items to either the live binder or a
 * trip-history binder. Taps go back through the constructor callbacks, with Action telling a
 * profile tap from a chat tap.
 */
package com.peltatia.features.trip_details.ui.adapters

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.peltatia.core.R
import com.peltatia.core.common.extensions.calendarFromString
import com.peltatia.core.common.extensions.emptyString
import com.peltatia.core.common.extensions.getReadablePrice
import com.peltatia.core.common.extensions.gone
import com.peltatia.core.common.extensions.printTime
import com.peltatia.core.common.extensions.visible
import com.peltatia.core.common.network.data.CommutePassenger
import com.peltatia.core.common.utils.primaryColor
import com.peltatia.core.common.utils.secondaryColor
import com.peltatia.core.databinding.ItemHeaderBinding
import com.peltatia.core.databinding.ItemTripSuggestionBinding
import com.peltatia.core.domain.commutes.TripPassenger
import com.peltatia.core.network.data.CommuteDriver
import com.peltatia.core.network.data.Traveller
import com.peltatia.core.utils.setOnSingleClickListener
import com.peltatia.features.trip_details.entities.MatchHolder
import com.peltatia.features.trip_details.entities.RequestHolder
import com.peltatia.features.trip_details.entities.Suggestion
import com.peltatia.features.tripHistory.entities.DriverInfoMatchHolder
import com.peltatia.features.tripHistory.entities.PassengerInfoMatchHolder
import com.peltatia.features.tripHistory.entities.TripPaymentStatus
import java.util.Locale

/**
 * The adapter mutates suggestions in place, clearing and refilling it on each update, so whatever
 * list the caller passes in is changed too. Each callback is attached to a view at bind time, and
 * rebinding a recycled holder replaces its listener.
 */
class TripSuggestionsRecyclerAdapter(
    private val suggestions: MutableList<Any> = mutableListOf(),
    private val onSuggestionClicked: (Suggestion) -> Unit,
    private val onOtherTravellerClicked: (Traveller, Action) -> Unit,
    private val onTripHistoryPassengerClicked: (PassengerInfoMatchHolder, Action) -> Unit,
    private val onTripHistoryDriverClicked: (DriverInfoMatchHolder) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The view-type values are returned by getItemViewType and matched again in
     * onCreateViewHolder, so each one must stay distinct.
     */
    companion object {
        private const val DAY_STRING_KEY = "{{DAY}}"
        private const val NOT_FOUND_INDEX = -1
        /**
         * diffTime is divided by this to give the minute count in the detour label, e.g. 300
         * becomes 5.
         */
        private const val TIME_DIVIDER = 60
        /**
         * Prices, discounts and payment amounts are divided by this before formatting, e.g. 1250
         * becomes 12.5.
         */
        private const val PRICE_DIVIDER = 100
        /**
         * Used to shrink the struck-through original price and the part of the rating after its
         * mean to three quarters of the normal text size.
         */
        private const val RELATIVE_SIZE_SPAN_PROPORTION = .75f
        private const val FAVORITE_STROKE_WIDTH = 6f
        private const val NO_FAVORITE_STROKE_WIDTH = 0f
        private const val ZERO = 0
        private const val ONE = 1
        private const val HEADER_VIEW_TYPE = 0
        private const val SUGGESTION_VIEW_TYPE = 1
        private const val OTHER_TRAVELLER_VIEW_TYPE = 2
        private const val MINS_STRING = "mins"
        private const val SPACE = " "
        private const val CAR_EMOJI = "\uD83D\uDE97"
        private const val NEW_LINE_CHARACTER = "\n"
    }

    /**
     * Set by both update methods before they notify. The inner holders read it at bind time, so a
     * change takes effect only after the next rebind.
     */
    private var isDriverTrip = false
    /**
     * Written by updateList and updateTripHistoryList together with isDriverTrip.
     */
    private var paymentTransferStatus = emptyString()

    /** List of Headers */
    @StringRes
    private var titleConfirmedRes = R.string.card_request_passenger_confirmed
    /**
     * Headers sit in the list as plain Int values, so updateSuggestion and the header holder find
     * and style sections by comparing these ints. Only titleConfirmedRes is reassigned, to the
     * passenger-confirmed or driver-confirmed string depending on the trip kind.
     */
    private var otherPassengersRes = R.string.card_request_passengers
    @StringRes
    private var requestsSentRes = R.string.card_request_sent
    @StringRes
    private var requestsReceivedRes = R.string.card_request_received
    @StringRes
    private var matchesRes = R.string.title_suggestions

    /**
     * Headers are recognised only because they are Int. Any item that is not an Int, a Suggestion
     * or a Traveller makes this throw, and that includes whatever is passed as otherTravellers to
     * updateTripHistoryList.
     */
    override fun getItemViewType(position: Int): Int {
        return when (suggestions[position]) {
            is Int -> HEADER_VIEW_TYPE
            is Suggestion -> SUGGESTION_VIEW_TYPE
            is Traveller -> OTHER_TRAVELLER_VIEW_TYPE
            else -> throw IllegalArgumentException("Invalid view type in $this")
        }
    }

    /**
     * Suggestions and other travellers inflate the same item layout. They differ only in which
     * holder binds it, so the holder must set or hide every part of the shared views itself.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            HEADER_VIEW_TYPE -> {
                val binding = ItemHeaderBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                SuggestionHeaderViewHolder(binding)
            }
            SUGGESTION_VIEW_TYPE -> {
                val binding = ItemTripSuggestionBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                SuggestionViewHolder(binding)
            }
            OTHER_TRAVELLER_VIEW_TYPE -> {
                val binding = ItemTripSuggestionBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                OtherTravellerViewHolder(binding)
            }
            else -> throw IllegalArgumentException("Invalid view type in $this")
        }
    }

    override fun getItemCount(): Int = suggestions.size

    /**
     * The holder type comes from getItemViewType, so an item reaching the SuggestionViewHolder
     * branch was classified as a Suggestion there.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        when (holder) {
            is SuggestionHeaderViewHolder -> holder.bind(suggestions[position] as Int)
            is SuggestionViewHolder -> {
                // The trip-history types are checked before Suggestion. An item that matches one
                // of them therefore always gets the history binder and never the plain bind.
                when (val item = suggestions[position]) {
                    is DriverInfoMatchHolder -> holder.bindDriverInfoTripHistory(item)
                    is PassengerInfoMatchHolder -> holder.bindPassengerInfoTripHistory(item)
                    is Suggestion -> {
                        holder.bind(item)
                    }
                }
            }
            is OtherTravellerViewHolder -> holder.bind(suggestions[position] as Traveller)
        }
    }

    /**
     * Rebuilds the list in a fixed section order: confirmed, other travellers, requests sent,
     * requests received, matches. A section and its header are added only when its input is
     * non-empty, so an empty input leaves no orphan header. For example, one match and nothing
     * else gives [matchesRes, match].
     */
    fun updateList(isDriverTrip: Boolean,
                   paymentTransferStatus: String,
                   travellers: List<RequestHolder>,
                   otherTravellers: List<Traveller>,
                   requestsSent: List<RequestHolder>,
                   requestsReceived: List<RequestHolder>,
                   matches: List<MatchHolder>) {
        this.isDriverTrip = isDriverTrip
        this.paymentTransferStatus = paymentTransferStatus
        val list = mutableListOf<Any>()

        // The confirmed header text depends on who the user is. A driver sees the confirmed
        // passengers, and a passenger sees the confirmed driver.
        if (isDriverTrip) {
            titleConfirmedRes = R.string.card_request_passenger_confirmed
            if (travellers.isNotEmpty()) {
                list.add(titleConfirmedRes)
                list.addAll(travellers)
            }
        } else {
            titleConfirmedRes = R.string.card_request_driver_confirmed
            if (travellers.isNotEmpty()) {
                list.add(titleConfirmedRes)
                // For a passenger trip only the first confirmed traveller is shown; any further
                // entries are dropped.
                list.add(travellers.first())
            }
        }

        if (otherTravellers.isNotEmpty()) {
            list.add(otherPassengersRes)
            list.addAll(otherTravellers)
        }

        if (requestsSent.isNotEmpty()) {
            list.add(requestsSentRes)
            list.addAll(requestsSent)
        }

        if (requestsReceived.isNotEmpty()) {
            list.add(requestsReceivedRes)
            list.addAll(requestsReceived)
        }

        if (matches.isNotEmpty()) {
            list.add(matchesRes)
            list.addAll(matches)
        }
        // The whole list is swapped and a full refresh is posted, so no item animations run.
        suggestions.clear()
        suggestions.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Moves one item after the user acts on it. The old entry is removed, along with its header if
     * that section becomes empty. Then a positive action places the new entry under the
     * requests-sent header (for a match) or the confirmed header (for a request), creating that
     * header if needed. A negative action appends it under matches. Any exception is caught and
     * printed, and the list is left as it was at the point of failure.
     */
    fun updateSuggestion(newSuggestion: Suggestion, isPositiveAction: Boolean) {
        suggestions.run {
            try {
                // The old entry is the first Suggestion that has the same id, or that is linked
                // through matchId in either direction. A request for a match, or the match of a
                // request, therefore replaces its counterpart.
                val suggestionToUpdate = find { it is Suggestion && (it.id == newSuggestion.id || (newSuggestion as? RequestHolder)?.matchId == it.id || (it as? RequestHolder)?.matchId == newSuggestion.id) }
                // When nothing matches, indexOf gives -1 and removeAt(-1) throws before anything
                // changes, so the catch below leaves the list untouched.
                val index = indexOf(suggestionToUpdate)
                // The neighbours are read before removal, to decide whether the removed entry was
                // the only one in its section.
                val beforeSuggestion = suggestions.getOrNull(index - 1)
                val afterSuggestion = suggestions.getOrNull(index + 1)
                // Every header index is taken from the list before anything is removed or
                // inserted. NOT_FOUND_INDEX (-1) means that section is absent.
                val titleConfirmed = indexOfFirst { it is Int && it == titleConfirmedRes }
                val otherPassengers = indexOfFirst { it is Int && it == otherPassengersRes }
                val requestsSent = indexOfFirst { it is Int && it == requestsSentRes }
                val requestsReceived = indexOfFirst { it is Int && it == requestsReceivedRes }
                val matches = indexOfFirst { it is Int && it == matchesRes }
                // Insert positions right below each header, taken before any removal
                var titleConfirmedPosition: Int? = titleConfirmed + ONE
                var requestsSentPosition: Int? = requestsSent + ONE

                // If the entry sat between its header and another header, or the end of the list,
                // the section is now empty. Its header, now at index - 1, is removed too. Example:
                // [matchesRes, M1] with M1 removed becomes [].
                removeAt(index)
                if (beforeSuggestion is Int && (afterSuggestion is Int || afterSuggestion == null)) {
                    removeAt(index - 1)
                }

                // Only MatchHolder and RequestHolder are handled for positive actions. For any
                // other type the old entry is removed and nothing is added back.
                if (isPositiveAction) {
                    when (suggestionToUpdate) {
                        is MatchHolder -> {
                            // No requests-sent section yet, so its header goes where that section
                            // belongs in the order used by updateList: just before requests
                            // received, or else before matches, or else at the end.
                            if (requestsSent == NOT_FOUND_INDEX) {
                                val headerPosition = when {
                                    requestsReceived != NOT_FOUND_INDEX -> requestsReceived
                                    matches != NOT_FOUND_INDEX -> matches
                                    else -> null
                                }
                                if (headerPosition != null) {
                                    // Example: [matchesRes, M1, M2] with M1 accepted. M1 is
                                    // removed, then requestsSentRes is inserted at 0, and the new
                                    // item goes to 1, giving [requestsSentRes, new, matchesRes,
                                    // M2].
                                    add(headerPosition, requestsSentRes)
                                    requestsSentPosition = headerPosition + ONE
                                } else {
                                    add(requestsSentRes)
                                    requestsSentPosition = null
                                }
                            }
                            // A null position means the header was just appended at the end, so
                            // the item is appended right after it.
                            if (requestsSentPosition != null) add(requestsSentPosition, newSuggestion) else add(newSuggestion)
                        }
                        is RequestHolder -> {
                            // An accepted request moves to the confirmed section. Its header is
                            // placed before the first section that exists among other travellers,
                            // requests sent, requests received and matches, or appended if none
                            // exists. This keeps confirmed first.
                            if (titleConfirmed == NOT_FOUND_INDEX) {
                                val headerPosition = when {
                                    otherPassengers != NOT_FOUND_INDEX -> otherPassengers
                                    requestsSent != NOT_FOUND_INDEX -> requestsSent
                                    requestsReceived != NOT_FOUND_INDEX -> requestsReceived
                                    matches != NOT_FOUND_INDEX -> matches
                                    else -> null
                                }
                                if (headerPosition != null) {
                                    add(headerPosition, titleConfirmedRes)
                                    titleConfirmedPosition = headerPosition + ONE
                                } else {
                                    add(titleConfirmedRes)
                                    titleConfirmedPosition = null
                                }
                            }
                            // Example: [requestsReceivedRes, R1] with R1 accepted. R1 and its
                            // emptied header are removed, then titleConfirmedRes is inserted at 0
                            // and the new item at 1.
                            if (titleConfirmedPosition != null) add(titleConfirmedPosition, newSuggestion) else add(newSuggestion)
                        }
                    }
                } else if (suggestionToUpdate != null) {
                    // A declined item returns to the end of the list, below the matches header,
                    // which is appended when it did not exist before the update.
                    if (matches == NOT_FOUND_INDEX) add(matchesRes)
                    add(newSuggestion)
                }
                // A full refresh, because the removals and inserts above can touch several
                // positions.
                notifyDataSetChanged()
            } catch (e: Exception) {
                // Catches errors such as the removeAt failure when no item matched, so a stale
                // update does nothing instead of crashing.
                e.printStackTrace()
            }
        }
    }

    /**
     * Builds the list for a past trip. For a driver, travellers is read as a list of
     * PassengerInfoMatchHolder; otherwise it is read as a single DriverInfoMatchHolder. The casts
     * are unchecked, so a value of another shape either skips the confirmed section or fails later
     * when an item is used. Requests and matches are never included here.
     */
    fun updateTripHistoryList(isDriver: Boolean, payTransferStatus: String, travellers: Any?, otherTravellers: List<Any>?) {
        isDriverTrip = isDriver
        paymentTransferStatus = payTransferStatus
        val list = mutableListOf<Any>()

        // The confirmed header is added whenever the cast succeeds, even for an empty passenger
        // list, unlike updateList, which checks isNotEmpty.
        if (isDriverTrip) {
            titleConfirmedRes = R.string.card_request_passenger_confirmed
            (travellers as? List<PassengerInfoMatchHolder>)?.run {
                list.add(titleConfirmedRes)
                list.addAll(this)
            }
        } else {
            titleConfirmedRes = R.string.card_request_driver_confirmed
            (travellers as? DriverInfoMatchHolder)?.run {
                list.add(titleConfirmedRes)
                list.add(this)
            }
        }

        // A null or empty otherTravellers adds neither header nor items.
        if (otherTravellers != null && otherTravellers.isNotEmpty()) {
            list.add(otherPassengersRes)
            list.addAll(otherTravellers)
        }

        suggestions.clear()
        suggestions.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Binds a section header. The header id is compared with the adapter's current resource
     * fields, so the colour follows whatever updateList or updateTripHistoryList last set.
     */
    internal inner class SuggestionHeaderViewHolder(private val binding: ItemHeaderBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Captured once when the holder is created, before any recolouring, so a recycled holder
         * can restore the layout's original colours for the request and match headers.
         */
        private val defaultHeaderColors = binding.headerText.textColors
        fun bind(@StringRes headerTitleRes: Int) {
            // Only the confirmed and other-travellers headers get the secondary color. The others
            // get the text color the view was inflated with.
            if (headerTitleRes == titleConfirmedRes || headerTitleRes == otherPassengersRes) binding.headerText.setTextColor(Color.parseColor(secondaryColor)) else binding.headerText.setTextColor(defaultHeaderColors)
            binding.headerText.text = itemView.context.getString(headerTitleRes)
        }
    }

    /**
     * Binds suggestion-type items into the shared item layout, in three modes: live suggestions,
     * past-trip passengers and past-trip drivers. Each mode sets or hides the time, price, rating
     * and recurrence parts, because a recycled view keeps whatever the previous binding left.
     */
    internal inner class SuggestionViewHolder(private val binding: ItemTripSuggestionBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(suggestion: Suggestion) {
            with(binding) {
                with(layoutSuggestionInfo) {
                    // The side stripe uses the primary colour in driver trips and the secondary
                    // colour otherwise.
                    userTypeColor.backgroundTintList = ColorStateList.valueOf(Color.parseColor(if (isDriverTrip) primaryColor else secondaryColor))
                    // Profile photo & domain photo
                    with(layoutUserImage) {
                        // Both images show a placeholder while loading and when the URL gives
                        // nothing to load.
                        Glide.with(userImage.context)
                            .load(suggestion.photoUrl)
                            .placeholder(R.drawable.ic_user)
                            .into(userImage)
                        Glide.with(domainImage.context)
                            .load(suggestion.companyUrl)
                            .placeholder(R.drawable.ic_company)
                            .into(domainImage)
                    }
                    // User Name
                    userName.text = suggestion.name.split(" ").firstOrNull() ?: suggestion.name

                    var time = emptyString()
                    // Detour time diff info
                    extraTime.run {
                        val stringBuilder = SpannableStringBuilder()
                        val itemViewContext = itemView.context
                        // Builds "<label>:\n+<minutes>mins" with no space before "mins", using the
                        // driver or passenger detour label. A null diffTime shows +0, and 450
                        // shows +7 if diffTime is an integer type.
                        time = if (isDriverTrip) "${itemViewContext.getString(R.string.card_driver_detour)}:$NEW_LINE_CHARACTER+${(suggestion.diffTime?.div(TIME_DIVIDER) ?: ZERO).toString()}$MINS_STRING"
                        else "${itemViewContext.getString(R.string.card_passenger_detour)}:$NEW_LINE_CHARACTER+${(suggestion.diffTime?.div(TIME_DIVIDER) ?: ZERO).toString()}$MINS_STRING"
                        val styleSpan = StyleSpan(Typeface.BOLD)
                        var start = stringBuilder.length
                        stringBuilder.append(time)
                        stringBuilder.setSpan(styleSpan, start, stringBuilder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                        // The builder starts empty, so positions in time match positions in the
                        // builder. The secondary colour covers only the part from "+" to the end,
                        // while bold covers the whole label.
                        stringBuilder.setSpan(ForegroundColorSpan(Color.parseColor(secondaryColor)), time.indexOf("+"), time.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        text = stringBuilder
                    }

                    // Leaves at
                    with(layoutTime) {
                        // The text is cleared first, so a commute of neither type, or one with
                        // missing times, shows an empty time rather than a recycled value.
                        icon.setImageDrawable(AppCompatResources.getDrawable(root.context, R.drawable.ic_clock))
                        text.text = emptyString()
                        with(suggestion.commute) {
                            (this as? CommutePassenger)?.run {
                                // A passenger commute shows a start - end window, and only when
                                // both ends exist. A driver commute shows its single departure
                                // time. In all other cases the text stays empty.
                                if (leavesAtStart != null && leavesAtEnd != null) {
                                    text.text = "${printTime(calendarFromString(leavesAtStart.orEmpty()))} - ${printTime(calendarFromString(leavesAtEnd.orEmpty()))}"
                                }
                            }
                            (this as? CommuteDriver)?.run {
                                if (leavesAt != null) {
                                    text.text = printTime(calendarFromString(leavesAt.orEmpty()))
                                }
                            }
                        }
                    }

                    // Price
                    with(layoutPrice) {
                        icon.setImageDrawable(AppCompatResources.getDrawable(root.context, R.drawable.ic_coins))

                        // A null price shows 0.
                        val price = suggestion.price?.toFloat()?.div(PRICE_DIVIDER) ?: 0f
                        // Discounts apply only when the user is a passenger; in a driver trip the
                        // discount is treated as 0.
                        val discount = (if (!isDriverTrip) suggestion.discount else null)?.toFloat()?.div(PRICE_DIVIDER) ?: 0f
                        val originalPriceTag = price.getReadablePrice()
                        val sb = SpannableStringBuilder()
                        // With a discount, line one is the discounted price in bold green and line
                        // two is the original price, struck through and smaller. Example: price
                        // 1250 and discount 250 give 10 over a struck 12.5, each formatted by
                        // getReadablePrice. Without a discount, only the original price shows,
                        // with no styling.
                        if (discount > 0f) {
                            val discountPriceTag = (price - discount).getReadablePrice()
                            val discountColor = root.context.getColor(R.color.green_success)
                            val foregroundColorSpan = ForegroundColorSpan(discountColor)

                            var end = sb.length
                            val discountStyleSpan = StyleSpan(Typeface.BOLD)
                            var intermediateStart = sb.length
                            sb.append(discountPriceTag)
                            sb.setSpan(discountStyleSpan, intermediateStart, sb.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                            sb.setSpan(foregroundColorSpan, end, sb.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                            sb.append(NEW_LINE_CHARACTER)
                            val sizeSpan = RelativeSizeSpan(RELATIVE_SIZE_SPAN_PROPORTION)
                            end = sb.length
                            val strikeThroughSpan = StrikethroughSpan()
                            intermediateStart = sb.length
                            sb.append(originalPriceTag)
                            sb.setSpan(strikeThroughSpan, intermediateStart, sb.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                            sb.setSpan(sizeSpan, end, sb.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                        }
                        else sb.append(originalPriceTag)
                        text.text = sb
                    }

                    // Favorite
                    layoutUserImage.userImage.strokeWidth = if (suggestion.isFavorite == true) FAVORITE_STROKE_WIDTH else NO_FAVORITE_STROKE_WIDTH

                    /**
                     * Rating
                     **/
                    suggestion.ratings?.run {
                        // The rating is shown only when both the mean and the count are present
                        // and positive. A mean of 0, or no ratings at all, hides the whole
                        // container.
                        if (this.mean != null && this.mean!! > 0f && this.total != null && this.total!! > 0) {
                            ratingAverage.run {
                                // For mean 4.5 and total 12 this builds "4.5 (12" + CAR_EMOJI +
                                // ")". The count and the parentheses use the alternative text
                                // colour, and the emoji gets no colour span.
                                val sb = SpannableStringBuilder().apply { append(mean.toString()) }
                                val sizeSpan = RelativeSizeSpan(RELATIVE_SIZE_SPAN_PROPORTION)
                                val start = sb.length
                                sb.append(SPACE)
                                var end = sb.length
                                sb.append("($total").setSpan(ForegroundColorSpan(root.context.getColor(R.color.text_alternative)), end, sb.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                                sb.append(CAR_EMOJI)
                                end = sb.length
                                sb.append(")").setSpan(ForegroundColorSpan(root.context.getColor(R.color.text_alternative)), end, sb.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                                // The size span starts after the mean, so only the mean stays at
                                // full size.
                                sb.setSpan(sizeSpan, start, sb.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                                text = sb
                            }
                            ratingContainer.visible()
                        } else ratingContainer.gone()
                    } ?: ratingContainer.gone()

                    // Recurrence
                    with(binding.recurrentLayout) {
                        if (suggestion is RequestHolder) {
                            // Replaces the {{DAY}} marker in the recurrence string with the trip's
                            // formatted weekday in lower case. The line is shown only for
                            // recurrent requests, and every other suggestion hides it.
                            recurrentText.text = root.context.getString(R.string.recurrence_tag).replace(DAY_STRING_KEY, suggestion.myTrip.getDayOfWeekFormatted(root.context)!!.lowercase(Locale.getDefault()))
                            root.visibility = if (suggestion.isRecurrent) View.VISIBLE else View.GONE
                        } else root.gone()
                    }

                    // Any tap on the info block reports the whole suggestion; it never reports
                    // Action.
                    root.setOnSingleClickListener {
                        onSuggestionClicked.invoke(suggestion)
                    }
                }
            }
        }

        /* Trip History:
                - Status
                - Amount
         */
        fun bindPassengerInfoTripHistory(suggestion: PassengerInfoMatchHolder) {
            with(binding) {
                with(layoutSuggestionInfo) {
                    // History passenger cards always use the primary colour and never show the
                    // favourite ring, whatever the trip kind.
                    userTypeColor.backgroundTintList = ColorStateList.valueOf(Color.parseColor(primaryColor))
                    layoutUserImage.userImage.strokeWidth = NO_FAVORITE_STROKE_WIDTH
                    with(layoutUserImage) {
                        Glide.with(userImage.context)
                            .load(suggestion.photoUrl)
                            .placeholder(R.drawable.ic_user)
                            .into(userImage)
                        Glide.with(domainImage.context)
                            .load(suggestion.companyUrl)
                            .placeholder(R.drawable.ic_company)
                            .into(domainImage)
                    }
                    // The full name is shown here, unlike the live binding, which keeps only the
                    // first word.
                    userName.text = suggestion.name

                    // A driver sees each passenger's payment state and amount, and a tap opens
                    // chat. A passenger sees a view-profile label instead, and a tap opens the
                    // profile.
                    if (isDriverTrip) {
                        extraTime.run {
                            val builder = SpannableStringBuilder().apply {
                                suggestion.paymentTransfer?.state
                            }.apply {
                                // Appends the payment state and makes it bold.
                                // checkPaymentStatus below replaces it for the known payment
                                // states.
                                val start = length
                                append(suggestion.paymentTransfer?.state?.toString().orEmpty())
                                setSpan(StyleSpan(Typeface.BOLD), start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                            }
                            text = builder
                        }

                        // Past trips hide the departure time for passengers.
                        layoutTime.root.gone()
                        with(layoutPrice) {
                            root.visible()
                            icon.setImageDrawable(AppCompatResources.getDrawable(root.context, R.drawable.ic_coins))
                            // A missing transfer or amount shows 0. Otherwise the amount is
                            // divided by 100, so 800 shows 8.
                            text.text = ((suggestion.paymentTransfer?.amount?.div(PRICE_DIVIDER)) ?: 0.0f).getReadablePrice()
                        }
                        // Must run after the raw state is written above, so that a known status
                        // replaces it with a localised label and colour. An unknown state keeps
                        // the raw text.
                        checkPaymentStatus(binding = binding, suggestionPassenger = suggestion)
                        root.setOnSingleClickListener {
                            onTripHistoryPassengerClicked.invoke(suggestion, Action.CHAT)
                        }
                    } else {
                        // Passengers - Set view profile text as Extra time
                        extraTime.run {
                            emptyString()
                            val builder = SpannableStringBuilder()

                            // The text colour is changed to the secondary colour on the same view
                            // that shows payment states in driver trips.
                            val value = itemView.context.getString(R.string.card_request_view_profile)
                            layoutSuggestionInfo.extraTime.setTextColor(Color.parseColor(secondaryColor))
                            val styleSpan = StyleSpan(Typeface.BOLD)
                            var start = builder.length
                            builder.append(value)
                            builder.setSpan(styleSpan, start, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                            text = builder
                        }
                        // Time and price are both hidden, so a passenger's history card shows only
                        // the name, images and profile label.
                        layoutTime.root.gone()
                        with(layoutPrice) {
                            root.gone()
                        }

                        root.setOnSingleClickListener {
                            onTripHistoryPassengerClicked.invoke(suggestion, Action.PROFILE)
                        }
                    }
                    // Recurrence never shows on trip-history cards.
                    with(binding.recurrentLayout.root) { gone() }
                }
            }
        }

        /**
         * Writes a localised payment label and colour into the extra-time view. A passenger item
         * takes precedence; a driver item is used only when no passenger item is given; with
         * neither, nothing happens. States are compared against the value of each
         * TripPaymentStatus entry, and a state matching none of them leaves the text and colour
         * unchanged.
         */
        private fun checkPaymentStatus(suggestionPassenger: PassengerInfoMatchHolder? = null, suggestionDriver: DriverInfoMatchHolder? = null, binding: ItemTripSuggestionBinding) {
            if (suggestionPassenger != null) {
                with(binding.layoutSuggestionInfo) {
                    with (suggestionPassenger.paymentTransfer?.state) {
                        // The passenger state comes from its payment transfer, and may be null,
                        // which matches no branch.
                        if (this == TripPaymentStatus.PAY_TRANSFER_PENDING.value) {
                            val context = root.context
                            val sb = SpannableStringBuilder()
                            val value = context.getString(R.string.card_pay_status_pending)
                            // The pending label is set as plain text in the pending colour.
                            extraTime.text = value
                            val styleSpan = StyleSpan(Typeface.BOLD)
                            val start = sb.length
                            sb.append(value)
                            sb.setSpan(styleSpan, start, sb.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                            extraTime.setTextColor(ContextCompat.getColor(context, R.color.verification_pending))
                        } else if (this == TripPaymentStatus.PAY_TRANSFER_PAID.value) {
                            val context = root.context
                            extraTime.run {
                                val sb = SpannableStringBuilder()
                                val value = context.getString(R.string.card_pay_status_paid)
                                extraTime.text = value
                                val styleSpan = StyleSpan(Typeface.BOLD)
                                val start = sb.length
                                sb.append(value)
                                sb.setSpan(styleSpan, start, sb.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                                text = sb
                            }
                            extraTime.setTextColor(ContextCompat.getColor(context, R.color.verification_approved))
                        } else if (this == TripPaymentStatus.PAY_TRANSFER_REFUNDED.value) {
                            val context = root.context
                            extraTime.run {
                                val sb = SpannableStringBuilder()
                                val value = context.getString(R.string.card_pay_status_refunded)
                                extraTime.text = value
                                val styleSpan = StyleSpan(Typeface.BOLD)
                                val start = sb.length
                                sb.append(value)
                                sb.setSpan(styleSpan, start, sb.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                                text = sb
                            }
                            extraTime.setTextColor(ContextCompat.getColor(context, R.color.verification_rejected))
                        } else if (this == TripPaymentStatus.PAY_TRANSFER_REJECTED.value) {
                            val context = root.context
                            extraTime.run {
                                val sb = SpannableStringBuilder()
                                val value = context.getString(R.string.filter_verification_select_rejected)
                                extraTime.text = value
                                val styleSpan = StyleSpan(Typeface.BOLD)
                                val start = sb.length
                                sb.append(value)
                                sb.setSpan(styleSpan, start, sb.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                                text = sb
                            }
                            extraTime.setTextColor(ContextCompat.getColor(context, R.color.verification_rejected))
                        } else if (this == TripPaymentStatus.PAY_TRANSFER_CANCELED.value) {
                            val context = root.context
                            extraTime.run {
                                val sb = SpannableStringBuilder()
                                val value = context.getString(R.string.card_pay_status_canceled)
                                extraTime.text = value
                                val styleSpan = StyleSpan(Typeface.BOLD)
                                val start = sb.length
                                sb.append(value)
                                sb.setSpan(styleSpan, start, sb.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                                text = sb
                            }
                            extraTime.setTextColor(ContextCompat.getColor(context, R.color.verification_rejected))
                        }
                    }
                }
            } else {
                // The driver path reads the status string held on the driver item itself, not a
                // payment transfer, and sets plain, unstyled text.
                suggestionDriver?.run {
                    with(binding.layoutSuggestionInfo) {
                        // No else branch: an unrecognised status keeps the view's previous text
                        // and colour.
                        when (suggestionDriver.paymentTransferStatus) {
                            TripPaymentStatus.PAY_TRANSFER_PENDING.value -> {
                                val context = root.context
                                extraTime.text = context.getString(R.string.card_pay_status_pending)
                                extraTime.setTextColor(ContextCompat.getColor(context, R.color.verification_pending))
                            }
                            TripPaymentStatus.PAY_TRANSFER_PAID.value -> {
                                val context = root.context
                                extraTime.text = context.getString(R.string.card_pay_status_paid)
                                extraTime.setTextColor(ContextCompat.getColor(context, R.color.verification_approved))
                            }
                            TripPaymentStatus.PAY_TRANSFER_REFUNDED.value -> {
                                val context = root.context
                                extraTime.text = context.getString(R.string.card_pay_status_refunded)
                                extraTime.setTextColor(ContextCompat.getColor(context, R.color.verification_rejected))
                            }
                            TripPaymentStatus.PAY_TRANSFER_REJECTED.value -> {
                                val context = root.context
                                extraTime.text = context.getString(R.string.filter_verification_select_rejected)
                                extraTime.setTextColor(ContextCompat.getColor(context, R.color.verification_rejected))
                            }
                            TripPaymentStatus.PAY_TRANSFER_CANCELED.value -> {
                                val context = root.context
                                extraTime.text = context.getString(R.string.card_pay_status_canceled)
                                extraTime.setTextColor(ContextCompat.getColor(context, R.color.verification_rejected))
                            }
                        }
                    }
                }
            }
        }

        /* Trip History:
                - Price
                - Leaves at
         */
        fun bindDriverInfoTripHistory(driver: DriverInfoMatchHolder) {
            // Binds a past trip's driver for a passenger. It shows the payment status, departure
            // time and fare, and any tap reports the driver.
            with(binding.layoutSuggestionInfo) {
                binding.userTypeColor.backgroundTintList = ColorStateList.valueOf(Color.parseColor(secondaryColor))
                layoutUserImage.userImage.strokeWidth = NO_FAVORITE_STROKE_WIDTH
                // The payment status is written first because nothing later in this method sets
                // the extra-time view.
                checkPaymentStatus(binding = binding, suggestionDriver = driver)
                userName.text = driver.name

                with(layoutUserImage) {
                    Glide.with(userImage.context)
                        .load(driver.photoUrl)
                        .placeholder(R.drawable.ic_user)
                        .into(userImage)

                    Glide.with(domainImage.context)
                        .load(driver.companyUrl)
                        .placeholder(R.drawable.ic_company)
                        .into(domainImage)
                }

                // Made visible again because the passenger history binding hides it, and the
                // holder may be recycled.
                with(layoutTime) {
                    root.visible()
                    icon.setImageDrawable(AppCompatResources.getDrawable(root.context, R.drawable.ic_clock))
                    // When the driver item's own trip is a TripPassenger, its start time is
                    // printed; otherwise the driver's departure time in hours and minutes is
                    // shown, which may be null.
                    text.text = if (driver.myTrip is TripPassenger) printTime(driver.myTrip.leavesStart)
                    else driver.leavesAtAsDateHolder?.hourAndMins
                }

                with(layoutPrice) {
                    root.visible()
                    icon.setImageDrawable(AppCompatResources.getDrawable(root.context, R.drawable.ic_coins))

                    // Same pricing as the live binding: divided by 100, with a null price shown as
                    // 0.
                    val price = (driver.price?.toFloat()?.div(PRICE_DIVIDER)) ?: 0.0f
                    // In a driver trip the discount is forced to 0. Otherwise a missing discount
                    // stays null, and the check below treats null like zero.
                    val discount = if (isDriverTrip) 0.0f else driver.discount?.toFloat()?.div(PRICE_DIVIDER)
                    val originalPriceTag = price.getReadablePrice()
                    val sb = SpannableStringBuilder()
                    // Example: price 2000 and discount 500 give 15 in bold green over a struck,
                    // smaller 20.
                    if (discount != null && discount > 0f) {
                        val discountPriceTag = (price - discount).getReadablePrice()
                        val discountColor = root.context.getColor(R.color.green_success) // Green
                        val foregroundColorSpan = ForegroundColorSpan(discountColor)

                        var end = sb.length
                        val discountStyleSpan = StyleSpan(Typeface.BOLD)
                        var intermediateStart = sb.length
                        sb.append(discountPriceTag)
                        sb.setSpan(discountStyleSpan, intermediateStart, sb.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                        sb.setSpan(foregroundColorSpan, end, sb.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                        sb.append(NEW_LINE_CHARACTER)
                        val sizeSpan = RelativeSizeSpan(RELATIVE_SIZE_SPAN_PROPORTION)
                        end = sb.length
                        val strikeThroughSpan = StrikethroughSpan()
                        intermediateStart = sb.length
                        sb.append(originalPriceTag)
                        sb.setSpan(strikeThroughSpan, intermediateStart, sb.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                        sb.setSpan(sizeSpan, end, sb.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    }
                    else sb.append(originalPriceTag)
                    text.text = sb
                }

                // The tap reports only the driver item; no Action is passed.
                root.setOnSingleClickListener {
                    onTripHistoryDriverClicked.invoke(driver)
                }
            }
        }
    }

    /**
     * Binds travellers who share the trip but are not a suggestion. The price area is turned into
     * a chat button, and the rest of the card opens the profile. Both taps go to
     * onOtherTravellerClicked, told apart by Action.
     */
    inner class OtherTravellerViewHolder(private val binding: ItemTripSuggestionBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(traveller: Traveller) {
            with(binding) {
                with(layoutSuggestionInfo) {
                    // User Type Color
                    userTypeColor.backgroundTintList = ColorStateList.valueOf(Color.parseColor(primaryColor))

                    // User Photos
                    with(layoutUserImage) {
                        // These use the traveller's avatar and domain image URLs, with the same
                        // placeholders as suggestions.
                        Glide.with(userImage.context)
                            .load(traveller.avatarUrl)
                            .placeholder(R.drawable.ic_user)
                            .into(userImage)
                        Glide.with(domainImage.context)
                            .load(traveller.domainImageUrl)
                            .placeholder(R.drawable.ic_company)
                            .into(domainImage)
                    }

                    // Leaves At
                    layoutTime.root.gone()

                    // Price
                    with(layoutPrice) {
                        // Only the price text is hidden; the price layout itself stays, now
                        // showing a chat icon in the secondary colour.
                        text.gone()
                        icon.setImageDrawable(AppCompatResources.getDrawable(root.context, R.drawable.ic_chat))
                        icon.imageTintList = ColorStateList.valueOf(Color.parseColor(secondaryColor))

                        // This listener sits on the price layout, so a tap there reports CHAT
                        // instead of the PROFILE set on the info block below.
                        root.setOnSingleClickListener {
                            onOtherTravellerClicked.invoke(traveller, Action.CHAT)
                        }
                    }

                    // User Name
                    userName.text = traveller.name?.split(" ")?.firstOrNull() ?: traveller.name

                    // A true isFavorited draws a 6-unit ring around the photo; false or null
                    // removes it.
                    layoutUserImage.userImage.strokeWidth = if (traveller.isFavorited == true) FAVORITE_STROKE_WIDTH else NO_FAVORITE_STROKE_WIDTH

                    // The same rating rules as suggestions: shown only with a positive mean and
                    // count, and hidden otherwise.
                    traveller.ratings?.run {
                        if (this.mean != null && this.mean!! > 0f && this.total != null && this.total!! > 0) {
                            ratingAverage.run {
                                val sb = SpannableStringBuilder().apply { append(mean.toString()) }
                                val sizeSpan = RelativeSizeSpan(RELATIVE_SIZE_SPAN_PROPORTION)
                                val start = sb.length
                                sb.append(SPACE)
                                var end = sb.length
                                sb.append("($total").setSpan(ForegroundColorSpan(root.context.getColor(R.color.text_alternative)), end, sb.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                                sb.append(CAR_EMOJI)
                                end = sb.length
                                sb.append(")").setSpan(ForegroundColorSpan(root.context.getColor(R.color.text_alternative)), end, sb.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                                sb.setSpan(sizeSpan, start, sb.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                                text = sb
                            }
                            ratingContainer.visible()
                        } else ratingContainer.gone()
                    } ?: ratingContainer.gone()

                    // View profile text
                    extraTime.run {
                        // Plain text in the secondary colour, which replaces the detour or payment
                        // label a recycled view may hold.
                        text = itemView.context.getString(R.string.card_request_view_profile)
                        setTextColor(Color.parseColor(secondaryColor))
                    }

                    // Taps on the info block outside the chat area report PROFILE.
                    root.setOnSingleClickListener {
                        onOtherTravellerClicked.invoke(traveller, Action.PROFILE)
                    }
                }
            }
        }
    }

    /**
     * Tells the click callbacks whether a tap asked for the person's profile or a chat with them.
     */
    enum class Action {
        PROFILE,
        CHAT,
    }
}
