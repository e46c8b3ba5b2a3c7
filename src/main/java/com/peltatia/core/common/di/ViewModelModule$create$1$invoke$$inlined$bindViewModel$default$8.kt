package com.peltatia.core.common.di

import com.peltatia.features.onboarding.phone_number.PhoneNumberViewModel

import org.kodein.di.TypeReference

/**
 * Subclassing TypeReference keeps PhoneNumberViewModel as a full runtime type for Kodein lookups.
 */
class `ViewModelModule$create$1$invoke$$inlined$bindViewModel$default$8` :
    TypeReference<PhoneNumberViewModel>()
