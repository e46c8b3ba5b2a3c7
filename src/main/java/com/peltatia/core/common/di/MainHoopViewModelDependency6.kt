/*
 * Runtime type token for Segment Analytics, MainHoopViewModel's last argument.
 */
package com.peltatia.core.common.di

import com.segment.analytics.Analytics
import org.kodein.di.TypeReference

@Suppress("ClassName")
class MainHoopViewModelDependency6 : TypeReference<Analytics>()
