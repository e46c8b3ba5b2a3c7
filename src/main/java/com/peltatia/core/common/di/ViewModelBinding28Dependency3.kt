/*
 * Subclassing TypeReference captures PaymentsApi as a runtime type for Kodein.
 */
package com.peltatia.core.common.di

import com.peltatia.core.network.apis.PaymentsApi
import org.kodein.di.TypeReference

class ViewModelBinding28Dependency3 : TypeReference<PaymentsApi>()
