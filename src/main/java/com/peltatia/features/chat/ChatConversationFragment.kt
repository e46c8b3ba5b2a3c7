/*
 * Hosts a CometChatMessageScreen inside this fragment's chatFrame container and rebuilds it from
 * the navigation arguments on every resume. loadChat copies the incoming arguments into a new
 * Bundle, sets it on the single chatFragment instance and replaces the container contents through
 * parentFragmentManager. onStop removes that same instance, so each stop/resume cycle detaches and
 * then re-adds it. The callback given to the chat screen reads hoopUserId from this fragment's
 * arguments and navigates to the public profile with it.
 */
package com.peltatia.features.chat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.findNavController
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.peltatia.core.base.BaseFragmentNoBottomBar
import com.peltatia.core.databinding.FragmentChatConversationBinding
import com.peltatia.core.extensions.viewModel
import screen.messagelist.CometChatMessageScreen

class ChatConversationFragment : BaseFragmentNoBottomBar() {
    private lateinit var binding: FragmentChatConversationBinding
    val viewModel: ChatViewModel by viewModel()
    /**
     * One instance lives as long as this fragment, so onStop removes exactly the screen that
     * loadChat added. A missing hoopUserId key makes getInt return 0, and 0 is then the profile id
     * passed to navigation.
     */
    private val chatFragment = CometChatMessageScreen {
        arguments?.let {
            val uid = it.getString("uid")
            val userId = it.getInt("hoopUserId")
            findNavController().navigate(ChatConversationFragmentDirections.actionChatConversationFragmentToPublicProfile(userId))
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ConstraintLayout {
        binding = FragmentChatConversationBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        loadChat()
    }

    override fun onStop() {
        super.onStop()
        // Failures during the remove transaction are reported to Crashlytics instead of crashing
        // the stop.
        try {
            parentFragmentManager.beginTransaction().apply {
                remove(chatFragment)
                commit()
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Runs from onResume, so the bundle is rebuilt from the current arguments each time the
     * fragment comes back to the foreground.
     */
    private fun loadChat() {
        val bundle = Bundle()
        bundle.putString("avatar", arguments?.getString("avatar"))
        bundle.putString("name", arguments?.getString("name"))
        bundle.putString("status", arguments?.getString("status"))
        bundle.putString("type", arguments?.getString("type"))
        // The same "uid" argument is stored under "uid" for type "user" and under "guid" for type
        // "group". For any other type, or a null type, neither key is set.
        if (arguments?.getString("type") == "user") {
            bundle.putString("uid", arguments?.getString("uid"))
        } else if (arguments?.getString("type") == "group") {
            bundle.putString("guid", arguments?.getString("uid"))
        }
        chatFragment.arguments = bundle
        parentFragmentManager.beginTransaction().apply {
            replace(binding.chatFrame.id, chatFragment)
            commit()
        }
    }
}
