/*
 * Shows the user's referral code and lets them share it through an Android send intent or open the
 * Intercom help center. When the view is created it asks the view model for the code and observes
 * userCodeSuccess. Loading shows the loading indicator. Success fills the code text, enables the
 * share button and keeps the code in userCode. Failure goes to the base class error handlers. The
 * share click reads that kept code. Back presses navigate up while the view exists and finish the
 * activity otherwise.
 */
package com.peltatia.features.referral_system

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import com.peltatia.core.R
import com.peltatia.core.base.BaseFragmentNoBottomBar
import com.peltatia.core.common.utils.applyThemeTextColor
import com.peltatia.core.common.utils.getSecondaryColor
import com.peltatia.core.databinding.FragmentFriendReferralBinding
import com.peltatia.core.extensions.viewModel
import com.peltatia.fluxy.Result
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.IntercomSpace
import java.net.UnknownHostException
import retrofit2.HttpException

class FriendReferralFragment : BaseFragmentNoBottomBar() {
    /**
     * Inflated lazily once per fragment instance, so every onCreateView call returns the same view
     * tree.
     */
    private val binding by lazy { FragmentFriendReferralBinding.inflate(layoutInflater) }
    private val viewModel: FriendReferralViewModel by viewModel()

    /**
     * Set only by a Success result; the share click reads it for both the shared text and the
     * tracking call.
     */
    private var userCode: String? = null

    companion object {
        const val INTENT_SEND_TYPE = "text/plain"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tied to the fragment lifecycle, this finishes the activity; the view-scoped callback
        // added later in setupToolbar takes precedence while the view exists.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            requireActivity().finish()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()

        viewModel.getUserCode()

        viewModel.userCodeSuccess.observe(viewLifecycleOwner) { result ->
            if (result !is Result.Loading) cancelLoading()
            when (result) {
                is Result.Loading -> loading()
                is Result.Success -> {
                    binding.tvUserCode.text = result.value
                    binding.tvUserCode.visibility = View.VISIBLE

                    binding.btShareUserCode.isEnabled = true

                    userCode = result.value
                }
                is Result.Failure -> {
                    val exception = result.exception
                    // HttpException.message() is the HTTP status message; a missing host counts as
                    // a network problem; other errors fall back to their message or an empty
                    // string.
                    when (exception) {
                        is HttpException -> onError(exception.message(), result, this)
                        is UnknownHostException -> onNetworkError()
                        else -> onError(exception?.message ?: "", result, this)
                    }
                }
                else -> {}
            }
        }

        binding.btShareUserCode.setOnClickListener {
            viewModel.trackShareCodeClicked(userCode)

            val sendIntent = Intent().apply {
                action = Intent.ACTION_SEND
                // For example, a template "Join with {{userCode}}" and the code "AB12" give "Join
                // with AB12".
                putExtra(
                    Intent.EXTRA_TEXT,
                    getString(R.string.friend_referral_invitation_text)
                        .replace("{{userCode}}", userCode.toString()),
                )
                // The plain-text type lets any app that accepts shared text handle the send.
                type = INTENT_SEND_TYPE
            }
            startActivity(sendIntent)
        }

        binding.btKnowMoreAmbassador.setOnClickListener {
            Intercom.client().present(IntercomSpace.HelpCenter)
        }
    }

    private fun setupToolbar() {
        NavigationUI.setupWithNavController(
            binding.includedToolbar.toolbar,
            findNavController(),
            AppBarConfiguration.Builder()
                .build()
        )
        binding.includedToolbar.toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            findNavController().navigateUp()
        }
    }

    /**
     * Tints the text of both buttons with the secondary colour supplied by the base class.
     */
    override fun applySecondaryColor() {
        val secondaryColor = getSecondaryColor()

        binding.apply {
            btShareUserCode.applyThemeTextColor(secondaryColor)
            btKnowMoreAmbassador.applyThemeTextColor(secondaryColor)
        }
    }
}
