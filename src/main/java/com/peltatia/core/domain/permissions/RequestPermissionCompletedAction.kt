/*
 * Reports one permission's result, and the string constructor turns Android permission names into
 * enum values, with unknown names becoming OTHER.
 */
package com.peltatia.core.domain.permissions

import com.peltatia.fluxy.BaseAction

data class RequestPermissionCompletedAction(val permission: AppPermissions, val result: Boolean) : BaseAction {
    constructor(permission_name: String, result: Boolean) : this(
        AppPermissions.getValueOf(permission_name), result)
}
