/*
 * Loads ratings for display and publishes each state as one UI model through LiveData. Each
 * getRatings call launches an IO coroutine that emits a loading state and collects the ratings
 * flow. It keeps rated entries not made by the excluded user, resolves each rater through the user
 * use case, then emits the mapped list or an error message. The two overloads differ in whose
 * ratings are fetched and which id is excluded.
 */
package com.peltatia.features.ratings.ui.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.peltatia.core.common.domain.usecases.GetUserUseCase
import com.peltatia.core.domain.session.UserDataHolder
import com.peltatia.features.ratings.domain.mappers.RatingsMapper
import com.peltatia.features.ratings.domain.usecases.GetRatingsUseCase
import com.peltatia.features.ratings.entities.RatingHolder
import com.peltatia.features.ratings.entities.RatingsUIModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest

class RatingsViewModel(
    private val getUserUseCase: GetUserUseCase,
    private val getRatingsUseCase: GetRatingsUseCase,
    private val ratingsMapper: RatingsMapper
) : ViewModel() {

    private val _ratingsLiveData: MutableLiveData<RatingsUIModel> = MutableLiveData()
    /**
     * Same instance as the backing field; it is handed out by getRatingsLiveData.
     */
    private val ratingsLiveData: MutableLiveData<RatingsUIModel> = _ratingsLiveData

    fun getRatings(defaultName: String) = viewModelScope.launch(Dispatchers.IO) {
        emitUIModel(showLoading = true)

        // When this id is null, the filter below excludes no rater.
        val userId = getUserUseCase.getId()

        // collectLatest cancels unfinished work for an earlier ratings emission when a newer one
        // arrives.
        getRatingsUseCase().collectLatest { result ->
            if (result.isSuccess) {
                // Only rated entries, excluding the current user's own ratings
                val ratings = result.getOrThrow().filter { it.rate != null && if (userId != null) it.raterId != userId else true }
                val ratingHolders = mutableListOf<RatingHolder>()

                // For example, with userId 5 and ratings by rater 5 (rate 4), rater 7 (rate null)
                // and rater 9 (rate 3), only rater 9's rating reaches this loop.
                for (rating in ratings) {
                    // Raters are resolved one after another, because the next rating waits until
                    // this user flow completes.
                    getUserUseCase(rating.raterId).collectLatest {
                        if (it.isSuccess) ratingHolders.add(ratingsMapper.mapToRatingHolder(user = it.getOrThrow(), rating = rating))
                        // A failed lookup still keeps the rating, shown under a placeholder user
                        // built from defaultName.
                        if (it.exceptionOrNull() != null) ratingHolders.add(
                            ratingsMapper.mapToRatingHolder(
                                user = UserDataHolder.deletedUser(
                                    defaultName = defaultName,
                                ),
                                rating = rating,
                            )
                        )
                    }
                }

                // toList passes a copy, so later changes to the working list do not reach the
                // emitted model.
                emitUIModel(showLoading = false, showRatings = ratingHolders.toList())
            } else {
                // showRatings stays null in the error state.
                result.exceptionOrNull()?.let { exception ->
                    emitUIModel(showLoading = false, showError = exception.localizedMessage ?: exception.message)
                }
            }
        }
    }

    /**
     * Here the excluded id is the userId passed in, which is also the id the ratings are fetched
     * for.
     */
    fun getRatings(userId: Int, defaultName: String) = viewModelScope.launch(Dispatchers.IO) {
        emitUIModel(showLoading = true)

        getRatingsUseCase(userId).collectLatest { result ->
            if (result.isSuccess) {
                val ratings = result.getOrThrow().filter { it.rate != null && it.raterId != userId }
                val ratingHolders = mutableListOf<RatingHolder>()

                for (rating in ratings) {
                    getUserUseCase(rating.raterId).collectLatest {
                        if (it.isSuccess) ratingHolders.add(ratingsMapper.mapToRatingHolder(user = it.getOrThrow(), rating = rating))
                        if (it.exceptionOrNull() != null) ratingHolders.add(
                            ratingsMapper.mapToRatingHolder(
                                user = UserDataHolder.deletedUser(
                                    defaultName = defaultName,
                                ),
                                rating = rating,
                            )
                        )
                    }
                }

                emitUIModel(showLoading = false, showRatings = ratingHolders.toList())
            } else {
                result.exceptionOrNull()?.let { exception ->
                    emitUIModel(showLoading = false, showError = exception.localizedMessage ?: exception.message)
                }
            }
        }
    }

    /**
     * Each call replaces the whole model, so omitted arguments become null instead of keeping
     * earlier values.
     */
    private suspend fun emitUIModel(
        showLoading: Boolean? = null,
        showRatings: List<RatingHolder>? = null,
        showError: String? = null,
    ) {
        // LiveData.value must be set on the main thread, while callers run on the IO dispatcher.
        withContext(Dispatchers.Main) {
            _ratingsLiveData.value = RatingsUIModel(
                showLoading = showLoading,
                showRatings = showRatings,
                showError = showError,
            )
        }
    }

    fun getRatingsLiveData() = ratingsLiveData

}
