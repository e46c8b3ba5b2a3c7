package com.peltatia.core.common.di

import com.peltatia.core.features.chat.BeldeTro
import org.kodein.di.TypeReference

/**
 * A concrete subclass, so the BeldeTro type argument survives erasure at runtime.
 */
class PublicProfileBeldeTroRef : TypeReference<BeldeTro>()
