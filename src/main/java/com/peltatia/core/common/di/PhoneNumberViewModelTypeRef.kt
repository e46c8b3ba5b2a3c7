/*
 * Kodein type token that captures PhoneNumberViewModel as a runtime type through subclassing.
 */
package com.peltatia.core.common.di

import com.peltatia.features.onboarding.phone_number.PhoneNumberViewModel

import org.kodein.di.TypeReference

class PhoneNumberViewModelTypeRef :
    TypeReference<PhoneNumberViewModel>()
