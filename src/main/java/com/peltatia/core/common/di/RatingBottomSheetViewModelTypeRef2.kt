/*
 * Second Kodein type token for RatingBottomSheetViewModel, identical in shape to the first one.
 */
package com.peltatia.core.common.di

import com.peltatia.features.ratings.ui.viewmodels.RatingBottomSheetViewModel

import org.kodein.di.TypeReference

class RatingBottomSheetViewModelTypeRef2 :
    TypeReference<RatingBottomSheetViewModel>()
