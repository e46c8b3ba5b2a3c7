package com.peltatia.core.base

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel

abstract class BaseViewModel : ViewModel() {

    /**
     * True when the camera permission is already granted; it never asks for it.
     */
    fun checkCameraPermission(context: Context): Boolean =
        ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
}
