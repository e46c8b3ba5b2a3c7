package com.peltatia.core.common.di

import com.peltatia.core.features.chat.BeldeTro
import org.kodein.di.TypeReference

/**
 * Type key for BeldeTro, read from the generic superclass at runtime.
 */
class BeldeTroTypeRef() : TypeReference<BeldeTro>() {
}
