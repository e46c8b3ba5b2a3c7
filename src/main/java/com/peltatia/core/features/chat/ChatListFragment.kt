/*
 * Hosts the conversation list and navigates to a conversation screen for a tapped row or for a
 * value the view model publishes on chatUser. The floating button only asks the view model for
 * user info, and any navigation from it happens in the chatUser observer registered in onCreate.
 * The binding is assigned in onCreateView and read in onViewCreated. System back finishes the
 * activity, while the optional toolbar arrow pops the navigation back stack.
 */
package com.peltatia.core.features.chat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.addCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.findNavController

import com.beldetro.pro.models.Conversation
import com.beldetro.pro.models.Group
import com.beldetro.pro.models.User
import com.peltatia.core.R
import com.peltatia.core.common.base.BaseFragmentWithBottomBar
import com.peltatia.core.common.extensions.PreferenceUtils
import com.peltatia.core.databinding.FragmentChatListBinding
import com.peltatia.core.extensions.viewModel
import com.peltatia.features.chat.ChatViewModel
import com.peltatia.fluxy.Result

import listeners.OnItemClickListener

import screen.CometChatConversationListScreen

class ChatListFragment : BaseFragmentWithBottomBar() {

    val viewModel: ChatViewModel by viewModel()
    private lateinit var binding: FragmentChatListBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back press closes the whole activity instead of returning to an earlier fragment.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            requireActivity().finish()
        }
        // The observer is registered once per fragment instance, with the fragment itself as
        // lifecycle owner.
        viewModel.chatUser.observe(this) {
            // Each emission first hides any loading indicator, so only a Loading state leaves it
            // showing, and Empty and Failure change nothing else.
            cancelLoading()
            when (it) {
                is Result.Empty -> run { }
                is Result.Failure -> run { }
                is Result.Loading -> run { loading() }
                is Result.Success -> run { openChat(it.value) }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ConstraintLayout {
        binding = FragmentChatListBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbarLayout.toolbar.title = getString(R.string.title_conversations)
        // The listener is set through the screen type rather than through a view held by this
        // fragment.
        CometChatConversationListScreen.setItemClickListener(object :
            OnItemClickListener<Conversation?>() {
            override fun OnItemClick(conversation: Conversation?, position: Int) {
                conversation?.let {
                    // A null conversation is ignored, and any partner that is not a Group is cast
                    // to User.
                    if (it.conversationWith is Group) {
                        openChat(it.conversationWith as Group)
                    } else {
                        openChat(it.conversationWith as User)
                    }
                }
            }
        })
        binding.efabFake.setOnClickListener {
            viewModel.getUserInfo()
        }
        context?.let {
            // The back arrow is shown only when hoop mode is off.
            if (!PreferenceUtils(it).getHoopMode()) {
                binding.toolbarLayout.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp)
                binding.toolbarLayout.toolbar.setNavigationOnClickListener {
                    findNavController().popBackStack()
                }
            }
        }
    }

    /**
     * For example, guid "1234" gives 1234 and "g12" gives 0. "99999999999" is all digits but too
     * large for an Int, so toIntOrNull returns null and the value is also 0.
     */
    private fun openChat(group: Group) {
        // Numeric group ids are passed on as an int, anything else as 0
        val action =
            ChatListFragmentDirections.actionChatListFragmentToChatConversationFragment(
                group.icon,
                group.name,
                group.guid,
                "group",
                null,
                if (!group.guid.isNullOrEmpty() && group.guid.all { Character.isDigit(it) }) (group.guid.toIntOrNull() ?: 0) else 0
            )
        findNavController().navigate(action)
    }

    /**
     * Unlike the group route, this passes the user's status. For example, uid "42" gives 42 and
     * "u42" gives 0.
     */
    private fun openChat(user: User) {
        // Numeric user ids are passed on as an int, anything else as 0
        val action =
            ChatListFragmentDirections.actionChatListFragmentToChatConversationFragment(
                user.avatar,
                user.name,
                user.uid,
                "user",
                user.status,
                if (!user.uid.isNullOrEmpty() && user.uid.all { Character.isDigit(it) }) (user.uid.toIntOrNull() ?: 0) else 0
            )
        findNavController().navigate(action)
    }
}
