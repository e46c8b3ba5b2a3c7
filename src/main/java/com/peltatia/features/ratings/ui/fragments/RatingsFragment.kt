/*
 * Shows the ratings of a user, switching between a loading skeleton and a list or an empty state.
 * onViewCreated sets up the toolbar and adapter, observes the view model's LiveData, and only then
 * starts the load. The userId navigation argument picks which getRatings overload runs, and both
 * get a fallback name from resources. Tapping a rater in the list navigates to that rater's public
 * profile by id.
 */
package com.peltatia.features.ratings.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import com.peltatia.core.R
import com.peltatia.core.base.BaseFragmentNoBottomBar
import com.peltatia.core.common.extensions.gone
import com.peltatia.core.common.extensions.visible
import com.peltatia.core.databinding.FragmentRatingsBinding
import com.peltatia.core.extensions.viewModel
import com.peltatia.features.ratings.entities.RatingHolder
import com.peltatia.features.ratings.entities.RatingsUIModel
import com.peltatia.features.ratings.ui.adapters.RatingsRecyclerAdapter
import com.peltatia.features.ratings.ui.viewmodels.RatingsViewModel

/**
 * Lists the ratings a user received. Without a "user_id" argument (-1) the signed-in user's
 * ratings are shown.
 */
class RatingsFragment : BaseFragmentNoBottomBar() {

    private val binding by lazy { FragmentRatingsBinding.inflate(layoutInflater) }
    private val viewModel: RatingsViewModel by viewModel()
    /**
     * userId is read only in onViewCreated, where it is compared with NO_USER_ID.
     */
    private val args: RatingsFragmentArgs by navArgs()

    /**
     * Only the non-null fields of each UI model act.
     */
    private val ratingsObserver = Observer<RatingsUIModel> {
        // The fields are applied in this order for each model, and null fields are skipped.
        it.showLoading?.let(::showSkeleton)
        it.showRatings?.let(::showRatings)
        it.showError?.let { error -> onError(error, fragment = this) }
    }

    /**
     * The lambda runs only when a rater is tapped, after the view exists, so findNavController is
     * called then and not at construction.
     */
    private val ratingsAdapter = RatingsRecyclerAdapter { rater ->
        findNavController().navigate(
            RatingsFragmentDirections.actionRatingsFragmentToPublicProfileFragment(rater.id)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpToolbar()
        binding.ratingsLayout.ratingsRecycler.adapter = ratingsAdapter
        viewModel.getRatingsLiveData().observe(viewLifecycleOwner, ratingsObserver)

        // getString needs an attached context, which the fragment has in onViewCreated. The same
        // string goes to both overloads.
        val defaultName = getString(R.string.ratings_deleted_user)
        // For example, a userId of -1 calls getRatings(defaultName), while 42 calls getRatings(42,
        // defaultName).
        if (args.userId == NO_USER_ID) {
            viewModel.getRatings(defaultName)
        } else {
            viewModel.getRatings(args.userId, defaultName)
        }
    }

    private fun setUpToolbar() {
        NavigationUI.setupWithNavController(
            binding.toolbarLayout.toolbar,
            findNavController(),
            AppBarConfiguration.Builder().build()
        )
    }

    private fun showSkeleton(showSkeleton: Boolean) {
        binding.viewSwitcher.displayedChild = if (showSkeleton) {
            binding.viewSwitcher.indexOfChild(binding.ratingsSkeleton.root)
        } else {
            binding.viewSwitcher.indexOfChild(binding.ratingsLayout.root)
        }
    }

    private fun showRatings(ratings: List<RatingHolder>) {
        // The adapter is updated before the empty check, even with an empty list.
        ratingsAdapter.updateRatings(ratings)
        if (ratings.isEmpty()) {
            binding.ratingsLayout.emptyStateLayout.visible()
            binding.ratingsLayout.ratingsRecycler.gone()
        } else {
            binding.ratingsLayout.emptyStateLayout.gone()
            binding.ratingsLayout.ratingsRecycler.visible()
        }
    }

    companion object {
        /**
         * The sentinel value that userId is compared against to choose the overload without an id.
         */
        private const val NO_USER_ID = -1
    }
}
