/*
 * Type token for Android Context, MenuViewModel's first constructor argument.
 */
package com.peltatia.core.common.di

import android.content.Context
import org.kodein.di.TypeReference

class MenuViewModelDependency1 : TypeReference<Context>()
