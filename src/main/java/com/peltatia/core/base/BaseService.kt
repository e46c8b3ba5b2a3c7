/*
 * Gives services the app-wide Kodein container, read when the service is constructed; construction
 * throws if the initializer instance is not yet set.
 */
package com.peltatia.core.base

import android.app.Service

import com.peltatia.core.init.HoopInitializers

import org.kodein.di.Kodein
import org.kodein.di.KodeinAware

abstract class BaseService : Service(), KodeinAware {
    override val kodein: Kodein =
        HoopInitializers.instance?.kodein ?: throw IllegalArgumentException("Kodein not initialized")
}
