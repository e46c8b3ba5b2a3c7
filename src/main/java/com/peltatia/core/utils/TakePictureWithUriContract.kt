package com.peltatia.core.utils

import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts

/**
 * Like TakePicture, but the result also carries the Uri the picture was saved to. The Uri is kept
 * in this instance, so it is lost if the process dies while the camera is open.
 */
class TakePictureWithUriContract : ActivityResultContract<Uri, Pair<Boolean, Uri?>>() {

    private val takePicture = ActivityResultContracts.TakePicture()
    private var imageUri: Uri? = null

    override fun createIntent(context: Context, input: Uri): Intent {
        imageUri = input
        return takePicture.createIntent(context, input)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Pair<Boolean, Uri?> =
        takePicture.parseResult(resultCode, intent) to imageUri
}
