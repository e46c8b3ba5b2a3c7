// Stand-in for ML Kit, which is not served here: only the members the app calls.
// A face found on an image, by its bounding box in image pixels.
package com.google.mlkit.vision.face

import android.graphics.Rect

class Face(val boundingBox: Rect)
