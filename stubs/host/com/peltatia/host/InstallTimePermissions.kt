/*
 * Part of the host, not of the app: a device grants an app's normal permissions (internet, network
 * state, ...) when it installs it, before the app runs; Robolectric grants none on its own. This
 * shadow answers those as granted, as a device would; dangerous ones stay denied until granted.
 */
package com.peltatia.host

import android.Manifest
import android.content.pm.PackageManager
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowContextImpl

@Implements(className = ShadowContextImpl.CLASS_NAME, isInAndroidSdk = false)
class InstallTimePermissions : ShadowContextImpl() {

    @Implementation
    override fun checkCallingOrSelfPermission(permission: String): Int =
        if (permission in NORMAL) PackageManager.PERMISSION_GRANTED else super.checkCallingOrSelfPermission(permission)

    @Implementation
    override fun checkPermission(permission: String, pid: Int, uid: Int): Int =
        if (permission in NORMAL) PackageManager.PERMISSION_GRANTED else super.checkPermission(permission, pid, uid)

    private companion object {
        val NORMAL = setOf(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.FOREGROUND_SERVICE)
    }
}
