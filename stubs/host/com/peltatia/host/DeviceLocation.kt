/*
 * Part of the host, not of the app: a plain stand-in for the device's fused location provider (Play
 * services, which can't run here). LocationServices hands out a client that answers the last location and
 * location updates from the device's own position, which the platform's location manager keeps;
 * DeviceLocation.moveTo puts the device at a position (the tests where their user stands, the start
 * command's `location` line).
 */
package com.peltatia.host

import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.Tasks
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy

@Implements(LocationServices::class)
class DeviceLocation {

    companion object {
        private val manager get() = RuntimeEnvironment.getApplication().getSystemService(LocationManager::class.java)

        /** The listeners that carry the device's positions to each callback the app registered. */
        private val listeners = mutableMapOf<LocationCallback, LocationListener>()

        /** Puts the device at a position, which its location provider reports from now on. */
        fun moveTo(latitude: Double, longitude: Double) = shadowOf(manager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            this.latitude = latitude
            this.longitude = longitude
            accuracy = 5f
            time = System.currentTimeMillis()
            elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        })

        @JvmStatic
        @Implementation
        fun getFusedLocationProviderClient(context: Context): FusedLocationProviderClient =
            Proxy.newProxyInstance(FusedLocationProviderClient::class.java.classLoader, arrayOf(FusedLocationProviderClient::class.java), object : InvocationHandler {
                override fun invoke(proxy: Any, method: Method, args: Array<out Any?>?): Any? = when (method.name to args?.size) {
                    "getLastLocation" to null -> Tasks.forResult(manager.getLastKnownLocation(LocationManager.GPS_PROVIDER))
                    "requestLocationUpdates" to 3 -> {
                        val callback = args!![1] as LocationCallback
                        val listener = LocationListener { callback.onLocationResult(LocationResult.create(listOf(it))) }
                        listeners.put(callback, listener)?.let(manager::removeUpdates)
                        manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, (args[0] as LocationRequest).intervalMillis, 0f, listener, args[2] as Looper)
                        Tasks.forResult(null)
                    }
                    "removeLocationUpdates" to 1 -> {
                        listeners.remove(args!![0])?.let(manager::removeUpdates)
                        Tasks.forResult(null)
                    }
                    else -> if (method.declaringClass == Any::class.java) method.invoke(this, *args.orEmpty())
                        else throw UnsupportedOperationException("the device's location provider has no ${method.name}")
                }
            }) as FusedLocationProviderClient
    }
}
