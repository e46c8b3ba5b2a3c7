/*
 * Keeps PermissionsState in a FluxyStore. A RequestPermissionAction starts the platform prompt
 * through the controller and leaves state as it is. A RequestPermissionCompletedAction copies one
 * result into the state. At init, only the location status is read back and dispatched.
 */
package com.peltatia.core.domain.permissions

import com.peltatia.fluxy.FluxyStore

class PermissionsStore(private val controller: PermissionController) : FluxyStore<PermissionsState>() {
    override fun init() {
        val allPermissions = controller.retrieveAllPermission()
        val kind = AppPermissions.LOCATION
        // The !! throws if the controller's map has no location key, but PermissionControllerImpl
        // always includes it.
        dispatch(RequestPermissionCompletedAction(kind, allPermissions[AppPermissions.LOCATION.toString()]!!))
    }

    init {
        reducers + addNew<RequestPermissionAction> { action: RequestPermissionAction ->
            controller.requestPermissions(action.activity, action.permissions)
            state
        }

        reducers + addNew<RequestPermissionCompletedAction> { action: RequestPermissionCompletedAction ->
            selectCopy(action.permission, action.result)?.let {
                asNewState(it)
            }
        }
    }

    private fun selectCopy(permission: AppPermissions, isGranted: Boolean) : PermissionsState? {
        when(permission) {
            AppPermissions.LOCATION -> return state.copy(location = isGranted)
            AppPermissions.CAMERA -> return state.copy(camera = isGranted)
            AppPermissions.READ_STORAGE -> return state.copy(readStorage = isGranted)
            else -> return null
        }
    }
}
