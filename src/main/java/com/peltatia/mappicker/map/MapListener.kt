/*
 * Callback receiving the map's centre when the camera stops, plus enable and disable hooks.
 */
package com.peltatia.mappicker.map

import com.google.android.gms.maps.model.LatLng

interface MapListener {
    fun onLocationChanged(latLng: LatLng)
    fun disable()
    fun enable()
}
