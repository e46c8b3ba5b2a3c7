/*
 * Subclassing TypeReference captures RegistrationDataViewModel as a runtime type token for Kodein.
 */
package com.peltatia.core.common.di

import com.peltatia.core.features.onboarding.steps.profileData.RegistrationDataViewModel
import org.kodein.di.TypeReference

class RegistrationDataViewModelTypeRef2 : TypeReference<RegistrationDataViewModel>()
