/*
 * Shows a user's trip history as a paged list and asks for the next page as scrolling nears the
 * end. onViewCreated wires the toolbar, observer, scroll listener and adapter, then calls
 * getTripHistory to start the load. Every state the view model publishes through
 * tripHistoryLiveData goes to one observer, which toggles the skeleton, the empty placeholder, the
 * list contents and error handling. Tapping a row navigates to trip details with the tapped data.
 */
package com.peltatia.features.tripHistory.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.peltatia.core.base.BaseFragmentNoBottomBar
import com.peltatia.core.databinding.FragmentTripHistoryBinding
import com.peltatia.core.extensions.viewModel
import com.peltatia.features.tripHistory.entities.TripHistoryUIModel
import com.peltatia.features.tripHistory.ui.adapters.TripsHistoryAdapter
import com.peltatia.features.tripHistory.ui.viewmodels.TripHistoryViewModel

class TripHistoryFragment : BaseFragmentNoBottomBar() {
    /**
     * Inflated once on first use and kept for the fragment's life, so every onCreateView call
     * returns the same root view.
     */
    private val binding by lazy { FragmentTripHistoryBinding.inflate(layoutInflater) }
    private val viewModel: TripHistoryViewModel by viewModel()
    /**
     * Each field of the UI model is nullable and applied only when set, so one emission can change
     * the skeleton, placeholder, list or error on its own.
     */
    private val tripHistoryObserver = Observer<TripHistoryUIModel> {
        it.showLoading?.let { showSkeleton -> showSkeleton(showSkeleton) }
        it.showPlaceholderEmptyList?.let { showPlaceholder ->
            showPlaceholder(showPlaceholder)
        }
        it.tripHistoryList?.let { tripList ->
            updateTripHistoryRecycler(tripList)
        }
        it.showError?.let { showError ->
            onError(error = showError, fragment = this@TripHistoryFragment)
        }
    }

    private val tripsHistoryAdapter: TripsHistoryAdapter = TripsHistoryAdapter(
        onClick = { tripHistoryData ->
            val action = TripHistoryFragmentDirections
                .actionHistoryTripsToTripDetailsFragment(tripHistoryData = tripHistoryData)
            findNavController().navigate(action)
        },
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpView()
        // Called after setUpView so the observer is already registered when the first state
        // arrives.
        viewModel.getTripHistory()
    }

    private fun setUpView() {
        cancelLoading()
        setUpToolbar()
        setUpObservers()
        setUpRecyclerListener()
        setUpAdapter()
        applySecondaryColor()
    }

    private fun setUpRecyclerListener() {
        // Clearing first keeps a repeated setup from stacking a second listener on the same
        // RecyclerView.
        binding.tripHistoryLayout.rvTripHistoryList.clearOnScrollListeners()
        binding.tripHistoryLayout.rvTripHistoryList.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    val layoutManager = recyclerView.layoutManager
                    with(layoutManager as LinearLayoutManager) {
                        val totalItemCount = itemCount
                        val visibleItemCount = childCount
                        val firstVisibleItemPosition = findFirstVisibleItemPosition()
                        // Loads when five or fewer rows lie past the last visible one. With 20
                        // items, 6 visible and the first at 9, 9 + 6 = 15 >= 20 - 5, which
                        // triggers getNextPagination. The check runs on every scroll callback, so
                        // it can fire repeatedly while the condition holds.
                        if (firstVisibleItemPosition + visibleItemCount >= totalItemCount - FIVE) {
                            loadMoreItems()
                        }
                    }
                }
            },
        )
    }

    private fun loadMoreItems() {
        viewModel.getNextPagination()
    }

    private fun setUpObservers() {
        // Bound to the view lifecycle, so updates stop when the view is destroyed and resume with
        // the new view.
        viewModel.tripHistoryLiveData.observe(viewLifecycleOwner, tripHistoryObserver)
    }

    private fun showSkeleton(showSkeleton: Boolean) {
        // Switches between the skeleton and the list layout by looking up each child's index
        // instead of assuming a fixed order.
        binding.tripHistorySwitcher.displayedChild = if (showSkeleton) {
            binding.tripHistorySwitcher.indexOfChild(binding.itemTripHistorySkeleton.root)
        } else {
            binding.tripHistorySwitcher.indexOfChild(binding.tripHistoryLayout.root)
        }
    }

    private fun setUpAdapter() {
        binding.tripHistoryLayout.rvTripHistoryList.adapter = tripsHistoryAdapter
    }

    private fun showPlaceholder(showPlaceholder: Boolean) {
        binding.tripHistoryLayout.emptyHistoryContainer.apply {
            visibility = if (showPlaceholder) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    private fun setUpToolbar() {
        binding.toolbarLayout.toolbar.apply {
            NavigationUI.setupWithNavController(
                this,
                findNavController(),
                AppBarConfiguration.Builder().build(),
            )
        }
        // Replaces the listener set by NavigationUI, so the navigation icon simply pops back.
        binding.toolbarLayout.toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }
    }

    private fun updateTripHistoryRecycler(tripList: List<Any>) {
        tripsHistoryAdapter.submitList(tripList)
    }

    companion object {
        private const val FIVE = 5
    }
}
