/*
 * Handles permissions on Android by passing the enum strings to the platform prompt and checking
 * the status of each known permission against the application context, which is called the same
 * way for every permission.
 */
package com.peltatia.core.domain.permissions

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import java.util.HashMap

class PermissionControllerImpl(private val context: Context): PermissionController {

    override fun requestPermissions(activity: Activity, listOfPermissions: List<AppPermissions>) {
        // The fixed request code 123 is passed back to the activity's permission-result callback.
        ActivityCompat.requestPermissions(activity,listOfPermissions.map { it.toString() }.toTypedArray(), 123)
    }

    override fun retrieveAllPermission() : HashMap<String, Boolean>
    {
        // Every key starts as false, and OTHER is never added, so the map always has exactly three
        // entries.
        val hashMap =  hashMapOf<String, Boolean>(
            Pair(AppPermissions.LOCATION.toString(), false),
            Pair(AppPermissions.CAMERA.toString(), false),
            Pair(AppPermissions.READ_STORAGE.toString(), false),
        )

        hashMap.forEach { (permission, _) ->
            hashMap[permission] =
                ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
        }
        return hashMap
    }
}
