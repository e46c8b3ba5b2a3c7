/*
 * Loads the current user and submits a CAE application on the IO dispatcher, publishing each
 * outcome as a new CaeUIModel through a LiveData. Form screens report three completion flags and a
 * terms checkbox, and getIsValidForApply combines them into one flag. Every emission replaces the
 * whole model on the main thread, so any field not passed arrives as null.
 */
package com.peltatia.features.cae.ui.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.peltatia.core.common.domain.usecases.GetUserUseCase
import com.peltatia.core.common.extensions.emptyString
import com.peltatia.core.domain.session.UserDataHolder
import com.peltatia.features.cae.domain.usecases.ApplyForCAEUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.lastOrNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CaeViewModel(
    private val getUserUseCase: GetUserUseCase,
    private val applyForCAEUseCase: ApplyForCAEUseCase
) : ViewModel() {

    private val _caeLiveData = MutableLiveData<CaeUIModel>()
    val caeLiveData = _caeLiveData

    /**
     * Flags for the trip verification, personal data and car data forms, in that order; each
     * starts false and is overwritten by its validate method.
     */
    private var validForApply: Triple<Boolean, Boolean, Boolean> = Triple(false, false, false)
    private var termsAndConditionsChecked = false

    fun getUser() = viewModelScope.launch(Dispatchers.IO) {
        emitUIModel(showLoading = true)
        // Only the last value the flow emits is used; an empty flow yields null, which is reported
        // as an error with an empty message.
        val result = getUserUseCase().lastOrNull()
        if (result == null) {
            emitUIModel(showError = emptyString())
            return@launch
        }
        // caeActivated is true only when isCAEBeneficiary is exactly true, so a null value counts
        // as not activated.
        result.onSuccess { emitUIModel(showLoading = false, updateUserData = it, caeActivated = it.isCAEBeneficiary == true) }
        result.onFailure {
            val errorMessage = it.localizedMessage ?: it.message ?: ""
            emitUIModel(showError = errorMessage)
        }
    }

    fun validateTripVerificationForm(isPermissionGranted: Boolean) {
        validForApply = validForApply.copy(first = isPermissionGranted)
    }

    fun validatePersonalDataForm(isPersonalDataCompleted: Boolean) {
        validForApply = validForApply.copy(second = isPersonalDataCompleted)
    }

    fun validateCarDataForm(isCarDataCompleted: Boolean) {
        validForApply = validForApply.copy(third = isCarDataCompleted)
    }

    fun validateTermsAndConditions(checked: Boolean) {
        termsAndConditionsChecked = checked
    }

    /**
     * Emits true only when all three form flags and the terms flag are set; with the car form
     * still false, it emits false.
     */
    fun getIsValidForApply() = viewModelScope.launch(Dispatchers.Unconfined) {
        val isValid = validForApply.first && validForApply.second && validForApply.third &&
                termsAndConditionsChecked
        emitUIModel(isValidForApply = isValid)
    }

    fun applyForCAE() = viewModelScope.launch(Dispatchers.IO) {
        val result = applyForCAEUseCase().lastOrNull()
        if (result == null) {
            emitUIModel(showError = emptyString())
            return@launch
        }
        result.onFailure {
            val errorMessage = it.localizedMessage ?: it.message ?: ""
            emitUIModel(showError = errorMessage)
        }
        // This also runs after the failure branch, so a failure emits the error model and then a
        // second model with caeActivated false, which replaces the error.
        emitUIModel(caeActivated = result.isSuccess)
    }

    private suspend fun emitUIModel(
        showLoading: Boolean? = null,
        updateUserData: UserDataHolder? = null,
        isValidForApply: Boolean? = null,
        caeActivated: Boolean? = null,
        showError: String? = null,
    ) {
        // LiveData.value must be set on the main thread, so the callers on the IO dispatcher
        // switch here.
        withContext(Dispatchers.Main) {
            _caeLiveData.value = CaeUIModel(
                showLoading = showLoading,
                updateUserData = updateUserData,
                isValidForApply = isValidForApply,
                caeActivated = caeActivated,
                showError = showError
            )
        }
    }
}
