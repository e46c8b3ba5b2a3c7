// Stand-in for the esafirm image picker, which is not served here: only the members the app calls.
// It opens the system's own picker (ACTION_GET_CONTENT for images) through the Activity Result API
// and hands back what that picker returns.
package com.esafirm.imagepicker.features

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.fragment.app.Fragment
import com.esafirm.imagepicker.model.Image

class ImagePickerLauncher internal constructor(private val launcher: ActivityResultLauncher<ImagePickerConfig>) {

    fun launch(config: ImagePickerConfig) {
        launcher.launch(config)
    }
}

/**
 * Registers the picker on this fragment; [callback] gets the picked images, or an empty list when
 * the user backs out. Like any activity result, it must be registered before the fragment starts.
 */
fun Fragment.registerImagePicker(callback: (List<Image>) -> Unit): ImagePickerLauncher =
    ImagePickerLauncher(registerForActivityResult(PickImageContract()) { uris -> callback(uris.map { Image(it) }) })

private class PickImageContract : ActivityResultContract<ImagePickerConfig, List<Uri>>() {

    override fun createIntent(context: Context, input: ImagePickerConfig): Intent {
        val pick = Intent(Intent.ACTION_GET_CONTENT)
            .setType("image/*")
            .addCategory(Intent.CATEGORY_OPENABLE)
        return Intent.createChooser(pick, input.imageTitle)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): List<Uri> {
        if (resultCode != Activity.RESULT_OK || intent == null) return emptyList()
        val uri = intent.data ?: intent.clipData?.takeIf { it.itemCount > 0 }?.getItemAt(0)?.uri
        return listOfNotNull(uri)
    }
}
