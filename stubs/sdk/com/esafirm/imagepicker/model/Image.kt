// Stand-in for the esafirm image picker, which is not served here: only the members the app calls.
package com.esafirm.imagepicker.model

import android.net.Uri

/**
 * One picked image. The system picker hands back a URI; [path] is the file path for a file URI
 * and otherwise the URI's own text, since a content URI has no file path.
 */
class Image(val uri: Uri) {
    val path: String = if (uri.scheme == "file") uri.path ?: uri.toString() else uri.toString()
}
