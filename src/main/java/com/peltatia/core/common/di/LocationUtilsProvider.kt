/*
 * Builds LocationUtils around the UserDataStore resolved untagged from the invoking container.
 */
package com.peltatia.core.common.di

import com.peltatia.core.common.domain.userdata.UserDataStore
import com.peltatia.core.extensions.LocationUtils
import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgBindingKodein

internal object LocationUtilsProvider : (NoArgBindingKodein<*>) -> LocationUtils {
    override fun invoke(p1: NoArgBindingKodein<*>): LocationUtils {
        // A new LocationUtils is created per invoke call, while the UserDataStore it wraps is
        // whatever the container returns.
        return LocationUtils(
            (p1 as DKodeinAware).dkodein.Instance(TT(object : TypeReference<UserDataStore>() {}), null) as UserDataStore
        )
    }
}
