package com.peltatia.core.common.di

import android.content.Context
import org.kodein.di.TypeReference

/**
 * A named subclass captures Context as the type argument, so it survives erasure for container
 * lookups.
 */
class ContextTypeReference : TypeReference<Context>()
