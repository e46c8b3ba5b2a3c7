/*
 * Displays a view-bound layout. Once the view exists, it calls the base class's cancelLoading and
 * wires btEnd to navigate to the home destination. onCreateView must run before onViewCreated
 * because onViewCreated reads the binding that onCreateView assigns.
 */
package com.peltatia.features.trip_details.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.peltatia.core.base.BaseFragmentNoBottomBar
import com.peltatia.core.databinding.FragmentVerificationPendingBinding
import com.peltatia.core.utils.setOnSingleClickListener

class VerificationPendingFragment : BaseFragmentNoBottomBar() {
    /**
     * Assigned in onCreateView, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentVerificationPendingBinding
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentVerificationPendingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        cancelLoading()

        binding.btEnd.setOnSingleClickListener {
            // No argument is passed, so the home destination receives needRefreshUserInfo as
            // false.
            findNavController().navigate(
                VerificationPendingFragmentDirections.actionVerificationPendingFragmentToHomeFragment()
            )

        }
    }
}
