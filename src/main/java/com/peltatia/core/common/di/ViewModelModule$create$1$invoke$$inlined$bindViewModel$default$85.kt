package com.peltatia.core.common.di

import com.peltatia.features.cae.ui.viewmodels.CaeViewModel

import org.kodein.di.TypeReference

/**
 * Subclassing TypeReference keeps CaeViewModel as a full runtime type for Kodein lookups.
 */
class `ViewModelModule$create$1$invoke$$inlined$bindViewModel$default$85` : TypeReference<CaeViewModel>()
