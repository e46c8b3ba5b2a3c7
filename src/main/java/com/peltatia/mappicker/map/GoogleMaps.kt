/*
 * Puts a MapView's GoogleMap behind the Map interface. The constructor requests the map
 * asynchronously, turns off the my-location layer and button, enables gestures, then marks the map
 * ready. A centerMap call made before that only stores the target, and onMapReady replays it. Once
 * ready, every camera stop reports the camera target to whichever listener is current, so
 * setListener may be called at any time.
 */
package com.peltatia.mappicker.map

import android.content.Context
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.model.LatLng

internal class GoogleMaps(private val context: Context, mapView: MapView) : Map {

    private lateinit var mGoogleMap: GoogleMap
    private var mapListener: MapListener? = null
    private var mapReady = false
    /**
     * Last requested centre, kept so a request made before the map loads is still applied.
     */
    private var latLng: LatLng? = null

    init {
        mapView.getMapAsync {
            mGoogleMap = it
            it.uiSettings.isMyLocationButtonEnabled = false
            mGoogleMap.isMyLocationEnabled = false
            mGoogleMap.uiSettings.setAllGesturesEnabled(true)
            mGoogleMap.uiSettings.isZoomGesturesEnabled = true
            mGoogleMap.uiSettings.isRotateGesturesEnabled = true

            try {
                // If this throws, onMapReady is skipped, so mapReady stays false and no camera
                // listener is set.
                MapsInitializer.initialize(context)
                onMapReady()
            } catch (e: GooglePlayServicesNotAvailableException) {
                e.printStackTrace()
            }
        }
    }

    private fun onMapReady() {
        mapReady = true
        latLng?.let {
            centerMap(it.latitude, it.longitude)
        }

        mGoogleMap.setOnCameraIdleListener {
            mapListener?.onLocationChanged(mGoogleMap.cameraPosition.target)
        }
    }

    override fun centerMap(lat: Double, lng: Double) {
        LatLng(lat, lng).also {
            latLng = it
            if (mapReady) {
                val update = CameraUpdateFactory.newLatLngZoom(it, 18f)
                mGoogleMap.animateCamera(update)
            }
        }
    }

    override fun setListener(listener: MapListener) {
        mapListener = listener
    }

}
