/*
 * Drives a rating bottom sheet by turning three use-case flows into one LiveData stream of
 * RatingUIModel snapshots. Each public call launches a coroutine on the IO dispatcher, first emits
 * a loading flag, then maps what its flow produces to a success or error snapshot. Every emission
 * goes through one helper that switches to the main dispatcher and replaces the whole model, so a
 * snapshot carries only the fields its caller set and the rest are null. Loading a user uses
 * showLoading, while sending or dismissing uses showActionLoading.
 */
package com.peltatia.features.ratings.ui.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.peltatia.core.common.domain.usecases.GetUserUseCase
import com.peltatia.core.domain.session.UserDataHolder
import com.peltatia.features.ratings.domain.usecases.DismissRatingUseCase
import com.peltatia.features.ratings.domain.usecases.SendRatingUseCase
import com.peltatia.features.ratings.entities.RatingUIModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest

class RatingBottomSheetViewModel(
    private val getUserUseCase: GetUserUseCase,
    private val sendRatingUseCase: SendRatingUseCase,
    private val dismissRatingUseCase: DismissRatingUseCase
) : ViewModel() {

    private val _ratingLiveData = MutableLiveData<RatingUIModel>()

    val ratingLiveData: MutableLiveData<RatingUIModel> = _ratingLiveData

    /**
     * Each result leads to exactly one emission, because a Result is either a success or holds an
     * exception; collectLatest cancels handling of an older result when a newer one arrives.
     */
    fun getUserToRateInfo(userId: Int) = viewModelScope.launch(Dispatchers.IO) {
        emitUIModel(showLoading = true)
        getUserUseCase.invoke(userId).collectLatest { result ->
            if (result.isSuccess) {
                emitUIModel(
                    showLoading = false,
                    showUserToRate = result.getOrThrow()
                )
            }
            result.exceptionOrNull()?.also {
                emitUIModel(
                    showLoading = false,
                    showError = it.localizedMessage ?: it.message.orEmpty()
                )
            }
        }
    }

    fun sendRating(ratingId: Int, rate: Int, comment: String) =
        viewModelScope.launch(Dispatchers.IO) {
            emitUIModel(showActionLoading = true)
            sendRatingUseCase.invoke(ratingId, rate, comment).collectLatest { result ->
                if (result.isSuccess) {
                    emitUIModel(showActionLoading = false, closeBottomSheetWithSuccess = true)
                }
                result.exceptionOrNull()?.also {
                    emitUIModel(
                        showActionLoading = false,
                        showError = it.localizedMessage ?: it.message.orEmpty()
                    )
                }
            }

        }

    fun dismissRating(ratingId: Int) = viewModelScope.launch(Dispatchers.IO) {
        emitUIModel(showActionLoading = true)
        // collect() drains the flow and drops its values, so the closing emission runs only after
        // the flow completes; false here tells a dismissal apart from a sent rating.
        dismissRatingUseCase(ratingId).collect()
        emitUIModel(showActionLoading = false, closeBottomSheetWithSuccess = false)
    }

    /**
     * LiveData's value may only be set on the main thread, hence the switch from the IO callers;
     * an argument left null stays null in the new snapshot.
     */
    private suspend fun emitUIModel(
        showLoading: Boolean? = null,
        showActionLoading: Boolean? = null,
        showUserToRate: UserDataHolder? = null,
        closeBottomSheetWithSuccess: Boolean? = null,
        showError: String? = null
    ) = withContext(Dispatchers.Main) {
        _ratingLiveData.value = RatingUIModel(
            showLoading = showLoading,
            showActionLoading = showActionLoading,
            showUserToRate = showUserToRate,
            closeBottomSheetWithSuccess = closeBottomSheetWithSuccess,
            showError = showError
        )
    }

}
