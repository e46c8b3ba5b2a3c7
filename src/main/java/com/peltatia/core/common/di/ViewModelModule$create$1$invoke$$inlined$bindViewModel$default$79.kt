package com.peltatia.core.common.di

import com.peltatia.features.ratings.ui.viewmodels.RatingBottomSheetViewModel

import org.kodein.di.TypeReference

/**
 * Subclassing TypeReference keeps RatingBottomSheetViewModel as a full runtime type for Kodein
 * lookups.
 */
class `ViewModelModule$create$1$invoke$$inlined$bindViewModel$default$79` :
    TypeReference<RatingBottomSheetViewModel>()
