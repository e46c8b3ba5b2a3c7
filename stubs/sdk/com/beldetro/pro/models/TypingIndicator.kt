// Stand-in for the chat SDK, which is not served here: who is typing (or stopped typing) to which
// user or group, as carried by the typing event.
package com.beldetro.pro.models

import org.json.JSONObject

class TypingIndicator(var receiverId: String?, var receiverType: String?) {

    var sender: User? = null
    var metadata: JSONObject? = null
    var typingStatus: String? = null
}
