/*
 * Shows a loading skeleton, then either a promotions list or an empty state, plus a banner that
 * opens the CAE screen. The view is set up first with the banner hidden. Only then does the
 * fragment observe the view model's LiveData and ask it for the banner decision and the
 * promotions. Every UI model the LiveData emits goes through one observer, which sends each
 * non-null field to its matching show method. The fragment keeps no state beyond its binding and
 * adapter.
 */
package com.peltatia.features.promotions.ui.fragments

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
import com.peltatia.core.databinding.FragmentPromotionsBinding
import com.peltatia.core.extensions.viewModel
import com.peltatia.core.utils.setOnSingleClickListener
import com.peltatia.features.promotions.entities.PromotionHolder
import com.peltatia.features.promotions.entities.PromotionsUIModel
import com.peltatia.features.promotions.ui.adapters.PromotionsRecyclerViewAdapter
import com.peltatia.features.promotions.ui.viewmodels.PromotionsViewModel

/**
 * Lists the user's promotions under passenger and driver headers. The CAE banner on top leads to
 * the CAE screen and shows only when the VM allows it.
 */
class PromotionsFragment : BaseFragmentNoBottomBar() {

    /**
     * The binding is inflated once per fragment instance, so every onCreateView call returns this
     * same root view.
     */
    private val binding by lazy { FragmentPromotionsBinding.inflate(layoutInflater) }
    private val viewModel: PromotionsViewModel by viewModel()
    /**
     * The adapter is attached to the recycler in setUpUI and refilled by showPromotions.
     */
    private val promotionsAdapter = PromotionsRecyclerViewAdapter()

    /**
     * Only the non-null fields of each UI model act.
     */
    private val promotionsObserver = Observer<PromotionsUIModel> {
        // For each model the fields are applied in this order. A model with showLoading = false
        // and a list first switches to the list layout and then fills it.
        it.showLoading?.let(::showSkeleton)
        it.promotionsList?.let(::showPromotions)
        it.showCaeBanner?.let(::showCaeBanner)
        // onError is handed this fragment along with the error.
        it.showError?.let { error -> onError(error, fragment = this) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpUI()
        // Observing with viewLifecycleOwner ties delivery to the current view. The observer is
        // attached before either request below runs.
        viewModel.promotionsLiveData.observe(viewLifecycleOwner, promotionsObserver)
        viewModel.shouldShowCaeBanner()
        viewModel.getPromotions()
    }

    private fun setUpUI() {
        NavigationUI.setupWithNavController(
            binding.toolbarLayout.toolbar,
            findNavController(),
            AppBarConfiguration.Builder().build()
        )
        binding.promotionsLayout.promotionsRecycler.adapter = promotionsAdapter
        // Starts hidden, so the banner shows only after a model arrives with showCaeBanner = true.
        binding.caeBannerLayout.root.gone()
        binding.caeBannerLayout.root.setOnSingleClickListener {
            findNavController().navigate(PromotionsFragmentDirections.actionPromotionsFragmentToCaeFragment())
        }
    }

    private fun showSkeleton(showSkeleton: Boolean) {
        // The child is found with indexOfChild, so this works whatever order the skeleton and list
        // have in the layout. For example, true shows the skeleton's index and false shows the
        // list layout's index.
        binding.promotionsSwitcher.displayedChild = if (showSkeleton) {
            binding.promotionsSwitcher.indexOfChild(binding.promotionsSkeleton.root)
        } else {
            binding.promotionsSwitcher.indexOfChild(binding.promotionsLayout.root)
        }
    }

    private fun showPromotions(promotions: List<PromotionHolder>) {
        // The adapter gets the list even when it is empty, before the visibility below is chosen.
        promotionsAdapter.updatePromotionsList(promotions)
        // The empty state and the recycler are always toggled together, so exactly one of them is
        // visible.
        if (promotions.isEmpty()) {
            binding.promotionsLayout.emptyStateLayout.visible()
            binding.promotionsLayout.promotionsRecycler.gone()
        } else {
            binding.promotionsLayout.emptyStateLayout.gone()
            binding.promotionsLayout.promotionsRecycler.visible()
        }
    }

    private fun showCaeBanner(show: Boolean) {
        if (show) binding.caeBannerLayout.root.visible() else binding.caeBannerLayout.root.gone()
    }
}
