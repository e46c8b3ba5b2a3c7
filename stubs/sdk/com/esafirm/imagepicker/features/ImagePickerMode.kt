// Stand-in for the esafirm image picker, which is not served here: only the members the app calls.
package com.esafirm.imagepicker.features

enum class ImagePickerMode {
    /** One image is picked. */
    SINGLE
}
