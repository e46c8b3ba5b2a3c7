// Stand-in for the chat SDK's UI kit, which is not served here: the screen of one conversation.
// Its arguments name the other side ("uid" for a user or "guid" for a group, with "name" and
// "status" shown in the header); it lists the messages exchanged, oldest first, and sends what is
// typed when Send is pressed. A tap on the header calls the lambda the screen was made with.
package screen.messagelist

import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.beldetro.pro.core.BeldeTro
import com.beldetro.pro.exceptions.BeldeTroException
import com.beldetro.pro.models.TextMessage

class CometChatMessageScreen(private val onHeaderClick: () -> Unit) : Fragment() {

    /** For the fragment manager, which recreates fragments through a constructor without arguments. */
    constructor() : this({})

    private var scroll: ScrollView? = null
    private var rows: LinearLayout? = null

    private val receiverId: String?
        get() = arguments?.getString("uid") ?: arguments?.getString("guid")

    private val receiverType: String
        get() = if (arguments?.getString("uid") != null) BeldeTro.RECEIVER_TYPE_USER else BeldeTro.RECEIVER_TYPE_GROUP

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val padding = (16 * resources.displayMetrics.density).toInt()
        val header = TextView(context).apply {
            text = listOfNotNull(arguments?.getString("name"), arguments?.getString("status")).joinToString("\n")
            setPadding(padding, padding, padding, padding)
            setOnClickListener { onHeaderClick() }
        }
        val list = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, 0, padding, 0)
        }
        val listScroll = ScrollView(context).apply { addView(list) }
        val input = EditText(context).apply {
            hint = "Message"
            contentDescription = "Message"
        }
        val send = Button(context).apply {
            text = "Send"
            setOnClickListener { send(input) }
        }
        val composer = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            addView(input, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            addView(send)
        }
        rows = list
        scroll = listScroll
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            addView(header)
            addView(listScroll, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(composer)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        rows = null
        scroll = null
    }

    override fun onResume() {
        super.onResume()
        val id = receiverId ?: return
        BeldeTro.fetchMessages(id, receiverType, object : BeldeTro.CallbackListener<List<TextMessage>>() {
            override fun onSuccess(result: List<TextMessage>) {
                rows?.removeAllViews()
                result.forEach { addRow(it) }
            }

            override fun onError(e: BeldeTroException) {
                Log.w(TAG, "Messages could not be loaded: ${e.code} ${e.message}")
            }
        })
    }

    private fun send(input: EditText) {
        val id = receiverId ?: return
        val text = input.text.toString().trim()
        if (text.isEmpty()) return
        BeldeTro.sendMessage(TextMessage(id, text, receiverType), object : BeldeTro.CallbackListener<TextMessage>() {
            override fun onSuccess(result: TextMessage) {
                input.text.clear()
                addRow(result)
            }

            override fun onError(e: BeldeTroException) {
                context?.let { Toast.makeText(it, e.message, Toast.LENGTH_SHORT).show() }
            }
        })
    }

    /** Own messages sit on the right, the others' on the left with the sender's name. */
    private fun addRow(message: TextMessage) {
        val list = rows ?: return
        val own = message.sender?.uid == BeldeTro.getLoggedInUser()?.uid
        list.addView(TextView(list.context).apply {
            text = if (own) message.text else "${message.sender?.name ?: message.sender?.uid}: ${message.text}"
            gravity = if (own) Gravity.END else Gravity.START
            setPadding(0, 8, 0, 8)
        }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        scroll?.post { scroll?.fullScroll(View.FOCUS_DOWN) }
    }

    companion object {
        private const val TAG = "MessageScreen"
    }
}
