// Stand-in for the chat SDK's UI kit, which is not served here: the screen listing the logged-in
// user's conversations, one row each (who it is with, and the last message), newest first. The
// list is read again from the chat server whenever the screen resumes, and a tap on a row goes to
// the listener given to setItemClickListener.
package screen

import android.graphics.Typeface
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.beldetro.pro.core.BeldeTro
import com.beldetro.pro.core.ConversationsRequest
import com.beldetro.pro.exceptions.BeldeTroException
import com.beldetro.pro.models.Conversation
import com.beldetro.pro.models.Group
import com.beldetro.pro.models.User
import listeners.OnItemClickListener

class CometChatConversationListScreen : Fragment() {

    private var rows: LinearLayout? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val list = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        rows = list
        return ScrollView(context).apply { addView(list) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        rows = null
    }

    override fun onResume() {
        super.onResume()
        val request = ConversationsRequest.ConversationsRequestBuilder().setLimit(PAGE_SIZE).build()
        fetchAll(request, ArrayList())
    }

    /** Reads page after page until the request gives an empty one, then shows them all. */
    private fun fetchAll(request: ConversationsRequest, loaded: MutableList<Conversation>) {
        request.fetchNext(object : BeldeTro.CallbackListener<List<Conversation>>() {
            override fun onSuccess(result: List<Conversation>) {
                if (result.isEmpty()) {
                    show(loaded)
                } else {
                    loaded.addAll(result)
                    fetchAll(request, loaded)
                }
            }

            override fun onError(e: BeldeTroException) {
                Log.w(TAG, "Conversations could not be loaded: ${e.code} ${e.message}")
                show(loaded)
            }
        })
    }

    private fun show(conversations: List<Conversation>) {
        val list = rows ?: return
        list.removeAllViews()
        conversations.forEachIndexed { position, conversation ->
            list.addView(row(conversation, position))
        }
    }

    private fun row(conversation: Conversation, position: Int): View {
        val context = requireContext()
        val padding = (16 * resources.displayMetrics.density).toInt()
        val title = when (val with = conversation.conversationWith) {
            is User -> with.name ?: with.uid
            is Group -> with.name ?: with.guid
            else -> conversation.conversationId
        }
        val last = conversation.lastMessage
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding / 2, padding, padding / 2)
            addView(TextView(context).apply {
                text = title
                setTypeface(typeface, Typeface.BOLD)
            })
            addView(TextView(context).apply {
                text = last?.let { "${it.sender?.name ?: it.sender?.uid}: ${it.text}" } ?: ""
                maxLines = 1
            })
            setOnClickListener { itemClickListener?.OnItemClick(conversation, position) }
        }
    }

    companion object {
        private const val TAG = "ConversationListScreen"
        private const val PAGE_SIZE = 30

        private var itemClickListener: OnItemClickListener<Conversation?>? = null

        /** The listener for row taps on every conversation list screen. */
        @JvmStatic
        fun setItemClickListener(listener: OnItemClickListener<Conversation?>) {
            itemClickListener = listener
        }
    }
}
