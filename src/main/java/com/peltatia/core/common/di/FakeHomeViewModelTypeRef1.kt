/*
 * Captures FakeHomeViewModel as a runtime type token for Kodein lookups.
 */
package com.peltatia.core.common.di

import com.peltatia.features.fake_home.FakeHomeViewModel
import org.kodein.di.TypeReference

class FakeHomeViewModelTypeRef1 : TypeReference<FakeHomeViewModel>()
