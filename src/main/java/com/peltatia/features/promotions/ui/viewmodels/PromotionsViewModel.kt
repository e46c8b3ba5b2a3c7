/*
 * Loads the user's promotions and decides whether a banner is shown, publishing each result
 * through promotionsLiveData. Both public methods run on the IO dispatcher and report through
 * emitUIModel, which builds a new PromotionsUIModel every time. Any field not passed falls back to
 * its default, so each emission replaces the whole model. For example, the banner emission sets
 * promotionsList to null.
 */
package com.peltatia.features.promotions.ui.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.peltatia.core.common.domain.usecases.GetUserUseCase
import com.peltatia.core.common.extensions.emptyString
import com.peltatia.features.home_refactored.domain.usecases.GetStatusUseCase
import com.peltatia.features.promotions.domain.usecases.GetUserPromotionsUseCase
import com.peltatia.features.promotions.entities.PromotionHolder
import com.peltatia.features.promotions.entities.PromotionsUIModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.lastOrNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class PromotionsViewModel(
	private val getUserUseCase: GetUserUseCase,
	private val getStatusUseCase: GetStatusUseCase,
	private val getUserPromotionsUseCase: GetUserPromotionsUseCase,
) : ViewModel() {

	companion object {
		/**
		 * A 404 response counts as success with no promotions rather than as an error.
		 */
		private const val NOT_FOUND_CODE = 404
	}

	private val _promotionsLiveData = MutableLiveData<PromotionsUIModel>()
	val promotionsLiveData: LiveData<PromotionsUIModel> get() = _promotionsLiveData

	fun shouldShowCaeBanner() = viewModelScope.launch(Dispatchers.IO) {
		val status = getStatusUseCase().getOrNull()
		// lastOrNull collects the flow to its end and keeps only its final result. This is null if
		// the flow emits nothing or the result failed.
		val userData = getUserUseCase().lastOrNull()?.getOrNull()
		// With no user data and the cae feature on, the banner is shown. A user who is a
		// beneficiary, or a missing or false cae flag, hides it.
		val showCaeBanner = userData?.isCAEBeneficiary != true &&
				status?.features?.cae == true

		emitUIModel(showCaeBanner = showCaeBanner)
	}

	fun getPromotions() = viewModelScope.launch(Dispatchers.IO) {
		// The next emission turns loading off, because showLoading defaults to false.
		emitUIModel(showLoading = true)

		val userId = getUserUseCase.getId()
		if (userId == null) {
			emitUIModel(showError = emptyString())
			return@launch
		}

		val response = getUserPromotionsUseCase(userId)
		when {
			response.isSuccessful || response.code() == NOT_FOUND_CODE -> {
				// A 404 usually has no body, so orEmpty gives an empty list.
				emitUIModel(promotionsList = response.body().orEmpty())
			}
			else -> emitUIModel(showError = response.errorBody()?.string() ?: emptyString())
		}
	}

	private suspend fun emitUIModel(
		showLoading: Boolean? = false,
		promotionsList: List<PromotionHolder>? = null,
		showCaeBanner: Boolean? = null,
		showError: String? = null
	) = withContext(Dispatchers.Main) {
		_promotionsLiveData.value = PromotionsUIModel(
			showLoading = showLoading,
			promotionsList = promotionsList,
			showCaeBanner = showCaeBanner,
			showError = showError
		)
	}
}
