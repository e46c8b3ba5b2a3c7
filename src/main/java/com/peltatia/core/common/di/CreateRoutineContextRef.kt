/*
 * Captures the Context type at runtime as a Kodein lookup key for CreateRoutineViewModelBinding.
 */
package com.peltatia.core.common.di

import android.content.Context
import org.kodein.di.TypeReference

class CreateRoutineContextRef : TypeReference<Context>()
