/*
 * Subclassing TypeReference captures InstitutionSelectorViewModel as a runtime type token for
 * Kodein.
 */
package com.peltatia.core.common.di

import com.peltatia.core.features.onboarding.institution.InstitutionSelectorViewModel
import org.kodein.di.TypeReference

class InstitutionSelectorViewModelTypeRef2 : TypeReference<InstitutionSelectorViewModel>()
