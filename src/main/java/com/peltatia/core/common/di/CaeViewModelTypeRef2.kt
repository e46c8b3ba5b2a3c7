/*
 * Second Kodein type token for CaeViewModel, built the same way as CaeViewModelTypeRef1.
 */
package com.peltatia.core.common.di

import com.peltatia.features.cae.ui.viewmodels.CaeViewModel

import org.kodein.di.TypeReference

class CaeViewModelTypeRef2 : TypeReference<CaeViewModel>()
