/*
 * Runs the onboarding landing screen: a bottom sheet offers phone, Microsoft, Facebook and Google
 * sign-in, and the result of a session check decides where the user goes next. Phone and Microsoft
 * buttons navigate straight away. Facebook and Google go through a SocialAuthProvider, whose
 * profile is exchanged for a session by the view model. The view model's hasSession LiveData
 * drives all further navigation and loading feedback. onCreateView must run first, because it sets
 * the binding and the shared view model that later callbacks use.
 */
package com.peltatia.core.features.onboarding.landing

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.peltatia.core.R
import com.peltatia.core.auth_providers.FacebookAuth
import com.peltatia.core.auth_providers.SocialAuthProvider
import com.peltatia.core.base.BaseFragmentNoBottomBar
import com.peltatia.core.common.auth_providers.GoogleAuth
import com.peltatia.core.databinding.FragmentOnboardingMapBinding
import com.peltatia.core.extensions.viewModel
import com.peltatia.core.features.main.MainHoopActivity
import com.peltatia.core.features.onboarding.OnboardingSharedViewModel
import com.peltatia.features.onboarding.landing.LandingViewModel
import com.peltatia.fluxy.Result
import retrofit2.HttpException

class LandingFragment : BaseFragmentNoBottomBar() {

    /**
     * Becomes true once a social provider returns a profile, and is passed to the home destination
     * as a navigation argument.
     */
    private var isSocialLogin = false
    private val viewModel: LandingViewModel by viewModel()
    private lateinit var binding: FragmentOnboardingMapBinding
    private lateinit var sheetBehavior: BottomSheetBehavior<View>
    private lateinit var sharedViewModel: OnboardingSharedViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The host activity must be a MainHoopActivity, or this cast throws a ClassCastException.
        sharedViewModel = (activity as MainHoopActivity).viewModel
        binding = FragmentOnboardingMapBinding.inflate(inflater)
        return binding.root
    }

    /**
     * Sends true to home and false to the phone number screen. It navigates only while the current
     * destination is the map, because an action that is not reachable from another destination
     * would throw.
     */
    private fun goToNextScreen(logIn: Boolean) {
        viewModel.cleanSesion()
        if (logIn) {
            val directions = LandingFragmentDirections.actionMapToHomeFragment(isSocialLogin)
            if (findNavController().currentDestination!!.id == R.id.map) {
                findNavController().navigate(directions)
            }
        } else {
            if (findNavController().currentDestination!!.id == R.id.map) {
                findNavController().navigate(R.id.action_map_to_phoneNumberFragment)
            }
        }
        // Resets hasSession to Empty, which the observer ignores, so a re-delivered Success cannot
        // navigate a second time when the fragment observes again.
        viewModel.hasSession.postValue(Result.Empty())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every non-loading result first cancels the loading indicator, then Success, Loading,
        // Failure and Empty are handled in that order.
        viewModel.hasSession.observe(viewLifecycleOwner) { result ->
            val loading = result is Result.Loading
            if (loading.not()) {
                cancelLoading()
            }
            if (result is Result.Success) {
                goToNextScreen(result.value)
                return@observe
            }
            if (loading) {
                loading()
                return@observe
            }
            if (result is Result.Failure) {
                val exception = result.exception
                if (exception is HttpException) {
                    // A 400 is treated like "no session" and leads to the phone number screen. A
                    // 422 ends with no message once loading is cancelled. Any other code shows the
                    // HTTP message.
                    when (exception.code()) {
                        400 -> {
                            goToNextScreen(false)
                            return@observe
                        }
                        422 -> {
                            // 422 is ignored here
                            return@observe
                        }
                        else -> {
                            onError(exception.message(), result, this)
                            return@observe
                        }
                    }
                }
                // Non-HTTP failures show the exception message, or an empty string when there is
                // none.
                onError(exception?.message ?: "", result, this)
                return@observe
            }
            if (result is Result.Empty) {
                return@observe
            }
        }
        // The callback turns a hidden sheet back into a collapsed one, so the user cannot dismiss
        // the sign-in options.
        sheetBehavior = BottomSheetBehavior.from(binding.bottomSheet.root)
        sheetBehavior.addBottomSheetCallback(object :
            BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    sheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // h is how far the sheet has risen beyond its full extent. For example, with a
                // parent 2000 tall and a sheet 800 tall at top 1200, h is 0 and the padding is
                // exactly peekHeight. At top 1000, h is 200 and the padding grows by 200.
                val h = binding.mapParent.height - bottomSheet.height - bottomSheet.top
                binding.mainData.setPadding(0, 0, 0, h + sheetBehavior.peekHeight)
            }
        })
        binding.bottomSheet.btSignInPhone.setOnClickListener {
            findNavController().navigate(R.id.action_map_to_countrySelectorFragment)
        }
        binding.bottomSheet.btSignInMicrosoft.setOnClickListener {
            findNavController().navigate(R.id.action_map_to_institutionSelectorFragment)
        }
        binding.bottomSheet.btSignInFacebook.setOnClickListener {
            socialSignIn(FacebookAuth(this))
        }
        binding.bottomSheet.btSignInGoogle.setOnClickListener {
            socialSignIn(GoogleAuth(requireContext(), this))
        }
    }

    /**
     * The provider is kept in the view model, which forwards activity results to it. Its profile
     * is shared for sign-up and then exchanged for a session; hasSession reacts to the outcome.
     */
    private fun socialSignIn(provider: SocialAuthProvider) {
        // The provider is stored before signIn, so activity results arriving during sign-in can
        // reach it.
        viewModel.socialAuthProvider = provider
        provider.userInfo.observe(viewLifecycleOwner) { result ->
            if (result !is Result.Loading) cancelLoading()
            when (result) {
                is Result.Loading -> loading()
                is Result.Success -> {
                    isSocialLogin = true
                    sharedViewModel.info = result.value
                    viewModel.loginWithToken(result.value)
                }
                is Result.Failure -> onError(result.exception?.message ?: "", result, this)
                is Result.Empty -> {}
            }
        }
        // Sign-in starts only after the observer is attached, so no result is missed.
        provider.signIn()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the sheet animates in again each time the screen returns.
        showLoginMethods()
    }

    private fun showLoginMethods() {
        // Hides the sheet, then collapses it after 1000 ms on the main looper.
        sheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        Handler().postDelayed({
            sheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }, 1000)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards activity results to the view model.
        viewModel.onActivityResult(requestCode, resultCode, data)
    }
}
