/*
 * Shows a user's profile fields from the view model's data stream, with buttons that open
 * favourite addresses or the routine screen, or log out and go to the map. onCreateView inflates
 * the view, records analytics and overrides back. onViewCreated runs after it and relies on that
 * binding to attach the click listeners and the observer.
 */
package com.peltatia.features.fake_home

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.addCallback
import androidx.navigation.fragment.findNavController

import com.peltatia.core.R
import com.peltatia.core.common.base.BaseFragmentWithBottomBar
import com.peltatia.core.common.domain.analytics.TrackInteractionEvent
import com.peltatia.core.common.domain.analytics.TrackViewScreen
import com.peltatia.core.databinding.FragmentFakeHomeBinding
import com.peltatia.core.domain.analytics.typeOfEvents.ScreenViewEvent
import com.peltatia.core.domain.analytics.typeOfEvents.TestInteractionEvent
import com.peltatia.core.extensions.viewModel
import com.peltatia.fluxy.Dispatcher
import com.peltatia.fluxy.Result

import org.kodein.di.generic.instance

class FakeHomeFragment : BaseFragmentWithBottomBar() {
    private val viewModel: FakeHomeViewModel by viewModel()

    private lateinit var binding: FragmentFakeHomeBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Resolved through Kodein on first access, which is the next line; both tracking actions
        // are dispatched every time the view is recreated.
        val dispatcher: Dispatcher by instance()
        dispatcher.dispatch(TrackViewScreen(ScreenViewEvent.HOME))
        dispatcher.dispatch(TrackInteractionEvent(TestInteractionEvent("Prueba")))
        // Bound to this fragment's lifecycle, so while it is active, back finishes the whole
        // activity instead of popping the navigation stack.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            requireActivity().finish()
        }
        // Must be assigned before onViewCreated, which reads the lateinit binding.
        binding = FragmentFakeHomeBinding.inflate(inflater)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.favAddresses.setOnClickListener {
            findNavController().navigate(R.id.action_homeFragment_to_favoriteAddressesFragment)
        }
        binding.routine.setOnClickListener {
            findNavController().navigate(R.id.action_fakeHomeFragment_to_routine)
        }
        binding.btLogout.setOnClickListener {
            // Navigation follows at once, without waiting on any result of the logout.
            viewModel.logout(this)
            findNavController().navigate(R.id.action_homeFragment_to_map)
        }
        viewModel.data.observe(viewLifecycleOwner) { result ->
            if (result !is Result.Loading) {
                cancelLoading()
            }
            when (result) {
                is Result.Success -> {
                    val userDataHolder = result.value
                    binding.clParent.visibility = View.VISIBLE
                    binding.tvId.text = "Id: ${userDataHolder.id}"
                    binding.tvName.text = "Name: ${userDataHolder.name}"
                    binding.tvSurname.text = "Surname: ${userDataHolder.surname}"
                    binding.tvBirthday.text = "Birthday: ${userDataHolder.birthday}"
                    binding.tvEmail.text = "Email: ${userDataHolder.email}"
                    binding.tvPhoneNumber.text = "Phone: ${userDataHolder.phoneNumber}"
                    binding.tvGender.text = "Gender: ${userDataHolder.gender}"
                    // The avatar is only loaded when a URL is present; otherwise the image view is
                    // left untouched.
                    userDataHolder.avatarUrl?.let {
                        binding.rivProfileImage.uploadAvatar(Uri.parse(it))
                    }

                }
                is Result.Loading -> loading()
                is Result.Failure -> onError(result.exception?.message ?: "", result, this)
                is Result.Empty -> Unit
            }
        }
    }
}
