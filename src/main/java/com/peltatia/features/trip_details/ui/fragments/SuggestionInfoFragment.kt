/*
 * The host calls setCurrentSuggestion before the view is created. onViewCreated then fills the
 * views from that suggestion and asks the view model for the suggestion's group. The view model
 * answers through tripDetailLiveData and tripDetailObserver, which toggles the progress indicator
 * and, once the group is there, requests the map for the suggestion's position in it. Every button
 * only delegates to the view model through positiveAction, negativeAction or goToChat.
 */
package com.peltatia.features.trip_details.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.peltatia.core.R
import com.peltatia.core.base.BaseFragmentNoBottomBar
import com.peltatia.core.common.extensions.gone
import com.peltatia.core.common.extensions.visible
import com.peltatia.core.databinding.ItemSuggestionInfoBinding
import com.peltatia.core.extensions.activityScopedFragmentViewModel
import com.peltatia.core.utils.setOnSingleClickListener
import com.peltatia.features.trip_details.entities.MatchHolder
import com.peltatia.features.trip_details.entities.RequestHolder
import com.peltatia.features.trip_details.entities.Suggestion
import com.peltatia.features.trip_details.ui.adapters.SuggestionPointsRecyclerAdapter
import com.peltatia.features.trip_details.ui.viewmodels.TripDetailUIModel
import com.peltatia.features.trip_details.ui.viewmodels.TripDetailsViewModel

/**
 * Bottom-sheet page for one suggestion: its traveller, its points measured against the trip's
 * points, and the send/accept, cancel/decline and chat actions. Showing it loads the suggestion's
 * group and draws the suggestion on the map.
 */
internal class SuggestionInfoFragment : BaseFragmentNoBottomBar() {

    private val viewModel: TripDetailsViewModel by activityScopedFragmentViewModel()
    /**
     * Inflated from the fragment's layoutInflater on first use and then kept, so every
     * onCreateView returns this same root.
     */
    private val binding: ItemSuggestionInfoBinding by lazy {
        ItemSuggestionInfoBinding.inflate(layoutInflater)
    }
    private val pointsRecyclerAdapter = SuggestionPointsRecyclerAdapter()
    /**
     * Stays null until setCurrentSuggestion is called. While it is null, onViewCreated fills
     * nothing and requests no group, and the observer requests no map.
     */
    private var currentSuggestion: Suggestion? = null

    /**
     * Once the suggestion's group is loaded, the suggestion's position in it is drawn on the map.
     */
    private val tripDetailObserver = Observer<TripDetailUIModel> { uiModel ->
        uiModel.showLoading?.let {
            if (it) binding.progressIndicator.visible() else binding.progressIndicator.gone()
        }
        // The position is found with indexOf, that is, by equality with the held suggestion.
        uiModel.showSuggestionsInfo?.let { suggestions ->
            currentSuggestion?.let { viewModel.loadSuggestionMap(suggestions.indexOf(it)) }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.suggestionPointsRecycler.adapter = pointsRecyclerAdapter
        // Tied to the view's lifecycle, so updates stop when the view is destroyed, even though
        // the view model is scoped to the activity.
        viewModel.tripDetailLiveData.observe(viewLifecycleOwner, tripDetailObserver)
        currentSuggestion?.let {
            setUpSuggestion(it)
            viewModel.getSuggestionsToShowInfo(it)
        }
    }

    /**
     * Read when the view is created and by the observer. A call made after onViewCreated does not
     * refill the views.
     */
    fun setCurrentSuggestion(suggestion: Suggestion) {
        currentSuggestion = suggestion
    }

    fun clearCurrentSuggestion() {
        currentSuggestion = null
    }

    /**
     * A match can be requested and a received request accepted; any request can be cancelled or,
     * while received and not accepted, declined.
     */
    private fun setUpSuggestion(suggestion: Suggestion) = binding.run {
        layoutSuggestionInfo.userName.text = suggestion.name
        Glide.with(layoutSuggestionInfo.layoutUserImage.userImage.context)
            .load(suggestion.photoUrl)
            .placeholder(R.drawable.ic_user)
            .into(layoutSuggestionInfo.layoutUserImage.userImage)
        Glide.with(layoutSuggestionInfo.layoutUserImage.domainImage.context)
            .load(suggestion.companyUrl)
            .placeholder(R.drawable.ic_company)
            .into(layoutSuggestionInfo.layoutUserImage.domainImage)
        val points = suggestion.points
        val myTrip = suggestion.myTrip
        // The points list is filled only when both the suggestion's points and the user's own trip
        // are present. Otherwise the adapter keeps whatever it held before.
        if (points != null && myTrip != null) {
            pointsRecyclerAdapter.setAddresses(points.origin, points.destination, myTrip.origin, myTrip.destination)
        }

        val request = suggestion as? RequestHolder
        // Example: a received request that is not accepted shows Accept and Decline. A sent
        // request shows only Cancel. A MatchHolder that is not a RequestHolder shows only Send
        // request.
        val receivedPending = request != null && request.isReceivedRequest && !request.isAccepted
        if (suggestion is MatchHolder || receivedPending) {
            positiveButton.visible()
            positiveButton.text = getString(if (receivedPending) R.string.button_accept else R.string.suggestion_send_request)
            positiveButton.setOnSingleClickListener {
                viewModel.positiveAction(
                    requireContext(),
                    suggestion,
                    request?.isRecurrent ?: suggestion.myTrip?.isRecurrent ?: false
                )
            }
        } else positiveButton.gone()
        if (request != null) {
            negativeButton.visible()
            negativeButton.text = getString(
                if (receivedPending) R.string.suggestion_decline_request else R.string.suggestion_cancel_request
            )
            negativeButton.setOnSingleClickListener { viewModel.negativeAction(suggestion) }
        } else negativeButton.gone()
        chatButton.text = getString(R.string.bottom_nav_chat)
        // A request opens its match's chat; any other suggestion uses its own id.
        chatButton.setOnSingleClickListener { viewModel.goToChat(request?.matchId ?: suggestion.id) }
    }

    companion object {
        fun newInstance() = SuggestionInfoFragment()
    }
}
