/*
 * Loads the user's first vehicle and owner flag, and saves a vehicle, through use cases on the IO
 * dispatcher. Each outcome is published as a new VehicleDataUIModel. Each public method launches
 * in viewModelScope and reads only the last value its use-case flow emits. It passes that value to
 * emitUIModel, which switches to Main before setting the LiveData. Each emission fills one field
 * and leaves the others null.
 */
package com.peltatia.features.profile.bottomsheets

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.peltatia.core.common.domain.usecases.GetUserUseCase
import com.peltatia.core.common.extensions.emptyString
import com.peltatia.core.domain.usecases.GetVehiclesUseCase
import com.peltatia.core.domain.usecases.SaveVehicleUseCase
import com.peltatia.core.network.data.Vehicle

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.lastOrNull

class VehicleDataBottomSheetViewModel(
    private val getUserUseCase: GetUserUseCase,
    private val getVehiclesUseCase: GetVehiclesUseCase,
    private val saveVehicleUseCase: SaveVehicleUseCase,
) : ViewModel() {

    private val _vehicleDataLiveData = MutableLiveData<VehicleDataUIModel>()
    val vehicleDataLiveData: MutableLiveData<VehicleDataUIModel> = _vehicleDataLiveData

    /**
     * An empty vehicle list emits null vehicle data rather than an error.
     */
    fun getVehicle(): Job = viewModelScope.launch(Dispatchers.IO) {
        getVehiclesUseCase().lastOrNull()
            ?.onSuccess { emitUIModel(showVehicleData = it.firstOrNull()) }
            ?.onFailure {
                emitUIModel(
                    showError = it.localizedMessage ?: it.message.orEmpty()
                )
            } ?: run {
            emitUIModel(
                showError = emptyString()
            )
        }
    }

    fun getUser(): Job = viewModelScope.launch(Dispatchers.IO) {
        // A null isVehicleOwner is shown as not an owner.
        getUserUseCase().lastOrNull()
            ?.onSuccess { emitUIModel(showIsVehicleOwnerData = it.isVehicleOwner == true) }
            ?.onFailure {
                emitUIModel(
                    showError = it.localizedMessage ?: it.message.orEmpty()
                )
            } ?: run {
            emitUIModel(
                showError = emptyString()
            )
        }
    }

    fun saveVehicle(
        model: String?,
        plate: String?,
        color: String?,
        sticker: String?,
        vehicleOwner: Boolean,
    ): Job = viewModelScope.launch(Dispatchers.IO) {
        // The first argument is always passed as null.
        val result =
            saveVehicleUseCase(null, model, plate, color, sticker, vehicleOwner)
                .lastOrNull()
        // A failed result and a flow that emits nothing both report false, and no error text is
        // emitted for either.
        emitUIModel(showVehicleSaved = result?.isSuccess == true)
    }

    /**
     * Each call replaces the whole model, so fields from earlier emissions are cleared; the Main
     * switch is needed because LiveData.value may only be set on the main thread.
     */
    private suspend fun emitUIModel(
        showVehicleData: Vehicle? = null,
        showIsVehicleOwnerData: Boolean? = null,
        showVehicleSaved: Boolean? = null,
        showError: String? = null,
    ) = withContext(Dispatchers.Main) {
        _vehicleDataLiveData.value = VehicleDataUIModel(
            showVehicleData = showVehicleData,
            showIsVehicleOwnerData = showIsVehicleOwnerData,
            showVehicleSaved = showVehicleSaved,
            showError = showError,
        )
    }
}
