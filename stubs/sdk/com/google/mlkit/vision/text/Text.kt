// Stand-in for ML Kit, which is not served here: only the members the app calls.
// The text read from an image, as blocks.
package com.google.mlkit.vision.text

class Text(val textBlocks: List<TextBlock>) {
    class TextBlock(val text: String)
}
