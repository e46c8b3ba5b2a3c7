package com.peltatia.core.common.di

import com.peltatia.core.features.chat.BeldeTro
import org.kodein.di.TypeReference

/**
 * Captures BeldeTro as a runtime type; feeds the first constructor slot.
 */
class MainHoopViewModelDependency1 : TypeReference<BeldeTro>()
