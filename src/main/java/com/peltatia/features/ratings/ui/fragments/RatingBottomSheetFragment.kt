/*
 * Shows a non-cancelable bottom sheet that asks the user to rate another user, described by a
 * Rating read from the arguments bundle. Once the view exists, it observes the view model's
 * LiveData and asks it for the rated user's info. Each emitted RatingUIModel is a set of optional
 * instructions, and only its non-null fields change the UI. The send button posts stars and
 * comment, while the close button and any unanswered dismissal ask the view model to dismiss the
 * rating. The callbacks live only in constructor fields, so the sheet is built through
 * newInstance.
 */
package com.peltatia.features.ratings.ui.fragments

import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.peltatia.core.R
import com.peltatia.core.base.BaseBottomSheetDialogFragment
import com.peltatia.core.common.extensions.emptyString
import com.peltatia.core.common.extensions.invisible
import com.peltatia.core.common.extensions.visible
import com.peltatia.core.common.utils.getSecondaryColor
import com.peltatia.core.databinding.FragmentRatingBottomSheetBinding
import com.peltatia.core.domain.session.UserDataHolder
import com.peltatia.core.extensions.viewModel
import com.peltatia.core.utils.replaceUserName
import com.peltatia.core.utils.setOnSingleClickListener
import com.peltatia.features.ratings.entities.Rating
import com.peltatia.features.ratings.entities.RatingUIModel
import com.peltatia.features.ratings.ui.viewmodels.RatingBottomSheetViewModel
import kotlin.math.roundToInt

/**
 * onSuccess runs only when the model reports a successful close; onError gets the model's error
 * text, or an empty string when no Rating was passed.
 */
class RatingBottomSheetFragment(
    private val onSuccess: () -> Unit = {},
    private val onError: (message: String?) -> Unit = {},
) : BaseBottomSheetDialogFragment() {

    // Inflated on first access and kept for the fragment's lifetime, so every onCreateView call
    // returns this same root.
    private val binding: FragmentRatingBottomSheetBinding by lazy {
        FragmentRatingBottomSheetBinding.inflate(layoutInflater)
    }

    private val viewModel by viewModel<RatingBottomSheetViewModel>()

    // Fields are applied independently in this order, so one model can toggle loading, close the
    // sheet and report an error at once. answered is set before dismiss() so that onDismiss sends
    // no extra dismissal. A false value still closes the sheet but skips onSuccess.
    private val ratingObserver = Observer<RatingUIModel> {
        it.showLoading?.let(::showLoading)
        it.showActionLoading?.let(::showActionLoading)
        it.showUserToRate?.let(::showUserInfo)
        it.closeBottomSheetWithSuccess?.let {
            answered = true
            if (it) onSuccess()
            dismiss()
        }
        it.showError?.let(onError)
    }

    /**
     * Set once the rating was sent or dismissed on the server, so closing the sheet afterwards
     * sends nothing more.
     */
    private var answered = false

    // Resolved lazily from the arguments; API 33 and later use the typed lookup, older ones a safe
    // cast. The result is null when the key is missing or holds another type.
    private val rating : Rating? by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable(RATING_KEY, Rating::class.java)
        } else {
            arguments?.getParcelable(RATING_KEY) as? Rating
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(STYLE_NORMAL, R.style.TransparentBackgroundDialog)
        // Back presses and outside touches do not close the sheet; it closes only through
        // dismiss() calls in this class.
        isCancelable = false
        // A sheet that the system restores has lost its caller's callbacks, so it closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpUI()
        setUpObservers()
        val rating = rating

        // Without a Rating, onError gets an empty message and the sheet closes at once.
        // Otherwise the rated user's info is loaded.
        if (rating == null) {
            onError(emptyString())
            dismiss()
        } else {
            viewModel.getUserToRateInfo(rating.ratedId)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // A sheet closed before its rating was sent or dismissed dismisses the rating once.
        if (!answered) rating?.let { viewModel.dismissRating(it.id) }
        super.onDismiss(dialog)
    }

    private fun setUpObservers() {
        viewModel.ratingLiveData.observe(viewLifecycleOwner, ratingObserver)
    }

    private fun setUpUI() = with(binding) {
        // Only asks the view model to dismiss the rating; the sheet stays open until the observer
        // receives closeBottomSheetWithSuccess.
        closeButton.setOnSingleClickListener { rating?.let { viewModel.dismissRating(it.id) } }

        with(ratingBottomSheetLayout) {
            // Color.parseColor throws IllegalArgumentException if the secondary color string is
            // not a parsable color.
            progressIndicator.setIndicatorColor(Color.parseColor(getSecondaryColor()))
            sendButton.backgroundTintList = ColorStateList.valueOf(Color.parseColor(getSecondaryColor()))
            sendButton.setOnSingleClickListener {
                rating?.let {
                    // The star value is rounded to the nearest int, with halves rounding up: 3.5
                    // stars sends 4. The comment text is sent as typed, so it may be empty.
                    viewModel.sendRating(
                        ratingId = it.id,
                        rate = ratingBar.rating.roundToInt(),
                        comment = commentEditText.text.toString()
                    )
                }
            }
        }
    }

    private fun showUserInfo(user: UserDataHolder) = with(binding.ratingBottomSheetLayout) {
        // With no attached context, nothing is shown.
        context?.let {
            // The fallback drawable is used when avatarUrl is null.
            Glide.with(it)
                .load(user.avatarUrl)
                .fallback(R.drawable.ic_avatar_default)
                .into(userImage)

            // Without a name, the title and hint keep their layout defaults.
            user.name?.let { username ->
                title.text = getString(R.string.rating_popup_title).replaceUserName(username)
                commentEditText.hint =
                    getString(R.string.rating_popup_optional_coment).replaceUserName(
                        username
                    )
            }
        }
    }

    // Disabling the comment field and send button while a request is pending blocks a second send.
    private fun showActionLoading(isLoading: Boolean) = with(binding.ratingBottomSheetLayout) {
        commentLayout.isEnabled = !isLoading
        sendButton.isEnabled = !isLoading
        if (isLoading) progressIndicator.visible() else progressIndicator.invisible()
    }

    private fun showLoading(isLoading: Boolean) = with(binding) {
        // Picks the child by looking up its index, so this does not depend on the order of
        // children in the layout.
        viewSwitcher.displayedChild = viewSwitcher.indexOfChild(
            if (isLoading) ratingBottomSheetSkeleton.root
            else ratingBottomSheetLayout.root
        )
    }

    companion object {
        val TAG: String = RatingBottomSheetFragment::class.java.simpleName
        const val RATING_KEY = "RATING_KEY"

        fun newInstance(
            rating: Rating,
            onSuccess: () -> Unit,
            onError: (message: String?) -> Unit,
        ) = RatingBottomSheetFragment(onSuccess, onError).apply {
            // Only the Rating goes into the arguments; the callbacks are not stored in the bundle.
            arguments = Bundle().apply {
                putParcelable(RATING_KEY, rating)
            }
        }
    }
}
