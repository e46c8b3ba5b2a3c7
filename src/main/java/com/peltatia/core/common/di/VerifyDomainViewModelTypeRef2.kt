/*
 * Captures VerifyDomainViewModel as a runtime type token for Kodein lookups.
 */
package com.peltatia.core.common.di

import com.peltatia.core.features.onboarding.domain.VerifyDomainViewModel
import org.kodein.di.TypeReference

class VerifyDomainViewModelTypeRef2 : TypeReference<VerifyDomainViewModel>()
