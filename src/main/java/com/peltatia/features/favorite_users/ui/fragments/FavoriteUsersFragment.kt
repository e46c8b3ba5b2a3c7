package com.peltatia.features.favorite_users.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import com.peltatia.core.base.BaseFragmentNoBottomBar
import com.peltatia.core.common.extensions.gone
import com.peltatia.core.common.extensions.visible
import com.peltatia.core.databinding.FragmentFavoriteUsersBinding
import com.peltatia.core.extensions.viewModel
import com.peltatia.core.network.data.UserDataResponse
import com.peltatia.features.favorite_users.entities.FavoriteUsersUIModel
import com.peltatia.features.favorite_users.ui.adapters.FavoriteUsersRecyclerAdapter
import com.peltatia.features.favorite_users.ui.viewmodels.FavoriteUsersViewModel

/**
 * Lists the signed-in user's favourite users. A row opens the user's public profile and the heart
 * removes the user from the favourites.
 */
class FavoriteUsersFragment : BaseFragmentNoBottomBar() {

    private val binding by lazy { FragmentFavoriteUsersBinding.inflate(layoutInflater) }
    private val viewModel: FavoriteUsersViewModel by viewModel()

    /**
     * Only the non-null fields of each UI model act. A removal reloads the list.
     */
    private val favoritesObserver = Observer<FavoriteUsersUIModel> {
        it.showLoading?.let(::showSkeleton)
        it.favoritesList?.let(::showFavorites)
        it.userAddedRemoved?.let { viewModel.getFavoriteUsers() }
        it.showError?.let { error -> onError(error, fragment = this) }
    }

    private val favoritesAdapter = FavoriteUsersRecyclerAdapter { action, userId ->
        when (action) {
            FavoriteUsersRecyclerAdapter.Action.USER_PROFILE -> findNavController().navigate(
                FavoriteUsersFragmentDirections.actionFavoriteUsersFragmentToPublicProfile(userId)
            )
            FavoriteUsersRecyclerAdapter.Action.REMOVE_FAVORITE -> viewModel.removeFavorite(userId)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpToolbar()
        binding.favoriteUsersLayout.favoriteUsersRecycler.adapter = favoritesAdapter
        viewModel.favoritesLiveData.observe(viewLifecycleOwner, favoritesObserver)
        showSkeleton(true)
        viewModel.getFavoriteUsers()
    }

    private fun setUpToolbar() {
        NavigationUI.setupWithNavController(
            binding.toolbarLayout.toolbar,
            findNavController(),
            AppBarConfiguration.Builder().build()
        )
    }

    private fun showSkeleton(showSkeleton: Boolean) {
        binding.favoriteUsersSwitcher.displayedChild = if (showSkeleton) {
            binding.favoriteUsersSwitcher.indexOfChild(binding.favoriteUsersSkeleton.root)
        } else {
            binding.favoriteUsersSwitcher.indexOfChild(binding.favoriteUsersLayout.root)
        }
    }

    private fun showFavorites(favorites: List<UserDataResponse>) {
        favoritesAdapter.submitList(favorites)
        if (favorites.isEmpty()) {
            binding.favoriteUsersLayout.emptyStateLayout.visible()
            binding.favoriteUsersLayout.favoriteUsersRecycler.gone()
        } else {
            binding.favoriteUsersLayout.emptyStateLayout.gone()
            binding.favoriteUsersLayout.favoriteUsersRecycler.visible()
        }
    }
}
