// Stand-in for ML Kit, which is not served here: only the members the app calls.
// There is no text recognition here: every image answers a Text with no blocks.
package com.google.mlkit.vision.text

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.common.InputImage

class TextRecognizer internal constructor(val options: TextRecognizerOptionsInterface) {
    fun process(image: InputImage): Task<Text> = Tasks.forResult(Text(emptyList()))

    /** Nothing is held between calls: there is nothing to release. */
    fun close() {}
}
