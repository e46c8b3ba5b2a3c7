/*
 * Type token for SendUserTimeZoneUseCase, resolved as MainHoopViewModel's fourth constructor
 * argument.
 */
package com.peltatia.core.common.di

import com.peltatia.features.main.domain.usecases.SendUserTimeZoneUseCase
import org.kodein.di.TypeReference

@Suppress("ClassName")
class MainHoopViewModelDependency4 : TypeReference<SendUserTimeZoneUseCase>()
