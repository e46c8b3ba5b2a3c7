/*
 * Abstracts the map: centring on coordinates and registering a listener.
 */
package com.peltatia.mappicker.map

interface Map {
    fun centerMap(lat: Double, lng: Double)
    fun setListener(listener: MapListener)
}
