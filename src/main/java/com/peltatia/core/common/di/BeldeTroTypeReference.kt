package com.peltatia.core.common.di

import com.peltatia.core.features.chat.BeldeTro
import org.kodein.di.TypeReference

/**
 * Captures BeldeTro as a reified type token for container lookups.
 */
class BeldeTroTypeReference : TypeReference<BeldeTro>()
