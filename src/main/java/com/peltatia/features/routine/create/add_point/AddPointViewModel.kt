/*
 * Keeps this screen's favourite-address list and permission flag in LiveData, fed by two store
 * subscriptions that start at construction. The user-data store is read once up front. Its flow
 * then keeps the list current and, when armed, hands over a newly saved favourite address.
 * setFavAddress dispatches the save and can arm that handoff through a shared flag.
 * checkPermissions asks the controller to request location access when it is not granted.
 */
package com.peltatia.features.routine.create.add_point

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.peltatia.core.base.BaseViewModel
import com.peltatia.core.common.base.BaseActivity
import com.peltatia.core.common.domain.userdata.RequestSaveFavAddressAction
import com.peltatia.core.common.domain.userdata.UserDataState
import com.peltatia.core.common.domain.userdata.UserDataStore
import com.peltatia.core.domain.permissions.AppPermissions
import com.peltatia.core.domain.permissions.PermissionController
import com.peltatia.core.domain.permissions.PermissionsState
import com.peltatia.core.domain.permissions.PermissionsStore
import com.peltatia.core.domain.userdata.AddressHolder
import com.peltatia.core.domain.userdata.FavoriteAddressHolder
import com.peltatia.fluxy.Dispatcher
import com.peltatia.fluxy.FluxyStore
import com.peltatia.fluxy.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.withContext

class AddPointViewModel(
    private val userDataStore: UserDataStore,
    private val dispatcher: Dispatcher,
    private val permissionController: PermissionController,
    private val permissionsStore: PermissionsStore
) : BaseViewModel() {

    /**
     * Latest favourite-address holder from the store; it stays null until the store reports a
     * Success.
     */
    private var favAddressesHolder: FavoriteAddressHolder? = null
    val listOfFavAddresses : MutableLiveData<List<AddressHolder>> = MutableLiveData()
    val permissionsGranted = MutableLiveData<Boolean>()
    /**
     * Set by setFavAddress and cleared after one newFavoriteAddress Success is posted, so each
     * armed request yields at most one newAddress value.
     */
    private var waitingForNewAddress = false
    val newAddress: MutableLiveData<AddressHolder> = MutableLiveData()

    init {
        // Seeds the list from the current state, so observers get data before the flow first
        // emits.
        userDataStore.state.favoriteAddresses.apply {
            if (this is Result.Success) {
                favAddressesHolder = this.value
                listOfFavAddresses.postValue(this.value.getAllAddresses(true))
            }
        }
        viewModelScope.launch {
            (userDataStore as FluxyStore<*>).flow(true).collect {
                val state = it as UserDataState
                withContext(Dispatchers.Main) {
                    state.favoriteAddresses.apply {
                        if (this is Result.Success) {
                            favAddressesHolder = this.value
                            listOfFavAddresses.postValue(this.value.getAllAddresses(true))
                        }
                    }
                    state.newFavoriteAddress.apply {
                        if (this is Result.Success) {
                            // Without this check, any Success already held in the store, or one
                            // from an unarmed save, would be posted as the new address.
                            if (waitingForNewAddress) {
                                newAddress.postValue(this.value)
                                waitingForNewAddress =false
                            }
                        }
                    }
                }

            }
        }

        viewModelScope.launch {
            (permissionsStore as FluxyStore<*>).flow(true).collect {
                val state = it as PermissionsState
                withContext(Dispatchers.Main) {
                    // Posts only true, and only when both camera and storage are granted, so
                    // observers see nothing until then.
                    if (state.camera && state.readStorage) {
                        permissionsGranted.postValue(true)
                    }
                }

            }
        }
    }

    fun setFavAddress(addressHolder: AddressHolder, waitingForNewAddress:Boolean = false): Job {
        return viewModelScope.launch(Dispatchers.IO){
            // Written before the dispatch, so the flag is already set when the resulting store
            // state arrives.
            this@AddPointViewModel.waitingForNewAddress = waitingForNewAddress
                val action = RequestSaveFavAddressAction(addressHolder)
                dispatcher.dispatch(action)
        }
    }

    fun checkPermissions(activity: BaseActivity): Boolean {
        val permissions =  permissionController.retrieveAllPermission()
        // A missing LOCATION entry counts as not granted.
        val take_pictures = if(permissions.containsKey(AppPermissions.LOCATION.toString())) permissions[AppPermissions.LOCATION.toString()]!! else false
        if (!take_pictures){
            permissionController.requestPermissions(activity, listOfPermissions = listOf(AppPermissions.LOCATION))
        }
        // Returns the state from before any request, so a call that just triggered a request still
        // returns false.
        return take_pictures
    }
}
