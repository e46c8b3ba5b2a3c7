/*
 * Declares how permission prompts are started and how current grant statuses are read back.
 */
package com.peltatia.core.domain.permissions

import android.app.Activity

import java.util.HashMap

interface PermissionController {
    fun requestPermissions(activity: Activity, listOfPermissions: List<AppPermissions>)
    fun retrieveAllPermission() : HashMap<String, Boolean>
}
