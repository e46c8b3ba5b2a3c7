/*
 * Renders a list of trip participants as cards showing profile info, detour time, rating and
 * pick-up/drop-off verification panels, and reports taps back through the onClick callback. Each
 * RequestHolder gets a view type from its subclass. The matching inner view holder then reads the
 * adapter's shared verifications list at bind time to find that row's PICK_UP and DROP_OFF entries
 * by matchId. Because the holders are inner classes, they see whatever list updateData or
 * updateVerification last stored, and those methods then call notify so rows rebind. Both holders
 * inflate the same ItemTripVerificationBinding layout and differ in colors, strings and which
 * verification statuses count as confirmed.
 */
package com.peltatia.features.trip_details.ui.adapters

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.peltatia.core.R
import com.peltatia.core.common.extensions.emptyString
import com.peltatia.core.common.extensions.gone
import com.peltatia.core.common.extensions.invisible
import com.peltatia.core.common.extensions.visible
import com.peltatia.core.common.utils.getPrimaryColor
import com.peltatia.core.common.utils.getSecondaryColor
import com.peltatia.core.databinding.ItemTripVerificationBinding
import com.peltatia.core.network.data.VerificationDto
import com.peltatia.core.utils.setOnSingleClickListener
import com.peltatia.features.trip_details.entities.DriverRequestHolder
import com.peltatia.features.trip_details.entities.PassengerRequestHolder
import com.peltatia.features.trip_details.entities.RequestHolder
import java.util.Locale

/**
 * The onClick callback receives three values: the tapped Action, the RequestHolder of that row,
 * and a verification id for PICK_UP and DROP_OFF taps or null for CHAT and USER_PROFILE.
 */
class TripVerificationRecyclerAdapter(
    private var travellers: List<RequestHolder> = emptyList(),
    private var userId: Int = -1,
    private var verifications: List<VerificationDto> = emptyList(),
    private val onClick: (Action, Any, Int?) -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var selectedItemPosition = RecyclerView.NO_POSITION
    /**
     * Maps each row to DRIVER or PASSENGER by the runtime subclass of its RequestHolder; any other
     * subclass throws, so the list may hold only those two kinds.
     */
    override fun getItemViewType(position: Int) = when (travellers[position]) {
        is DriverRequestHolder -> DRIVER
        is PassengerRequestHolder -> PASSENGER
        else -> throw IllegalArgumentException("Invalid traveller type")
    }

    /**
     * Both view types inflate the same item layout without attaching it to the parent, because
     * RecyclerView attaches it itself; only the holder class, and so the bind logic, differs.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemTripVerificationBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false,
        )
        return when (viewType) {
            DRIVER -> DriverViewHolder(binding)
            PASSENGER -> PassengerViewHolder(binding)
            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    /**
     * The row count follows travellers alone; verifications only change what each row shows.
     */
    override fun getItemCount(): Int = travellers.size


    /**
     * The casts hold because a DriverViewHolder is only created for DRIVER rows, which
     * getItemViewType assigns only to DriverRequestHolder, and likewise for passengers.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is DriverViewHolder -> holder.bind(travellers[position] as DriverRequestHolder)
            is PassengerViewHolder -> holder.bind(travellers[position] as PassengerRequestHolder)
        }
    }

    /**
     * Replaces all three inputs together and rebinds every row.
     */
    fun updateData(
        travellers: List<RequestHolder>,
        userId: Int,
        verifications: List<VerificationDto>
    ) {
        // List equality is structural, so passing an equal list again, even as a new instance,
        // returns early and skips the full rebind; any single difference replaces all three
        // fields.
        if (this.travellers == travellers && this.userId == userId && this.verifications == verifications) return
        this.travellers = travellers
        this.userId = userId
        this.verifications = verifications
        // A full rebind is used because row count and order may change along with the
        // verifications.
        notifyDataSetChanged()
    }

    /**
     * Swaps one verification by id and refreshes only the row of the participant it belongs to.
     * The verification must already be in the list: an unknown id makes foundVerificationIndex -1,
     * and the assignment below then throws.
     */
    fun updateVerification(verification: VerificationDto) {
        // Works on a copy, so the list handed in through the constructor or updateData is not
        // mutated; the copy then replaces the field.
        val tmpVerifications = verifications.toMutableList()
        val foundVerificationIndex =
            verifications.map { it.id }.indexOf(verification.id)
        var foundRequestIndex = -1
        // Picks the first traveller whose matchId equals the verification's userId; for example, a
        // verification with userId 42 refreshes the row whose matchId is 42.
        for (i in travellers.indices) {
            if (travellers[i].matchId == verification.userId) {
                foundRequestIndex = i
                break
            }
        }
        tmpVerifications[foundVerificationIndex] = verification
        this.verifications = tmpVerifications
        // Only this row is rebound, and its holder reads the new list through the inner-class
        // reference to verifications.
        notifyItemChanged(foundRequestIndex)
    }

    /**
     * Binds a DriverRequestHolder row in this order: card header, detour, rating, then the pick-up
     * and drop-off panels. The panels' enabled state depends on a START verification and on the
     * pick-up status.
     */
    inner class DriverViewHolder(
        private val binding: ItemTripVerificationBinding
    ) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(passenger: DriverRequestHolder) {
            // The START lookup has no userId filter, so the first START entry in the list gates
            // the pick-up panel of every DriverRequestHolder row.
            val startVerification = verifications.find {
                it.type == "START"
            }

            // find returns the first match or null; a null result hides the matching panel further
            // down.
            val pickUpVerification = verifications.find {
                it.userId == passenger.matchId && it.type == "PICK_UP"
            }

            val dropOffVerification = verifications.find {
                it.userId == passenger.matchId && it.type == "DROP_OFF"
            }
            val binding = this.binding
            binding.itemSuggestionLayout.apply {
                // The primary color tint marks this row type; PassengerViewHolder uses the
                // secondary color instead.
                userTypeColor.backgroundTintList =
                    ColorStateList.valueOf(Color.parseColor(getPrimaryColor()))

                val binding = layoutSuggestionInfo
                // Price is removed from the layout, while time is only made invisible and so still
                // takes up its space in the row.
                binding.layoutPrice.root.gone()
                binding.layoutTime.root.invisible()
                // The chat icon is shown here and gets its CHAT listener near the end of bind.
                binding.chatIcon.visible()
                binding.layoutUserImage.let { userImageLayout ->
                    Glide.with(userImageLayout.root.context).load(passenger.photoUrl)
                        .placeholder(R.drawable.ic_user)
                        .into(userImageLayout.userImage)
                    Glide.with(userImageLayout.root.context).load(passenger.companyUrl)
                        .placeholder(R.drawable.ic_company)
                        .into(userImageLayout.domainImage)

                    // Tapping the photo area sends USER_PROFILE with this row's holder and no
                    // verification id.
                    userImageLayout.root.setOnSingleClickListener {
                        onClick(Action.USER_PROFILE, passenger, null)
                    }
                }
                binding.userName.setText(passenger.name)
                // Favorites get a FAVORITE_STROKE_WIDTH outline around the photo, and everyone
                // else gets none.
                binding.layoutUserImage.userImage.setStrokeWidth(if (passenger.isFavorite) FAVORITE_STROKE_WIDTH else NO_FAVORITE_STROKE_WIDTH)
                if (passenger.commute.isRecurrent == true)
                    recurrentLayout.root.visible()
                else
                    recurrentLayout.root.gone()
                emptyString()
                binding.extraTime.apply {
                    // The builder starts empty, so boldStart is 0 and offsets into text equal
                    // offsets into the builder, which the color span below relies on.
                    val builder = SpannableStringBuilder()
                    // diffTime is divided by TIME_DIVIDER (60) before the mins suffix; for a
                    // diffTime of 600, the value shown after the plus sign is 10.
                    val text =
                        "${context.getString(R.string.card_driver_detour)}:\n$PLUS${passenger.diffTime / TIME_DIVIDER}mins"

                    val boldStart = builder.length
                    builder.append(text)
                    builder.setSpan(
                        StyleSpan(Typeface.BOLD),
                        boldStart,
                        builder.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )

                    // Colors the text from the first plus sign to the end, so only the signed
                    // detour value, such as +10mins, gets the secondary color while the label
                    // before it keeps the default color; the bold span covers both.
                    builder.setSpan(
                        ForegroundColorSpan(Color.parseColor(getSecondaryColor())),
                        text.indexOf(PLUS),
                        text.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    setText(builder)
                }
                // The rating is shown only when mean and total are both present and above zero. A
                // null mean counts as 0f and a null total as 0, so mean 4.5 with total 0 hides the
                // container, as do null ratings.
                passenger.ratings?.let { ratings ->
                    if ((ratings.mean ?: ZERO.toFloat()) > ZERO
                        && (ratings.total
                            ?: ZERO) > ZERO
                    ) {
                        binding.ratingAverage.apply {
                            val ratingText =
                                SpannableStringBuilder()
                            // For mean 4.5 and total 12, the text starts with 4.5 and a space at
                            // index 3, so smallTextStart is 3, totalStart is 4, and the colored
                            // "(12" spans indices 4 to 7.
                            ratingText.append("${ratings.mean ?: ZERO}")
                            val smallTextStart = ratingText.length
                            ratingText.append(SPACE)
                            val totalStart = ratingText.length
                            ratingText.append("(${ratings.total ?: ZERO}")
                            // The exclusive end keeps this color off the emoji appended next; the
                            // count and the closing parenthesis get text_alternative through two
                            // separate spans.
                            ratingText.setSpan(
                                ForegroundColorSpan(
                                    context.getColor(R.color.text_alternative)
                                ), totalStart, ratingText.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                            ratingText.append(CAR_EMOJI)
                            val closingStart = ratingText.length
                            ratingText.append(")")
                            ratingText.setSpan(
                                ForegroundColorSpan(
                                    context.getColor(R.color.text_alternative)
                                ), closingStart, ratingText.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                            // Everything after the mean value is drawn smaller
                            ratingText.setSpan(
                                RelativeSizeSpan(RELATIVE_SIZE_SPAN_PROPORTION),
                                smallTextStart,
                                ratingText.length,
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                            // The finished text has the mean at full size, then a smaller muted
                            // count in parentheses with CAR_EMOJI before the closing parenthesis.
                            setText(ratingText)
                        }
                        binding.ratingContainer.visible()
                    } else {
                        binding.ratingContainer.gone()
                    }
                } ?: let {
                    binding.ratingContainer.gone()
                }
            }

            // Every bind rewrites each view in the panel, because recycled holders keep whatever
            // state the row they showed before left behind.
            binding.pickUpLayout.apply {
                reminderAlert.gone()
                if (pickUpVerification == null) {
                    root.gone()
                    return@apply
                } else {
                    // The panel is visible whenever a PICK_UP entry exists for this matchId,
                    // whatever its status.
                    root.visible()

                    // The pick-up can only be confirmed once the driver has started the trip
                    root.isEnabled =
                        startVerification != null && startVerification.status == VerificationDto.VerificationStatus.DRIVER_CONFIRM.value

                    // A pick-up counts as done for this row once the driver has confirmed, alone
                    // or together with the passenger; PassengerViewHolder accepts
                    // PASSENGER_CONFIRM instead.
                    if (pickUpVerification.status == VerificationDto.VerificationStatus.DRIVER_AND_PASSENGER_CONFIRM.value ||
                        pickUpVerification.status == VerificationDto.VerificationStatus.DRIVER_CONFIRM.value
                    ) {
                        // The drop-off panel must be enabled here before the drop-off block runs,
                        // because that block reads dropOffLayout.root.isEnabled to decide whether
                        // to attach its click listener.
                        binding.dropOffLayout.root.isEnabled = true
                        questionLabel.gone()
                        confirmationTextButton.invisible()
                        // The button is invisible, and its listener is also cleared, so a recycled
                        // view does not keep a listener from an earlier state of the row.
                        confirmationTextButton.setOnClickListener(null)
                        root.background =
                            AppCompatResources.getDrawable(
                                root.context,
                                R.drawable.card_success_background
                            )
                        // The {{username}} placeholder in the string resource is replaced with the
                        // holder's name.
                        questionText.setText(
                            root.context.getString(R.string.trip_verification_pick_up_question_confirmed)
                                .replace("{{username}}", passenger.name),

                            )
                        questionText.setCompoundDrawablesWithIntrinsicBounds(
                            null,
                            null,
                            AppCompatResources.getDrawable(
                                root.context,
                                R.drawable.ic_check_rounded
                            ),
                            null
                        )

                        // White text on the success background; the unconfirmed branch below does
                        // not set a text color.
                        questionText.setTextColor(root.context.getColor(R.color.white))
                    } else {
                        // Until pick-up is confirmed, drop-off stays disabled, so its button gets
                        // no listener in the block below.
                        binding.dropOffLayout.root.isEnabled = false
                        questionLabel.visible()
                        confirmationTextButton.visible()
                        root.background =
                            AppCompatResources.getDrawable(
                                root.context,
                                R.drawable.card_pick_up_background
                            )
                        questionLabel.text =
                            root.context.getString(R.string.trip_verification_pick_up_tittle)

                        questionText.text =
                            root.context.getString(R.string.trip_verification_pick_up_question)
                                .replace(
                                    "{{username}}",
                                    passenger.name
                                )

                        // Clears the check icon that a confirmed state may have set on this
                        // recycled view.
                        questionText.setCompoundDrawables(null, null, null, null)
                        // root.isEnabled was set above from the START verification, so taps are
                        // wired only once the start has DRIVER_CONFIRM status; otherwise any
                        // earlier listener is removed.
                        if (root.isEnabled) {
                            confirmationTextButton.setOnSingleClickListener {
                                // bindingAdapterPosition is read at tap time, not at bind time, so
                                // it reflects the row's current position.
                                selectedItemPosition = bindingAdapterPosition
                                onClick(Action.PICK_UP, passenger, pickUpVerification.id)
                            }
                        } else {
                            confirmationTextButton.setOnClickListener(null)
                        }
                    }
                }
            }

            // If there is no pick-up verification, the block above returns early and leaves this
            // panel's enabled flag as it was.
            binding.dropOffLayout.apply {
                reminderAlert.gone()
                if (dropOffVerification == null) {
                    root.gone()
                    return@apply
                } else {
                    // Shown whenever a DROP_OFF entry exists for this matchId, whatever the
                    // pick-up state.
                    root.visible()

                    // Follows the pick-up logic: a driver confirmation, alone or with the
                    // passenger, shows the success card.
                    if (dropOffVerification.status == VerificationDto.VerificationStatus.DRIVER_AND_PASSENGER_CONFIRM.value ||
                        dropOffVerification.status == VerificationDto.VerificationStatus.DRIVER_CONFIRM.value
                    ) {
                        questionLabel.gone()
                        confirmationTextButton.invisible()
                        confirmationTextButton.setOnClickListener(null)
                        root.background =
                            AppCompatResources.getDrawable(
                                root.context,
                                R.drawable.card_success_background
                            )
                        questionText.setText(
                            root.context.getString(R.string.trip_verification_drop_off_question_confirmed)
                                .replace("{{username}}", passenger.name),

                            )
                        questionText.setCompoundDrawablesWithIntrinsicBounds(
                            null,
                            null,
                            AppCompatResources.getDrawable(
                                root.context,
                                R.drawable.ic_check_rounded
                            ),
                            null
                        )

                        // Same white text and check icon as a confirmed pick-up.
                        questionText.setTextColor(root.context.getColor(R.color.white))
                    } else {
                        questionLabel.visible()
                        confirmationTextButton.visible()
                        root.background =
                            AppCompatResources.getDrawable(
                                root.context,
                                R.drawable.card_drop_off_background
                            )
                        questionLabel.text =
                            root.context.getString(R.string.trip_verification_drop_off_tittle)

                        questionText.text =
                            root.context.getString(R.string.trip_verification_drop_off_question)
                                .replace("{{username}}", passenger.name)

                        questionText.setCompoundDrawables(null, null, null, null)
                        // Drop-off taps are wired only when the pick-up block above enabled this
                        // panel, which happens after a driver-confirmed pick-up.
                        if (root.isEnabled) {
                            confirmationTextButton.setOnSingleClickListener {
                                selectedItemPosition = bindingAdapterPosition
                                onClick(Action.DROP_OFF, passenger, dropOffVerification.id)
                            }
                        } else {
                            confirmationTextButton.setOnClickListener(null)
                        }
                    }
                }
            }

            // The header chat icon sends CHAT with this row's holder.
            binding.itemSuggestionLayout.layoutSuggestionInfo.chatIcon.setOnSingleClickListener {
                onClick(Action.CHAT, passenger, null)
            }

            // {{DAY}} in the recurrence tag is replaced with the lowercase day name of myTrip; the
            // !! throws if no formatted day is returned.
            binding.itemSuggestionLayout.recurrentLayout.let {
                it.recurrentText.text =
                    it.root.context.getString(R.string.recurrence_tag).replace(
                        DAY_STRING_KEY,
                        passenger.myTrip.getDayOfWeekFormatted(it.root.context)!!.lowercase(
                            Locale.getDefault()
                        )
                    )
                // This runs after the commute.isRecurrent check earlier in bind, so isRecurrent
                // decides the tag's final visibility.
                it.root.visibility = if (passenger.isRecurrent) View.VISIBLE else View.GONE
            }

        }
    }

    /**
     * Binds PassengerRequestHolder rows with the same layout, using the secondary color and
     * passenger-side strings and confirm statuses; there is no START gating here.
     */
    inner class PassengerViewHolder(private val binding: ItemTripVerificationBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(driver: PassengerRequestHolder) {
            // Only the PICK_UP and DROP_OFF entries for this matchId are looked up.
            val pickUpVerification = verifications.find {
                it.userId == driver.matchId && it.type == "PICK_UP"
            }

            val dropOffVerification = verifications.find {
                it.userId == driver.matchId && it.type == "DROP_OFF"
            }
            val binding = this.binding
            binding.itemSuggestionLayout.apply {
                userTypeColor.backgroundTintList =
                    ColorStateList.valueOf(Color.parseColor(getSecondaryColor()))
                layoutSuggestionInfo.apply {
                    layoutTime.root.invisible()
                    layoutPrice.root.gone()
                    chatIcon.visible()
                }
                layoutSuggestionInfo.layoutUserImage.let { userImageLayout ->
                    Glide.with(userImageLayout.root.context).load(driver.photoUrl)
                        .placeholder(R.drawable.ic_user)
                        .into(userImageLayout.userImage)
                    Glide.with(userImageLayout.root.context).load(driver.companyUrl)
                        .placeholder(R.drawable.ic_company).into(userImageLayout.domainImage)

                    userImageLayout.root.setOnSingleClickListener {
                        onClick(Action.USER_PROFILE, driver, null)
                    }
                }

                // The header is built as in the driver row, apart from the tint color.
                layoutSuggestionInfo.userName.setText(driver.name)
                layoutSuggestionInfo.layoutUserImage.userImage.setStrokeWidth(if (driver.isFavorite) FAVORITE_STROKE_WIDTH else NO_FAVORITE_STROKE_WIDTH)
                if (driver.commute.isRecurrent == true)
                    recurrentLayout.root.visible()
                else
                    recurrentLayout.root.gone()
                emptyString()
                layoutSuggestionInfo.extraTime.apply {
                    val builder = SpannableStringBuilder()
                    val text =
                        "${context.getString(R.string.card_driver_detour)}:\n$PLUS${driver.diffTime / TIME_DIVIDER}mins"

                    val boldStart = builder.length
                    builder.append(text)
                    builder.setSpan(
                        StyleSpan(Typeface.BOLD),
                        boldStart,
                        builder.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )

                    builder.setSpan(
                        ForegroundColorSpan(Color.parseColor(getSecondaryColor())),
                        text.indexOf(PLUS),
                        text.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    setText(builder)
                }
                // Same rating rule: both mean and total must be present and above zero, or the
                // container is hidden.
                driver.ratings?.let { ratings ->
                    if ((ratings.mean ?: ZERO.toFloat()) > ZERO
                        && (ratings.total
                            ?: ZERO) > ZERO
                    ) {
                        layoutSuggestionInfo.ratingAverage.apply {
                            val ratingText =
                                SpannableStringBuilder()
                            ratingText.append("${ratings.mean ?: ZERO}")
                            val smallTextStart = ratingText.length
                            ratingText.append(SPACE)
                            val totalStart = ratingText.length
                            ratingText.append("(${ratings.total ?: ZERO}")
                            ratingText.setSpan(
                                ForegroundColorSpan(
                                    context.getColor(R.color.text_alternative)
                                ), totalStart, ratingText.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                            ratingText.append(CAR_EMOJI)
                            val closingStart = ratingText.length
                            ratingText.append(")")
                            ratingText.setSpan(
                                ForegroundColorSpan(
                                    context.getColor(R.color.text_alternative)
                                ), closingStart, ratingText.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                            // Everything after the mean value is drawn smaller
                            ratingText.setSpan(
                                RelativeSizeSpan(RELATIVE_SIZE_SPAN_PROPORTION),
                                smallTextStart,
                                ratingText.length,
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                            setText(ratingText)
                        }
                        // The container is shown only after the rating text has been set.
                        layoutSuggestionInfo.ratingContainer.visible()
                    } else {
                        layoutSuggestionInfo.ratingContainer.gone()
                    }
                } ?: let {
                    layoutSuggestionInfo.ratingContainer.gone()
                }
            }

            binding.pickUpLayout.apply {
                reminderAlert.gone()
                if (pickUpVerification == null) {
                    root.gone()
                    return@apply
                } else {
                    root.visible()

                    // A pick-up counts as confirmed once the passenger has confirmed, alone or
                    // together with the driver.
                    if (pickUpVerification.status == VerificationDto.VerificationStatus.DRIVER_AND_PASSENGER_CONFIRM.value ||
                        pickUpVerification.status == VerificationDto.VerificationStatus.PASSENGER_CONFIRM.value
                    ) {
                        // As in the driver row, this must run before the drop-off block, which
                        // reads the flag.
                        binding.dropOffLayout.root.isEnabled = true
                        questionLabel.gone()
                        confirmationTextButton.invisible()
                        confirmationTextButton.setOnClickListener(null)
                        root.background =
                            AppCompatResources.getDrawable(
                                root.context,
                                R.drawable.card_success_background
                            )
                        questionText.setText(
                            root.context.getString(R.string.trip_verification_pick_up_question_passenger_confirmed)
                                .replace("{{username}}", driver.name),

                            )
                        questionText.setCompoundDrawablesWithIntrinsicBounds(
                            null,
                            null,
                            AppCompatResources.getDrawable(
                                root.context,
                                R.drawable.ic_check_rounded
                            ),
                            null
                        )

                        questionText.setTextColor(root.context.getColor(R.color.white))
                    } else {
                        // An unconfirmed pick-up disables drop-off, so the drop-off button below
                        // gets no listener.
                        binding.dropOffLayout.root.isEnabled = false
                        questionLabel.visible()
                        confirmationTextButton.visible()
                        root.background =
                            AppCompatResources.getDrawable(
                                root.context,
                                R.drawable.card_pick_up_background
                            )
                        questionLabel.text =
                            root.context.getString(R.string.trip_verification_pick_up_tittle)

                        questionText.text =
                            root.context.getString(R.string.trip_verification_pick_up_question_passenger)
                                .replace(
                                    "{{username}}",
                                    driver.name
                                )

                        questionText.setCompoundDrawables(null, null, null, null)
                        // Unlike the drop-off button and the driver's pick-up button, this
                        // listener is attached without checking root.isEnabled, so it is wired
                        // whenever the pick-up is unconfirmed.
                        confirmationTextButton.setOnSingleClickListener {
                            selectedItemPosition = bindingAdapterPosition
                            onClick(Action.PICK_UP, driver, pickUpVerification.id)
                        }
                    }
                }
            }


            binding.dropOffLayout.apply {
                reminderAlert.gone()
                if (dropOffVerification == null) {
                    root.gone()
                    return@apply
                } else {
                    root.visible()

                    if (dropOffVerification.status == VerificationDto.VerificationStatus.DRIVER_AND_PASSENGER_CONFIRM.value ||
                        dropOffVerification.status == VerificationDto.VerificationStatus.PASSENGER_CONFIRM.value
                    ) {
                        questionLabel.gone()
                        confirmationTextButton.invisible()
                        confirmationTextButton.setOnClickListener(null)
                        root.background =
                            AppCompatResources.getDrawable(
                                root.context,
                                R.drawable.card_success_background
                            )
                        questionText.setText(
                            root.context.getString(R.string.trip_verification_drop_off_question_passenger_confirmed)
                                .replace("{{username}}", driver.name),

                            )
                        questionText.setCompoundDrawablesWithIntrinsicBounds(
                            null,
                            null,
                            AppCompatResources.getDrawable(
                                root.context,
                                R.drawable.ic_check_rounded
                            ),
                            null
                        )

                        questionText.setTextColor(root.context.getColor(R.color.white))
                    } else {
                        questionLabel.visible()
                        confirmationTextButton.visible()
                        root.background =
                            AppCompatResources.getDrawable(
                                root.context,
                                R.drawable.card_drop_off_background
                            )
                        questionLabel.text =
                            root.context.getString(R.string.trip_verification_drop_off_tittle)

                        questionText.text =
                            root.context.getString(R.string.trip_verification_drop_off_question_passenger)
                                .replace("{{username}}", driver.name)

                        questionText.setCompoundDrawables(null, null, null, null)
                        // Wired only when the pick-up block above enabled this panel after a
                        // passenger-confirmed pick-up.
                        if (root.isEnabled) {
                            confirmationTextButton.setOnSingleClickListener {
                                selectedItemPosition = bindingAdapterPosition
                                onClick(Action.DROP_OFF, driver, dropOffVerification.id)
                            }
                        } else {
                            confirmationTextButton.setOnClickListener(null)
                        }
                    }
                }
            }

            // The time icon and the chat icon both send CHAT with the row's holder.
            binding.itemSuggestionLayout.layoutSuggestionInfo.layoutTime.icon.setOnSingleClickListener {
                onClick(Action.CHAT, driver, null)
            }
            binding.itemSuggestionLayout.layoutSuggestionInfo.chatIcon.setOnSingleClickListener {
                onClick(Action.CHAT, driver, null)
            }

            // Same {{DAY}} substitution as the driver row; isRecurrent sets the final visibility
            // after the commute check earlier in bind.
            binding.itemSuggestionLayout.recurrentLayout.let {
                it.recurrentText.text =
                    it.root.context.getString(R.string.recurrence_tag).replace(
                        DAY_STRING_KEY,
                        driver.myTrip.getDayOfWeekFormatted(it.root.context)!!.lowercase(
                            Locale.getDefault()
                        )
                    )
                it.root.visibility = if (driver.isRecurrent) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * Tells the onClick callback which control on a row was tapped.
     */
    enum class Action {
        PICK_UP,
        DROP_OFF,
        CHAT,
        USER_PROFILE
    }

    companion object {
        /**
         * Divisor applied to diffTime before it is shown with the mins suffix.
         */
        private const val TIME_DIVIDER = 60
        /**
         * View type ids returned by getItemViewType and matched in onCreateViewHolder.
         */
        private const val DRIVER = 0
        private const val PASSENGER = 1

        /**
         * Placeholder in the recurrence_tag string that is replaced with the day name.
         */
        private const val DAY_STRING_KEY = "{{DAY}}"
        /**
         * Marks where the colored part of the detour text begins.
         */
        private const val PLUS = "+"
        private const val SPACE = " "
        /**
         * Fallback for a null rating mean or total, which then fails the above-zero check.
         */
        private const val ZERO = 0
        /**
         * Photo outline width for favorite holders; NO_FAVORITE_STROKE_WIDTH removes the outline.
         */
        private const val FAVORITE_STROKE_WIDTH = 6.0f
        private const val NO_FAVORITE_STROKE_WIDTH = 0.0f
        private const val CAR_EMOJI = "\uD83D\uDE97"
        /**
         * Scale for the text after the mean value, so the count part is drawn at 75 percent size.
         */
        private const val RELATIVE_SIZE_SPAN_PROPORTION = 0.75f
    }
}
