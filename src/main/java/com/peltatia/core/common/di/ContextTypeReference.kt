/*
 * Gives Kodein a named type token for looking up the Android Context binding.
 */
package com.peltatia.core.common.di

import android.content.Context
import org.kodein.di.TypeReference

internal class ContextTypeReference : TypeReference<Context>()
