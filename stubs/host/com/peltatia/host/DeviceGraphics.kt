/*
 * Part of the host, not of the app: the device's graphics driver, which Robolectric can't load (the
 * platform's EGL is native). The image cropper asks it for the largest texture the GPU takes, to size the
 * pictures it loads; this answers with the size that the cropper itself falls back to when a device
 * can't tell.
 */
package com.peltatia.host

import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@Implements(className = "com.canhub.cropper.BitmapUtils")
class DeviceGraphics {

    @Implementation
    fun getMaxTextureSize(): Int = 2048
}
