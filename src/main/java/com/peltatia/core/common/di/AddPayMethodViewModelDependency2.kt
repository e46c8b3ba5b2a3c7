/*
 * Type token for MangopayApi, AddPayMethodViewModel's second constructor argument.
 */
package com.peltatia.core.common.di

import com.peltatia.core.network.apis.MangopayApi
import org.kodein.di.TypeReference

class AddPayMethodViewModelDependency2 : TypeReference<MangopayApi>()
