// Stand-in for the esafirm image picker, which is not served here: only the members the app calls.
package com.esafirm.imagepicker.features

/**
 * How the picker is shown. The system picker used here shows [imageTitle] as its title; it has no
 * folder view, camera tile or done button, so [isFolderMode], [folderTitle], [doneButtonText] and
 * [isShowCamera] are only kept.
 */
class ImagePickerConfig internal constructor() {
    var mode: ImagePickerMode = ImagePickerMode.SINGLE
    var returnMode: ReturnMode = ReturnMode.ALL
    var isFolderMode: Boolean = false
    var folderTitle: String? = null
    var imageTitle: String? = null
    var doneButtonText: String? = null
    var isShowCamera: Boolean = false
}

/** A config with the defaults above, changed by [builder]. */
fun ImagePickerConfig(builder: ImagePickerConfig.() -> Unit): ImagePickerConfig =
    ImagePickerConfig().apply(builder)
