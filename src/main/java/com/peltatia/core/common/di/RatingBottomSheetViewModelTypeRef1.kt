/*
 * Kodein type token that captures RatingBottomSheetViewModel as a runtime type through
 * subclassing.
 */
package com.peltatia.core.common.di

import com.peltatia.features.ratings.ui.viewmodels.RatingBottomSheetViewModel

import org.kodein.di.TypeReference

class RatingBottomSheetViewModelTypeRef1 :
    TypeReference<RatingBottomSheetViewModel>()
