// Stand-in for androidx.core's LinkMovementMethodCompat (only in core 1.13; the build uses 1.9):
// only the member the app calls. It is the platform LinkMovementMethod, shared as one instance.
package androidx.core.text.method

import android.text.method.LinkMovementMethod

class LinkMovementMethodCompat private constructor() : LinkMovementMethod() {

    companion object {
        private val shared by lazy { LinkMovementMethodCompat() }

        @JvmStatic
        fun getInstance(): LinkMovementMethodCompat = shared
    }
}
