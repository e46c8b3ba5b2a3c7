/*
 * Kodein type token that captures RatingsViewModel as a runtime type through subclassing.
 */
package com.peltatia.core.common.di

import com.peltatia.features.ratings.ui.viewmodels.RatingsViewModel

import org.kodein.di.TypeReference

class RatingsViewModelTypeRef1 :
    TypeReference<RatingsViewModel>()
