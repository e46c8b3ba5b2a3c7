/*
 * Kodein type token that captures CaeViewModel as a runtime generic type through subclassing.
 */
package com.peltatia.core.common.di

import com.peltatia.features.cae.ui.viewmodels.CaeViewModel

import org.kodein.di.TypeReference

class CaeViewModelTypeRef1 : TypeReference<CaeViewModel>()
