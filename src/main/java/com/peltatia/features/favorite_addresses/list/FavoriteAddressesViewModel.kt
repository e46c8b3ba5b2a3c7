/*
 * Gives the favourite-address screen its list as LiveData. On creation it collects the user-data
 * store's flow and dispatches a load request. Each successful emission becomes a list of four
 * fixed slots (home, work, school, fitness, in that order) followed by the custom addresses that
 * are not deleted. `delete` only dispatches an action, so the list changes only when the store
 * emits again.
 */
package com.peltatia.features.favorite_addresses.list

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.peltatia.core.base.BaseViewModel
import com.peltatia.core.common.domain.userdata.RequestDeleteFavAddressAction
import com.peltatia.core.common.domain.userdata.RequestGetFavAddressesAction
import com.peltatia.core.common.domain.userdata.UserDataStore
import com.peltatia.core.domain.userdata.AddressHolder
import com.peltatia.core.network.data.AddressType
import com.peltatia.fluxy.Dispatcher
import com.peltatia.fluxy.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FavoriteAddressesViewModel(
    private val userDataStore: UserDataStore,
    private val dispatcher: Dispatcher
) : BaseViewModel() {

    val addressList = MutableLiveData<List<AddressHolder>>()

    init {
        viewModelScope.launch {
            // Collection lasts as long as viewModelScope. Any favouriteAddresses value that is not
            // Result.Success is skipped, so the list posted last stays shown.
            userDataStore.flow(true).collect {
                withContext(Dispatchers.Main) {
                    val favoriteAddresses = it.favoriteAddresses
                    if (favoriteAddresses is Result.Success) {
                        val value = favoriteAddresses.value
                        val list = mutableListOf<AddressHolder>()
                        // Deleted fixed-type slots are replaced by empty placeholders of that type.
                        if (value.home.deletedAt != null) list.add(AddressHolder(type = AddressType.HOME))
                        else list.add(value.home)

                        if (value.work.deletedAt != null) list.add(AddressHolder(type = AddressType.WORK))
                        else list.add(value.work)

                        if (value.school.deletedAt != null) list.add(AddressHolder(type = AddressType.SCHOOL))
                        else list.add(value.school)

                        if (value.fitness.deletedAt != null) list.add(AddressHolder(type = AddressType.FITNESS))
                        else list.add(value.fitness)

                        // Deleted custom entries are dropped rather than replaced, and the rest
                        // keep their order. For example, a deleted home plus two custom entries,
                        // one of them deleted, gives 4 + 1 = 5 rows.
                        list.addAll(value.others.filter { other -> other.deletedAt == null })
                        addressList.postValue(list)
                    }
                }
            }
        }

        // The store's answer arrives through the flow collected above, not as a return value.
        dispatcher.dispatch(RequestGetFavAddressesAction())
    }

    /**
     * `addressList` is not changed here; the row disappears once the store emits data in which the
     * address is marked deleted.
     */
    fun delete(address: AddressHolder) {
        dispatcher.dispatch(RequestDeleteFavAddressAction(address))
    }
}
