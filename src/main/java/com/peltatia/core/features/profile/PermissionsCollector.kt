/*
 * Watches permission states and posts true to the view model once both camera and storage-read
 * access are granted.
 */
package com.peltatia.core.features.profile

import com.peltatia.core.domain.permissions.PermissionsState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

internal class PermissionsCollector(private val viewModel: PrivateProfileViewModel) :
    FlowCollector<PermissionsState> {

    override suspend fun emit(value: PermissionsState) {
        withContext(Dispatchers.Main) {
            when {
                // Any other combination is ignored, so permissionsGranted is never set back to
                // false here.
                value.camera && value.readStorage -> {
                    viewModel.permissionsGranted.postValue(true)
                }
            }
        }
    }
}
