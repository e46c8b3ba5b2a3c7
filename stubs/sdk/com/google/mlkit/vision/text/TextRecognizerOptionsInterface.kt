// Stand-in for ML Kit, which is not served here: only the members the app calls.
package com.google.mlkit.vision.text

interface TextRecognizerOptionsInterface
