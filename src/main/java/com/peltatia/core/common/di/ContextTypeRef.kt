/*
 * Kodein lookup key for the Android Context, which LogUserUseCaseFactory passes first to
 * LogUserUseCase.
 */
package com.peltatia.core.common.di

import android.content.Context
import org.kodein.di.TypeReference

class ContextTypeRef() : TypeReference<Context>() {
}
