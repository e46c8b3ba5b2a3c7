/*
 * Collects a postal code plus one role choice and one goal choice, and submits them to the
 * onboarding shared view model. A text watcher and the two option adapters each call validateUI,
 * which keeps the join button enabled only while all three inputs are present. The join button
 * sends the postal code and the keys of both selected items. Updates from the view model either
 * pop this screen after a success or pass the error to onError.
 */
package com.peltatia.core.features.onboarding.waitingList.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.peltatia.core.base.BaseFragmentNoBottomBar
import com.peltatia.core.common.utils.applyThemeBgColor
import com.peltatia.core.common.utils.getSecondaryColor
import com.peltatia.core.databinding.FragmentWaitingListBinding
import com.peltatia.core.extensions.viewModel
import com.peltatia.core.features.onboarding.OnboardingSharedViewModel
import com.peltatia.core.features.onboarding.waitingList.entities.OnBoardingUIModel
import com.peltatia.core.utils.setOnSingleClickListener
import com.peltatia.features.onboarding.waitingList.entities.WaitingListItems
import com.peltatia.features.onboarding.waitingList.ui.WaitingListOptionsAdapter

class WaitingListFragment : BaseFragmentNoBottomBar() {

    /**
     * Inflated once, on first access, and kept for the fragment's lifetime, so the same root view
     * and EditText are reused if the view is created again.
     */
    private val binding by lazy {
        FragmentWaitingListBinding.inflate(layoutInflater)
    }

    /**
     * Kept so that onViewCreated can detach the previous watcher first; because the EditText is
     * reused, watchers would otherwise pile up and fire validateUI several times per edit.
     */
    private var postalCodeWatcher: TextWatcher? = null

    private val viewModel by viewModel<OnboardingSharedViewModel>()

    /**
     * The adapter invokes this lambda on its own events, and each call re-checks whether the join
     * button may be enabled.
     */
    private val rolOptionAdapter by lazy {
        WaitingListOptionsAdapter(WaitingListItems.roleOptions){
            validateUI()
        }
    }

    private val goalOptionAdapter by lazy {
        WaitingListOptionsAdapter(WaitingListItems.goalOptions){
            validateUI()
        }
    }

    /**
     * Both checks run on every emission, so a single model can trigger navigation and an error at
     * the same time.
     */
    private val waitingListObserver: Observer<OnBoardingUIModel> = Observer {
        if (it.navigateUpWithSuccess == true) {
            findNavController().navigateUp()
        }
        if (it.showError != null) {
            onError(it.showError!!)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            // This runs on a reused binding, so a watcher left from an earlier view creation has
            // to be removed here.
            postalCodeWatcher?.let { editTextPostalCode.removeTextChangedListener(it) }
            val watcher = object : TextWatcher {
                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                }

                // Only the after-change hook does anything, so every completed edit re-validates,
                // including a deletion that empties the field.
                override fun afterTextChanged(s: Editable?) {
                    validateUI()
                }

            }
            postalCodeWatcher = watcher
            editTextPostalCode.addTextChangedListener(watcher)
            selectionRolOptions.adapter = rolOptionAdapter
            selectionGoalOptions.adapter = goalOptionAdapter

            selectionRolOptions.layoutManager = LinearLayoutManager(context)
            selectionGoalOptions.layoutManager = LinearLayoutManager(context)
            setUpObservers()
            buttonJoin.setOnSingleClickListener {
                // Sends the raw postal code text together with the keys of the currently selected
                // role and goal items.
                viewModel.sendWaitingListData(
                    binding.editTextPostalCode.text.toString(),
                    rolOptionAdapter.selectedItem!!.key,
                    goalOptionAdapter.selectedItem!!.key,
                )
            }
        }
    }

    override fun applySecondaryColor() {
        binding.buttonJoin.applyThemeBgColor(
            getSecondaryColor()
        )
    }

    private fun setUpObservers() {
        // Tied to viewLifecycleOwner, so updates stop once the view is destroyed and resume when a
        // new view subscribes.
        viewModel.onBoardingLiveData.observe(
            viewLifecycleOwner,
            waitingListObserver
        )
    }


    /**
     * Example: with a role and a goal selected but an empty postal code, the button is disabled;
     * typing a single character enables it, and clearing either selection disables it again.
     */
    fun validateUI() {
        if (goalOptionAdapter.selectedItem != null && rolOptionAdapter.selectedItem != null && binding.editTextPostalCode.text.isNotEmpty()) {
            binding.buttonJoin.isEnabled = true
        } else {
            binding.buttonJoin.isEnabled = false
        }

    }

}
