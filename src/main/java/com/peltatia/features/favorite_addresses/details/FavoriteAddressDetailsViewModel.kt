/*
 * Backs the favorite-address details screen by turning two store flows into LiveData. Both
 * collectors start in init, run in viewModelScope and stop when the model is cleared. setAddress
 * dispatches an action and returns nothing, and data then reflects whatever the user data store
 * emits next. checkPermissions reads location permission state directly and may trigger a request.
 */
package com.peltatia.features.favorite_addresses.details

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.peltatia.core.base.BaseViewModel
import com.peltatia.core.common.base.BaseActivity
import com.peltatia.core.common.domain.userdata.RequestSaveFavAddressAction
import com.peltatia.core.common.domain.userdata.UserDataStore
import com.peltatia.core.domain.permissions.AppPermissions
import com.peltatia.core.domain.permissions.PermissionController
import com.peltatia.core.domain.permissions.PermissionsStore
import com.peltatia.core.domain.userdata.AddressHolder
import com.peltatia.fluxy.Dispatcher
import com.peltatia.fluxy.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FavoriteAddressDetailsViewModel(
        private val dispatcher: Dispatcher,
        private val userDataStore: UserDataStore,
        private val permissionController: PermissionController,
        private val permissionsStore: PermissionsStore) : BaseViewModel() {


    /**
     * Only the status of favoriteAddresses is forwarded; any payload is replaced by Unit.
     */
    val data: MutableLiveData<Result<Unit>> = MutableLiveData()

    /**
     * This is only ever posted true, never false, so it stays unset until both permissions are
     * seen granted.
     */
    val permissionsGranted: MutableLiveData<Boolean> = MutableLiveData()

    init {
        viewModelScope.launch {
            userDataStore.flow(false).collect {
                // postValue queues the update, so rapid emissions may be merged and observers see
                // only the latest.
                withContext(Dispatchers.Main) {
                    when (it.favoriteAddresses) {
                        is Result.Success -> data.postValue(Result.Success(Unit))
                        is Result.Loading -> data.postValue(Result.Loading())
                        is Result.Failure -> data.postValue(Result.Failure())
                        is Result.Empty -> data.postValue(Result.Empty())
                    }
                }
            }
        }

        viewModelScope.launch {
            permissionsStore.flow(true).collect {
                withContext(Dispatchers.Main) {
                    // Both camera and readStorage must be true; a later revocation posts nothing.
                    if (it.camera && it.readStorage) {
                        permissionsGranted.postValue(true)
                    }
                }
            }
        }
    }

    fun setAddress(address: AddressHolder) {
        dispatcher.dispatch(RequestSaveFavAddressAction(address))
    }

    fun checkPermissions(activity: BaseActivity): Boolean {
        val permissions = permissionController.retrieveAllPermission()
        // A missing LOCATION entry counts as not granted. For example, an empty map gives false,
        // issues a request and returns false.
        val isGranted = if (permissions.containsKey(AppPermissions.LOCATION.toString()))
            permissions[AppPermissions.LOCATION.toString()]!!
        else
            false

        // The result reflects the state before any request, so the outcome of a request is not
        // returned here.
        if (!isGranted)
            permissionController.requestPermissions(activity, listOf(AppPermissions.LOCATION))

        return isGranted
    }

}
