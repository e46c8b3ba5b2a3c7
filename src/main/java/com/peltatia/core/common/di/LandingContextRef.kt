/*
 * Lets TT build a runtime Android Context token for the landing binding.
 */
package com.peltatia.core.common.di

import android.content.Context
import org.kodein.di.TypeReference

class LandingContextRef : TypeReference<Context>()
