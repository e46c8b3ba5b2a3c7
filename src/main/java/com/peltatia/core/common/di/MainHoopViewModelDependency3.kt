/*
 * Type token for SendCurrentDeviceInfoUseCase, used as MainHoopViewModel's third constructor
 * argument.
 */
package com.peltatia.core.common.di

import com.peltatia.core.features.main.domain.usecases.SendCurrentDeviceInfoUseCase
import org.kodein.di.TypeReference

@Suppress("ClassName")
class MainHoopViewModelDependency3 : TypeReference<SendCurrentDeviceInfoUseCase>()
