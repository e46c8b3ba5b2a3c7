/*
 * Lets TT build a runtime Android Resources token for the trip resume binding.
 */
package com.peltatia.core.common.di

import android.content.res.Resources
import org.kodein.di.TypeReference

class TripResumeResourcesRef : TypeReference<Resources>()
