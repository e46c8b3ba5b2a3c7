/*
 * Shows a test screen whose buttons each open one picker fragment inside a container in the
 * layout. onCreateView inflates the binding, and onViewCreated wires five click listeners. Each
 * listener builds a fresh picker and hands it to loadFragment, which adds it to the container
 * through the fragment manager.
 */
package com.peltatia.features.fakes

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.peltatia.core.common.base.BaseFragment
import com.peltatia.core.databinding.FakeLayoutBinding
import com.peltatia.core.features.routine.pickers.amount.BottomAmountPicker
import com.peltatia.features.routine.create.role.RoleSelectorFragment
import com.peltatia.features.routine.create.role.RoleSelectorFragmentArgs
import com.peltatia.features.routine.pickers.seats.BottomAvailableSeatsPicker
import com.peltatia.features.routine.pickers.time.ui.fragments.BottomTimePicker
import com.peltatia.features.routine.pickers.time.ui.fragments.DaySelectorPicker

class FakeTypeOfUserFragment: Fragment() {

    /**
     * Set in onCreateView. The click listeners and loadFragment read it, so they only work once
     * the view has been created.
     */
    private lateinit var binding: FakeLayoutBinding
    private lateinit var inflater: LayoutInflater

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FakeLayoutBinding.inflate(inflater)
        this.inflater = inflater
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.mode.setOnClickListener {
            // The picker reads its navigation arguments, so it gets their defaults here.
            loadFragment(RoleSelectorFragment().apply { arguments = RoleSelectorFragmentArgs().toBundle() })
        }
        binding.price.setOnClickListener {
            loadFragment(BottomAmountPicker())
        }
        binding.seats.setOnClickListener {
            loadFragment(BottomAvailableSeatsPicker())
        }
        binding.days.setOnClickListener {
            loadFragment(DaySelectorPicker())
        }
        binding.time.setOnClickListener {
            loadFragment(BottomTimePicker())
        }
    }

    private fun loadFragment(fragment: BaseFragment) {
        // fragmentManager is null when the fragment is not attached; the safe calls then skip the
        // transaction, and no picker is shown.
        val transaction = fragmentManager?.beginTransaction()
        // Because this uses add rather than replace, each picker stacks over any already in the
        // container, and all of them share the same tag.
        transaction?.add(binding.fragmentContainer.id, fragment, "tag")?.commit()

    }
}
