/*
 * Second Kodein type token for RatingsViewModel, identical in shape to RatingsViewModelTypeRef1.
 */
package com.peltatia.core.common.di

import com.peltatia.features.ratings.ui.viewmodels.RatingsViewModel

import org.kodein.di.TypeReference

class RatingsViewModelTypeRef2 : TypeReference<RatingsViewModel>()
