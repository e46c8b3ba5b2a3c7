package com.peltatia.core.common.di

import com.peltatia.features.ratings.ui.viewmodels.RatingBottomSheetViewModel

import org.kodein.di.TypeReference

/**
 * Captures RatingBottomSheetViewModel as a runtime type so Kodein can resolve the binding.
 */
class `ViewModelModule$create$1$invoke$$inlined$bindViewModel$default$80` :
    TypeReference<RatingBottomSheetViewModel>()
