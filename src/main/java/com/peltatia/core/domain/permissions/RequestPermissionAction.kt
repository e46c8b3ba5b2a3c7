/*
 * Carries the activity and permissions needed to start a platform prompt.
 */
package com.peltatia.core.domain.permissions

import android.app.Activity

import com.peltatia.fluxy.BaseAction

data class RequestPermissionAction(val activity: Activity, val permissions: List<AppPermissions>): BaseAction
