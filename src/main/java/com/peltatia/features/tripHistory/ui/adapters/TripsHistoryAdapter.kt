/*
 * Shows a trip history in a RecyclerView as one flat list that mixes month headers, day headers
 * and trip summary rows. getItemViewType picks a view type from the runtime class of each element.
 * onCreateViewHolder inflates the matching binding, and onBindViewHolder casts the element back to
 * that class to bind it. Elements of any other class throw IllegalArgumentException. The list only
 * grows, through submitList, which appends and notifies the inserted range. A trip row shows
 * route, time and price for the driver or passenger role, a payment status with up to four
 * avatars, and a popup menu whose report item calls Intercom's present().
 */
package com.peltatia.features.tripHistory.ui.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.text.Layout
import android.text.SpannableString
import android.text.style.AlignmentSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupMenu
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.peltatia.core.R
import com.peltatia.core.common.extensions.emptyString
import com.peltatia.core.common.extensions.getStringFromMonthNumber
import com.peltatia.core.common.extensions.gone
import com.peltatia.core.common.extensions.printTime
import com.peltatia.core.common.extensions.replaceDotWithComma
import com.peltatia.core.common.extensions.visible
import com.peltatia.core.common.utils.applyThemeBgColor
import com.peltatia.core.common.utils.applyThemeTextColor
import com.peltatia.core.common.utils.getSecondaryColor
import com.peltatia.core.databinding.ItemTripHistoryDayBinding
import com.peltatia.core.databinding.ItemTripHistoryMonthAndCountBinding
import com.peltatia.core.databinding.ItemTripHistoryResumeBinding
import com.peltatia.core.utils.setOnSingleClickListener
import com.peltatia.features.tripHistory.entities.TripHistoryDataHolder
import com.peltatia.features.tripHistory.entities.TripHistoryDayHolder
import com.peltatia.features.tripHistory.entities.TripHistoryMonthHolder
import com.peltatia.features.tripHistory.entities.TripPaymentStatus
import io.intercom.android.sdk.Intercom

/**
 * tripList is the adapter's own backing list and starts as a new empty list by default. submitList
 * only appends to it. onClick receives the trip element when a bound driver or passenger row is
 * tapped.
 */
class TripsHistoryAdapter(
    private var tripList: MutableList<Any> = mutableListOf(),
    val onClick: (TripHistoryDataHolder) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * viewType comes from getItemViewType, so it is one of the three companion constants. Each
     * branch inflates with attachToParent false because RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {

        return when (viewType) {

            MONTH_VIEW_TYPE -> {

                val binding = ItemTripHistoryMonthAndCountBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                TripHistoryMonthViewHolder(binding)
            }

            DAY_VIEW_TYPE -> {

                val binding = ItemTripHistoryDayBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                TripHistoryDayViewHolder(binding)
            }

            TRIP_VIEW_TYPE -> {
                val view = ItemTripHistoryResumeBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                TripsHistoryViewHolder(view)
            }


            else -> {
                // Only reached for a value outside the three constants. getItemViewType never
                // returns such a value, because it throws first on an unknown element class.
                throw IllegalArgumentException("Invalid view type in ${this}")
            }
        }
    }

    override fun getItemCount(): Int = tripList.size

    /**
     * The holder class follows from the view type of the same position, so each cast matches the
     * element. This holds only while tripList changes through submitList and its notification,
     * which keeps types and positions in step.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        when (holder) {
            is TripHistoryMonthViewHolder -> {
                holder.bind(tripList[position] as TripHistoryMonthHolder)
            }
            is TripHistoryDayViewHolder -> {
                holder.bind(tripList[position] as TripHistoryDayHolder)
            }
            is TripsHistoryViewHolder -> {
                holder.bind(tripList[position] as TripHistoryDataHolder)

            }
        }
    }

    /**
     * Appends only; it never replaces or removes items. It skips when the lists are equal or when
     * every element of list is already present, so an empty list does nothing. Otherwise the whole
     * list is appended, including elements that were already there. Example: 10 items plus a
     * 5-item list with one new element gives 15 items and notifies the range (10, 5).
     */
    fun submitList(list: List<Any>) {
        if (tripList != list && tripList.containsAll(list).not()) {
            // The old size is captured before addAll so the notified range starts at the first
            // appended position.
            val beforeCount = tripList.size
            tripList.addAll(list)
            notifyItemRangeInserted(beforeCount, tripList.size - beforeCount)
        }
    }

    /**
     * Maps each element class to the view type that onCreateViewHolder and onBindViewHolder
     * expect. An element of any other class throws here, before any view is created.
     */
    override fun getItemViewType(position: Int): Int {
        return when (tripList[position]) {
            is TripHistoryMonthHolder -> MONTH_VIEW_TYPE
            is TripHistoryDayHolder -> DAY_VIEW_TYPE
            is TripHistoryDataHolder -> TRIP_VIEW_TYPE
            else -> throw IllegalArgumentException("Invalid view type in $this")
        }
    }

    /**
     * Inner class, so it can call the adapter's onClick and read the companion constants directly.
     */
    inner class TripsHistoryViewHolder(
        val binding: ItemTripHistoryResumeBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        @SuppressLint("DefaultLocale", "UseCompatLoadingForDrawables")
        fun bind(item: TripHistoryDataHolder) {
            with(binding) {
                checkPaymentStatus(item)
                // isDriver must be true and tripDriver must be present. When isDriver is null, or
                // the matching trip is null, neither branch runs and the texts, icons and click
                // listener are cleared.
                if (item.isDriver == true && item.tripDriver != null) {
                    // The alias wins over the name. When both are null, the text is set to null.
                    info.tvOrigin.text = item.tripDriver?.origin?.alias ?: item.tripDriver?.origin?.name
                    info.tvDestination.text = item.tripDriver?.destination?.alias ?: item.tripDriver?.destination?.name
                    info.departureTime.text = item.tripDriver?.leavesAt?.let {
                        printTime(
                        it
                        )
                    }
                    // price is in hundredths. 1250 becomes 1250 / 100f = 12.5, whose toString is
                    // "12.5", and the currency symbol is appended before replaceDotWithComma. A
                    // null price leaves the text null.
                    statusResume.tvTripPrice.text =
                        (item.tripDriver?.price?.let {
                            (it.toFloat() / ONE_HUNDRED).toString() +
                            item.currencySymbol
                        })?.replaceDotWithComma()

                    // Each bind installs a listener that captures the current item, so a click
                    // always reports the trip now shown.
                    root.setOnSingleClickListener {
                        onClick(item)
                    }
                    vDriverColoured.visible()
                    vPassengerColoured.gone()
                    // The car icon and the driver colour bar mark the driver role. The passenger
                    // branch uses the passenger icon and colour bar instead.
                    info.modeIcon.setImageDrawable(
                        ContextCompat.getDrawable(
                            root.context,
                            R.drawable.ic_car_gray
                        )
                    )
                } else if (item.isDriver == false && item.tripPassenger != null) {
                    // The passenger branch reads leavesStart and nextTripPrice in place of the
                    // driver's leavesAt and price. The hundredths conversion is the same.
                    info.tvOrigin.text = item.tripPassenger?.origin?.alias ?: item.tripPassenger?.origin?.name
                    info.tvDestination.text = item.tripPassenger?.destination?.alias ?: item.tripPassenger?.destination?.name
                    info.departureTime.text = item.tripPassenger?.leavesStart?.let {
                        printTime(
                        it
                        )
                    }
                    statusResume.tvTripPrice.text =
                        (item.tripPassenger?.nextTripPrice?.let {
                            (it.toFloat() / ONE_HUNDRED).toString() + item.currencySymbol
                        })?.replaceDotWithComma()
                    root.setOnSingleClickListener {
                        onClick(item)
                    }
                    vDriverColoured.gone()
                    info.modeIcon.setImageDrawable(
                        ContextCompat.getDrawable(
                            root.context,
                            R.drawable.ic_passenger_gray
                        )
                    )
                    vPassengerColoured.visible()
                } else {
                    // Reset for rows whose role or matching trip is missing. Without it, a reused
                    // view would still show the previous trip's data and stay clickable.
                    info.tvOrigin.text = null
                    info.tvDestination.text = null
                    info.departureTime.text = null
                    statusResume.tvTripPrice.text = null
                    root.setOnClickListener(null)
                    vDriverColoured.gone()
                    vPassengerColoured.gone()
                    info.modeIcon.setImageDrawable(null)
                }
                // A new PopupMenu is built and inflated on each click, so nothing from the menu is
                // kept between clicks.
                info.menuButton.setOnSingleClickListener {
                    val popup = PopupMenu(root.context, it)
                    popup.inflate(R.menu.menu_trip_history)
                    // Each title is wrapped in a SpannableString with a centre AlignmentSpan
                    // covering its full length. title!! throws if any menu item has no title.
                    for (i in 0 until popup.menu.size()) {
                        val primaryColor = ContextCompat.getColor(root.context, R.color.text)
                        val menuItem = popup.menu.getItem(i)
                        val title = menuItem.title
                        val spanString = SpannableString(title!!)
                        spanString.setSpan(
                            AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, spanString.length, 0
                        )
                        popup.menu.getItem(i).setTitle(spanString)
                    }
                    // The listener returns true only for the report item, which consumes that
                    // click. Other items return false.
                    popup.setOnMenuItemClickListener {
                        when (it.itemId) {
                            R.id.report_problem_card -> {
                                Intercom.client().present()
                                true
                            }

                            else -> {
                                false
                            }
                        }
                    }
                    popup.show()
                }
            }
        }

        /**
         * payTransferStatus is compared with each TripPaymentStatus value. When nothing matches,
         * the status text is cleared and no avatar is shown. A driver sees up to
         * four passenger avatars. A passenger sees only the driver, in the first slot.
         */
        private fun checkPaymentStatus(
            item: TripHistoryDataHolder
        ) = with(binding) {
            // All four avatar slots are hidden first. A status branch then shows only the slots it
            // fills, and an unmatched status leaves them all hidden.
            statusResume.layoutTripUser1.root.gone()
            statusResume.layoutTripUser2.root.gone()
            statusResume.layoutTripUser3.root.gone()
            statusResume.layoutTripUser4.root.gone()
            when {
                item.payTransferStatus == TripPaymentStatus.PAY_TRANSFER_PENDING.value
            -> {
                    val context = this.root.context
                    statusResume.tvPaymentStatus.text = context.getString(R.string.card_pay_status_pending)
                    statusResume.tvPaymentStatus.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.verification_pending
                        )
                    )


                    if (item.isDriver == true) {
                        // Each index in passengerImagesUrl selects a slot in setUpUsersImages.
                        // Indices above three match no slot, so at most four avatars appear. A
                        // null list shows none.
                        item.passengerImagesUrl?.forEachIndexed { index, passengerURL ->
                            setUpUsersImages(index, passengerURL, R.drawable.ic_rounded_time)
                        }
                    } else {
                        // A passenger sees only the driver's avatar, in the first slot. A null
                        // driverImageUrl leaves every slot hidden.
                        item.driverImageUrl?.let { driverURL ->
                            with(statusResume.layoutTripUser1) {
                                Glide.with(this.root.context)
                                    .load(driverURL)
                                    .fallback(R.drawable.ic_avatar_default)
                                    .into(userImage)
                                setImageToPaymentStatusIcon(
                                    context,
                                    verificationIcon,
                                    R.drawable.ic_rounded_time
                                )
                                root.visible()
                            }
                        }
                    }
                }

                // The same steps as the pending branch, with the paid string, the approved colour
                // and the approved icon.
                item.payTransferStatus == TripPaymentStatus.PAY_TRANSFER_PAID.value
            -> {
                    val context = this.root.context
                    statusResume.tvPaymentStatus.text = context.getString(R.string.card_pay_status_paid)
                    statusResume.tvPaymentStatus.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.verification_approved
                        )
                    )

                    if (item.isDriver == true) {
                        item.passengerImagesUrl?.forEachIndexed { index, passengerURL ->
                            setUpUsersImages(index, passengerURL, R.drawable.ic_verification_aproved)
                        }
                    } else {
                        item.driverImageUrl?.let { driverURL ->
                            with(statusResume.layoutTripUser1) {
                                Glide.with(this.root.context)
                                    .load(driverURL)
                                    .fallback(R.drawable.ic_avatar_default)
                                    .into(userImage)
                                setImageToPaymentStatusIcon(
                                    context,
                                    verificationIcon,
                                    R.drawable.ic_verification_aproved
                                )
                                root.visible()
                            }
                        }
                    }
                }

                // Refunded, rejected and canceled all use the rejected colour and the rejected
                // icon. They differ only in the status string.
                item.payTransferStatus == TripPaymentStatus.PAY_TRANSFER_REFUNDED.value
            -> {
                    val context = this.root.context
                    statusResume.tvPaymentStatus.text = context.getString(R.string.card_pay_status_refunded)
                    statusResume.tvPaymentStatus.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.verification_rejected
                        )
                    )

                    if (item.isDriver == true) {
                        item.passengerImagesUrl?.forEachIndexed { index, passengerURL ->
                            setUpUsersImages(index, passengerURL, R.drawable.ic_verification_rejected)
                        }
                    } else {
                        item.driverImageUrl?.let { driverURL ->
                            with(statusResume.layoutTripUser1) {
                                Glide.with(this.root.context)
                                    .load(driverURL)
                                    .fallback(R.drawable.ic_avatar_default)
                                    .into(userImage)
                                setImageToPaymentStatusIcon(
                                    context,
                                    verificationIcon,
                                    R.drawable.ic_verification_rejected
                                )
                                root.visible()
                            }
                        }
                    }
                }

                item.payTransferStatus == TripPaymentStatus.PAY_TRANSFER_REJECTED.value
            -> {
                    val context = this.root.context
                    // This branch takes its text from a filter string resource rather than a
                    // card_pay_status string.
                    statusResume.tvPaymentStatus.text = context.getString(R.string.filter_verification_select_rejected)
                    statusResume.tvPaymentStatus.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.verification_rejected
                        )
                    )

                    if (item.isDriver == true) {
                        item.passengerImagesUrl?.forEachIndexed { index, passengerURL ->
                            setUpUsersImages(index, passengerURL, R.drawable.ic_verification_rejected)
                        }
                    } else {
                        item.driverImageUrl?.let { driverURL ->
                            with(statusResume.layoutTripUser1) {
                                Glide.with(this.root.context)
                                    .load(driverURL)
                                    .fallback(R.drawable.ic_avatar_default)
                                    .into(userImage)
                                setImageToPaymentStatusIcon(
                                    context,
                                    verificationIcon,
                                    R.drawable.ic_verification_rejected
                                )
                                root.visible()
                            }
                        }
                    }
                }

                item.payTransferStatus == TripPaymentStatus.PAY_TRANSFER_CANCELED.value
            -> {
                    val context = this.root.context
                    statusResume.tvPaymentStatus.text = context.getString(R.string.card_pay_status_canceled)
                    statusResume.tvPaymentStatus.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.verification_rejected
                        )
                    )

                    if (item.isDriver == true) {
                        item.passengerImagesUrl?.forEachIndexed { index, passengerURL ->
                            setUpUsersImages(index, passengerURL, R.drawable.ic_verification_rejected)
                        }
                    } else {
                        item.driverImageUrl?.let { driverURL ->
                            with(statusResume.layoutTripUser1) {
                                Glide.with(this.root.context)
                                    .load(driverURL)
                                    .fallback(R.drawable.ic_avatar_default)
                                    .into(userImage)
                                setImageToPaymentStatusIcon(
                                    context,
                                    verificationIcon,
                                    R.drawable.ic_verification_rejected
                                )
                                root.visible()
                            }
                        }
                    }
                }

                else -> {
                    // Only the text is cleared here. The avatar slots are already hidden at the
                    // top of checkPaymentStatus.
                    statusResume.tvPaymentStatus.text = null
                }
            }
        }

        /**
         * Maps index 0 to 3 onto layoutTripUser1 to layoutTripUser4, and any other index does
         * nothing. An empty URL, compared with emptyString(), hides the image and the icon inside
         * the slot and leaves the slot root hidden. Otherwise Glide loads the URL, the status icon
         * is set and the slot is shown.
         */
        private fun setUpUsersImages(
            index: Int,
            passengerURL: String,
            paymentIcon: Int
        ) = with(binding.statusResume) {
            // Inside with(binding.statusResume), a plain this is the status binding, so the
            // holder's root context is reached through the qualified this.
            val context = this@TripsHistoryViewHolder.binding.root.context
            when (index) {
                ZERO -> {
                    with(layoutTripUser1) {
                        if (passengerURL != emptyString()) {
                            Glide.with(this.root.context)
                                .load(passengerURL)
                                .fallback(R.drawable.ic_avatar_default)
                                .into(userImage)
                            setImageToPaymentStatusIcon(
                                context,
                                verificationIcon,
                                paymentIcon
                            )
                            root.visible()
                        } else {
                            userImage.gone()
                            verificationIcon.gone()
                        }
                    }
                }

                ONE -> {
                    with(layoutTripUser2) {
                        if (passengerURL != emptyString()) {
                            Glide.with(this.root.context)
                                .load(passengerURL)
                                .fallback(R.drawable.ic_avatar_default)
                                .into(userImage)
                            setImageToPaymentStatusIcon(
                                context,
                                verificationIcon,
                                paymentIcon
                            )
                            root.visible()
                        } else {
                            userImage.gone()
                            verificationIcon.gone()
                        }
                    }
                }

                TWO -> {
                    with(layoutTripUser3) {
                        if (passengerURL != emptyString()) {
                            Glide.with(this.root.context)
                                .load(passengerURL)
                                .fallback(R.drawable.ic_avatar_default)
                                .into(userImage)
                            setImageToPaymentStatusIcon(
                                context,
                                verificationIcon,
                                paymentIcon
                            )
                            root.visible()
                        } else {
                            userImage.gone()
                            verificationIcon.gone()
                        }
                    }
                }

                THREE -> {
                    with(layoutTripUser4) {
                        if (passengerURL != emptyString()) {
                            Glide.with(this.root.context)
                                .load(passengerURL)
                                .fallback(R.drawable.ic_avatar_default)
                                .into(userImage)
                            setImageToPaymentStatusIcon(
                                context,
                                verificationIcon,
                                paymentIcon
                            )
                            root.visible()
                        } else {
                            userImage.gone()
                            verificationIcon.gone()
                        }
                    }
                }
            }
        }

        /**
         * AppCompatResources.getDrawable loads the given drawable resource id, including vector
         * drawables on older API levels, and sets it on the icon view.
         */
        private fun setImageToPaymentStatusIcon(context: Context, paymentStatusIcon: ImageView, paymentIcon: Int) {
            paymentStatusIcon.setImageDrawable(
                AppCompatResources.getDrawable(context, paymentIcon)
            )
        }
    }

    companion object {
        /**
         * An alpha of 51 out of 255 is 20 percent opacity, applied to the counter background after
         * it is tinted.
         */
        private const val BACKGROUND_COUNTER_ALPHA = 51
        /**
         * TRIP_KEY is the placeholder in the trip count strings. The month holder replaces it with
         * the counter text.
         */
        val TRIP_KEY = "{{trips}}"
        /**
         * The three view type values must stay distinct, because getItemViewType and
         * onCreateViewHolder match on them.
         */
        private const val MONTH_VIEW_TYPE = 0
        private const val DAY_VIEW_TYPE = 1
        private const val TRIP_VIEW_TYPE = 2

        /**
         * ZERO to THREE are the avatar slot indices that setUpUsersImages accepts.
         */
        private const val ZERO = 0
        private const val ONE = 1
        private const val TWO = 2
        private const val THREE = 3
        /**
         * Divisor that turns a price in hundredths into a display amount.
         */
        private const val ONE_HUNDRED = 100
    }

    /**
     * Binds a month header with its title and an optional trip count, both coloured with the
     * theme's secondary colour.
     */
    inner class TripHistoryMonthViewHolder(
        private val binding: ItemTripHistoryMonthAndCountBinding
    ) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: TripHistoryMonthHolder) {
            with(binding) {
                // The month number is turned into a name by getStringFromMonthNumber and followed
                // by the year.
                tvTitleMonth.text = "${item.month?.getStringFromMonthNumber()} ${item.year}"
                // A counter that is not blank must parse as an Int, or toInt throws. "1" selects
                // the singular string. Any other number, such as "0" or "3", selects the plural
                // string. The raw counter text replaces TRIP_KEY in the chosen string.
                if (item.counter.isNullOrBlank().not()) { // if there is a counter we show it
                    tvTripCount.visible()
                    if (item.counter?.toInt() == 1) {
                        val singularText = root.context.getString(R.string.detail_trips)
                        tvTripCount.text =
                        singularText.replace(TRIP_KEY, item.counter as String)
                    } else {
                        val singularText = root.context.getString(R.string.detail_trips_plural)
                        tvTripCount.text =
                        singularText.replace(TRIP_KEY, item.counter as String)// plural
                    }
                } else {
                    tvTripCount.gone()
                }
                // Colours are applied on every bind, even when the counter is hidden. A recycled
                // header therefore always takes the current secondary colour.
                applySecondaryColor()
                applyCounterBackgroundColor()
            }
        }

        private fun applyCounterBackgroundColor() = with(binding) {
            // The counter background is tinted with the secondary colour and then made translucent
            // with BACKGROUND_COUNTER_ALPHA.
            tvTripCount.run {
                applyThemeBgColor(
                    getSecondaryColor()
                )
                background.alpha = BACKGROUND_COUNTER_ALPHA
            }
        }

        private fun applySecondaryColor() = with(binding) {
            // The secondary colour is read once and used for both the title and the counter text.
            val secondaryColor = getSecondaryColor()
            tvTitleMonth.applyThemeTextColor(
                secondaryColor
            )
            tvTripCount.applyThemeTextColor(
                secondaryColor
            )
        }
    }

    /**
     * Binds a day header. It sets the day name and the day number texts straight from the element,
     * with no formatting.
     */
    inner class TripHistoryDayViewHolder(
        private val binding: ItemTripHistoryDayBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: TripHistoryDayHolder) {
            with(binding) {
                tvDatOfWeek.text = item.dayOfWeek
                tvDatOfWeekSubtitle.text = item.dayNumber
            }
        }
    }
}
