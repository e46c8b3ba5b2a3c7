package com.peltatia.core.common.di

import com.peltatia.core.features.chat.BeldeTro
import org.kodein.di.TypeReference

/**
 * Subclass keeps BeldeTro readable at runtime, so TT can build its token.
 */
class TripDetailsBeldeTroRef : TypeReference<BeldeTro>()
