/*
 * A map picker view that wraps a Google Maps MapView with a Places autocomplete search bar and
 * tools for drawing routes and markers. Search text goes to Places autocomplete and the results
 * fill AddressAdapter. Picking a result geocodes it, centers the map on it and reports it to
 * listener, as do map moves while edit mode is on. The draw methods each act inside getMapAsync,
 * and the route polylines and their label markers are kept in two collections so selectRoute can
 * restyle them and the clear methods can remove them. The host must forward its lifecycle calls to
 * this view and call initialize with a Places key before search can return results.
 */
package com.peltatia.mappicker

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout

import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Dash
import com.google.android.gms.maps.model.Gap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.PlacesClient
import com.google.android.material.appbar.AppBarLayout
import com.google.maps.android.ui.IconGenerator
import com.peltatia.mappicker.databinding.MapIconPointBinding
import com.peltatia.mappicker.databinding.MapIconUserBinding
import com.peltatia.mappicker.databinding.MapLayoutBinding
import com.peltatia.mappicker.geocoder.GoogleGeocoder
import com.peltatia.mappicker.geocoder.MyGeocoder
import com.peltatia.mappicker.map.GoogleMaps
import com.peltatia.mappicker.map.Map
import com.peltatia.mappicker.map.MapListener

import java.util.Locale

/**
 * Built through the two-argument view constructor, so it can be declared in XML; all views and
 * listeners are wired in init.
 */
class MapPicker(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    /**
     * Assigned in setupSearch, which init calls, so it is set before any public method can run.
     */
    internal lateinit var adapter: AddressAdapter
    /**
     * getAddress is called directly and its result used at once, so each lookup blocks the calling
     * thread until it returns.
     */
    val geocoder: MyGeocoder = GoogleGeocoder(context)
    /**
     * Read by mapListener: map moves are turned into addresses only while this is true.
     */
    var editMode = false
    /**
     * Visible map height from the previous accommodateCamera call; null before the first call,
     * where it counts as 0.
     */
    private var lastVisibleMapHeight: Int ? = null
    /**
     * Inflates with attachToRoot true, so the layout becomes this view's child the first time
     * value is read.
     */
    private val binding = lazy { MapLayoutBinding.inflate(LayoutInflater.from(context), this, true) }
    /**
     * Stays null until centerInLocation first needs it; initialize and onPause act on it only once
     * it is set.
     */
    private var mFusedLocationClient: FusedLocationProviderClient? = null
    // Same instance for registering and removing location updates
    private val locationCallback = object : LocationCallback() {}
    /**
     * Set in initialize; until then text changes send no autocomplete request.
     */
    private var placesClient: PlacesClient? = null
    // Incremented on every query change; only replies for the latest query are shown.
    private var searchGeneration = 0
    /**
     * Wrapper around mapView that calls mapListener; stays null when the binding has no map view,
     * which turns every map?. call into a no-op.
     */
    private var map: Map? = null
    private var mapView: MapView? = null
    /**
     * Tag of the route chosen last in selectRoute; clearAdditionalRoutes keeps only the polylines
     * and markers with this tag.
     */
    private var selectedRouteHash: String? = null
    /**
     * Every polyline added by drawRoute, kept so selectRoute can restyle them and
     * clearPointsAndRoute can drop them.
     */
    private val polylinesDrawn: MutableList<Polyline> = mutableListOf()
    /**
     * Route label marker to its text, so selectRoute can redraw the same text in another color;
     * each marker's tag is its route's tag.
     */
    private val polyLinesInfoWindowDrawn: MutableMap<Marker, String> = mutableMapOf()
    var listener: HoopMapListener? = null
    /**
     * Overwritten by every drawRoute call, so selectRoute uses the color of the last route drawn;
     * after drawRoute(color = "#FF0000") then drawRoute(color = "#00FF00"), the selected route
     * turns green.
     */
    private var selectedRouteColor: Int = Color.BLUE

    /**
     * Given to the map wrapper in setupMap; only onLocationChanged does any work.
     */
    private val mapListener: MapListener = object : MapListener {

        override fun enable() {
            // Do nothing
        }
        // In edit mode the new map position is reverse-geocoded and reported as SUCCESS or EMPTY;
        // any exception is reported as FAILED with a null address and the exception.
        override fun onLocationChanged(latLng: LatLng) {
            try {
                if (editMode) {
                    val myAddress: CustomAddress? = geocoder.getAddress(latLng)
                    notifyAddressListener(myAddress)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                listener?.onStatusChanged(HoopMapListener.Status.FAILED, null, e)
            }
        }

        override fun disable() {
            // Do nothing
        }
    }

    /**
     * Order matters: the layout must exist before setupMap and setupSearch read views from it.
     */
    init {
        // Forces the layout to be inflated
        binding.value.root
        setupMap()
        setupSearch()
        // Both buttons do the same thing; editMode decides which one is shown.
        binding.value.fabCurrentLocation.setOnClickListener {
            centerInLocation()
        }
        binding.value.fabCurrentLocationAlternative.setOnClickListener {
            centerInLocation()
        }
    }

    /**
     * Places.initialize runs only once per process, but a new client is built on every call.
     * Location updates at high accuracy every DEFAULT_INTERVAL_IN_MILLIS are delivered on the
     * calling thread's looper, or on the main looper when that thread has none; they use the same
     * callback that onPause removes.
     */
    fun initialize(placesApi: String) {
            if (!Places.isInitialized()) {
                Places.initialize(context, placesApi, Locale.getDefault())
            }
            placesClient = Places.createClient(context)
            mFusedLocationClient?.requestLocationUpdates(
                LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, DEFAULT_INTERVAL_IN_MILLIS).build(),
                locationCallback,
                Handler(Looper.myLooper() ?: Looper.getMainLooper()).looper
            )
    }

    /**
     * Runs once from init; map exists only when the binding supplies a map view.
     */
    private fun setupMap() {
        mapView = binding.value.mapView
        mapView?.setBackgroundColor(context.getColor(R.color.app_bar_background))
        mapView?.let {
            map = GoogleMaps(context, it)
        }
        map?.setListener(mapListener)
    }

    /**
     * Wires the suggestion list and the search box; results flow from onQueryTextChange into
     * adapter.addresses, and a tap on a row comes back through the lambda below.
     */
    private fun setupSearch() {
        adapter = AddressAdapter(
            { address: SearchPlace ->
                val imm: InputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // Hides the keyboard before the lookup so the map is in view when it recenters.
                imm.hideSoftInputFromWindow(binding.value.svSearch.windowToken, 0)
                // Geocodes the two titles joined by a space; primaryTitle "Main St" and
                // secondaryTitle "Springfield" become the query "Main St Springfield".
                val myAddress = geocoder.getAddress(address.primaryTitle + " " + address.secondaryTitle)
                myAddress?.let { addr ->
                    map?.centerMap(addr.latitude, addr.longitude)
                }
                // Reports even when no address was found (as EMPTY), and clears focus from the
                // search box.
                notifyAddressListener(myAddress, true)
            }
        )

        binding.value.rvSugestions.adapter = adapter

        binding.value.svSearch.setOnQueryTextListener(object: SearchView.OnQueryTextListener {
            // Returning true tells SearchView the submit is handled, so pressing search does
            // nothing; suggestions come only from text changes.
            override fun onQueryTextSubmit(query: String?): Boolean {
                return true
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                // Bumped for blank text too, so a reply still in flight is dropped after the box
                // is cleared. Typing "ma" (generation 1) then "mad" (generation 2) means a late
                // reply for "ma" sees 1 != 2 and is ignored.
                val generation = ++searchGeneration
                if(!newText.isNullOrBlank()) {
                    // Without Places initialized no request is made and the current suggestions
                    // stay as they are.
                    if (Places.isInitialized()) {
                        // A new session token is created for every keystroke.
                        val token = AutocompleteSessionToken.newInstance()
                        val request =
                            FindAutocompletePredictionsRequest.builder()
                                .setSessionToken(token)
                                .setQuery(newText)
                                .build()
                        // Answers arrive asynchronously; a failure is only logged and leaves the
                        // list unchanged.
                        placesClient?.findAutocompletePredictions(request)
                            ?.addOnSuccessListener { response ->
                                if (generation != searchGeneration) return@addOnSuccessListener
                                // Replaces the whole list; a null style passed to getPrimaryText
                                // and getSecondaryText gives plain text.
                                adapter.addresses = (
                                    response.autocompletePredictions.map { prediction ->
                                        SearchPlace(
                                            prediction.getPrimaryText(null).toString(),
                                            prediction.getSecondaryText(null).toString(),
                                            prediction.placeId
                                        )
                                    }
                                )
                            }
                            ?.addOnFailureListener { it.printStackTrace() }
                    }
                } else {
                    // Blank text empties the list right away without a request.
                    adapter.addresses = emptyList()
                }
                return true
            }
        })
    }

    /**
     * A null address is reported as EMPTY with no address, any other as SUCCESS with it; the
     * search box loses focus only when clearSearchBar is true.
     */
    private fun notifyAddressListener(myAddress: CustomAddress?, clearSearchBar: Boolean = false) {
        myAddress?.let {
            listener?.onStatusChanged(HoopMapListener.Status.SUCCESS, myAddress)
        } ?: run { listener?.onStatusChanged(HoopMapListener.Status.EMPTY, null) }
        if (clearSearchBar) {
            binding.value.svSearch.clearFocus()
        }
    }

    /**
     * Both coordinates are needed for a direct jump; if either is null the map waits for the
     * device's last known location, and the provider client is created on first use. The camera
     * moves later, when that request completes.
     */
    fun centerInLocation(lat: Double ? = null, lng: Double ?= null) {
        if(lat != null && lng != null) {
            map?.centerMap(lat, lng)
        } else {
            if (mFusedLocationClient == null) {
                mFusedLocationClient = LocationServices.getFusedLocationProviderClient(context)
            }
            mFusedLocationClient?.lastLocation?.addOnSuccessListener { location: Location? ->
                if (location != null) {
                    map?.centerMap(location.latitude, location.longitude)
                } else {
                    // Show a default region as if they are in Spain
                    map?.centerMap(40.416853, -3.703548)
                }
            }
        }
    }

    fun getToolbarParent(): AppBarLayout = binding.value.appBarLayout

    fun getToolbar(): Toolbar = binding.value.toolbar

    /**
     * enable shows or hides the center marker and search box; fabPosition picks which location
     * button follows enable, and null hides both whatever enable is. editMode(true, ALTERNATIVE)
     * shows only the alternative button. Also sets the MapView's enabled flag.
     */
    fun editMode(enable: Boolean, fabPosition: MapFABPosition? = null) {
        with(binding.value) {
            ivMarker.isVisible = enable
            svSearch.isVisible = enable
            when(fabPosition) {
                MapFABPosition.NORMAL -> {
                    fabCurrentLocation.isVisible = enable
                    fabCurrentLocationAlternative.isVisible = false
                }

                MapFABPosition.ALTERNATIVE -> {
                    fabCurrentLocationAlternative.isVisible = enable
                    fabCurrentLocation.isVisible = false
                }

                else -> {
                    fabCurrentLocation.isVisible = false
                    fabCurrentLocationAlternative.isVisible = false
                }
            }
            mapView.isEnabled = enable
        }
        // Read by mapListener to decide whether map moves are geocoded.
        editMode = enable
    }

    /**
     * Clears every marker and polyline on the map, then adds origin, stops and destination. Each
     * Int is a drawable resource id and every icon gets the pointsColor tint; Color.parseColor
     * throws IllegalArgumentException for a string it cannot parse.
     */
    fun drawPoints(
        origin: Pair<LatLng, Int>? = null,
        stops: List<Pair<LatLng, Int>>?= null,
        destination: Pair<LatLng, Int>? = null,
        pointsColor: String
    ) = mapView?.getMapAsync { googleMap: GoogleMap ->
        googleMap.clear()
        // Add origin
        origin?.let {
            // Each icon is a bitmap rendered from an inflated view; a null background makes
            // IconGenerator draw only that view.
            val iconFactory = IconGenerator(context)
            val binding = MapIconPointBinding.inflate(LayoutInflater.from(context))
            binding.ivIcon.setImageDrawable(AppCompatResources.getDrawable(context, it.second))
            binding.ivIcon.imageTintList = ColorStateList.valueOf(Color.parseColor(pointsColor))
            iconFactory.setBackground(null)
            iconFactory.setContentView(binding.root)
            val icon = iconFactory.makeIcon()
            googleMap.addMarker(
                MarkerOptions()
                    .position(it.first)
                    .icon(BitmapDescriptorFactory.fromBitmap(icon))
            )
        }
        // Add stops
        stops?.forEach {
            val iconFactory = IconGenerator(context)
            val binding = MapIconPointBinding.inflate(LayoutInflater.from(context))
            binding.ivIcon.setImageDrawable(AppCompatResources.getDrawable(context, it.second))
            binding.ivIcon.imageTintList = ColorStateList.valueOf(Color.parseColor(pointsColor))
            iconFactory.setBackground(null)
            iconFactory.setContentView(binding.root)
            val icon = iconFactory.makeIcon()
            googleMap.addMarker(
                MarkerOptions()
                    .position(it.first)
                    .icon(BitmapDescriptorFactory.fromBitmap(icon))
            )
        }
        // Add destination
        destination?.let {
            val iconFactory = IconGenerator(context)
            val binding = MapIconPointBinding.inflate(LayoutInflater.from(context))
            binding.ivIcon.setImageDrawable(AppCompatResources.getDrawable(context, it.second))
            binding.ivIcon.imageTintList = ColorStateList.valueOf(Color.parseColor(pointsColor))
            iconFactory.setBackground(null)
            iconFactory.setContentView(binding.root)
            val icon = iconFactory.makeIcon()
            googleMap.addMarker(
                MarkerOptions()
                    .position(it.first)
                    .icon(BitmapDescriptorFactory.fromBitmap(icon))
            )
        }
        // Returning true consumes the click, so the default marker behavior is skipped and only
        // this animation runs.
        googleMap.setOnMarkerClickListener {
            googleMap.animateCamera(CameraUpdateFactory.newLatLng(it.position))
            return@setOnMarkerClickListener true
        }
    }

    /**
     * Clears the map and draws origin, destination, passenger pairs and stops. Each passenger
     * Triple holds a pickup point, a drop-off point and an image URL; stops all use the place
     * drawable.
     */
    fun drawPoints(
        origin: Pair<LatLng, Int>? = null,
        destination: Pair<LatLng, Int>? = null,
        stops: List<LatLng>?= null,
        passengers: List<Triple<LatLng, LatLng, String>>?= null,
        originColor: String,
        destinationColor: String
    ) = mapView?.getMapAsync { googleMap: GoogleMap ->
        googleMap.clear()
        // Add origin
        origin?.let {
            val iconFactory = IconGenerator(context)
            val binding = MapIconPointBinding.inflate(LayoutInflater.from(context))
            binding.ivIcon.setImageDrawable(AppCompatResources.getDrawable(context, it.second))
            binding.ivIcon.imageTintList = ColorStateList.valueOf(Color.parseColor(destinationColor))
            iconFactory.setBackground(null)
            iconFactory.setContentView(binding.root)
            val icon = iconFactory.makeIcon()
            googleMap.addMarker(
                MarkerOptions()
                    .position(it.first)
                    .icon(BitmapDescriptorFactory.fromBitmap(icon))
            )
        }
        // Add destination
        destination?.let {
            val iconFactory = IconGenerator(context)
            val binding = MapIconPointBinding.inflate(LayoutInflater.from(context))
            binding.ivIcon.setImageDrawable(AppCompatResources.getDrawable(context, it.second))
            binding.ivIcon.imageTintList = ColorStateList.valueOf(Color.parseColor(destinationColor))
            iconFactory.setBackground(null)
            iconFactory.setContentView(binding.root)
            val icon = iconFactory.makeIcon()
            googleMap.addMarker(
                MarkerOptions()
                    .position(it.first)
                    .icon(BitmapDescriptorFactory.fromBitmap(icon))
            )
        }
        // Add passengers
        passengers?.forEach {
            // Placeholder user icons are set now so the markers show at once; loadMarkerImage
            // swaps in the photo when it arrives.
            val originFactory = IconGenerator(context)
            val originBinding = MapIconUserBinding.inflate(LayoutInflater.from(context))
            originBinding.pointColor.backgroundTintList = ColorStateList.valueOf(Color.parseColor(originColor))
            originFactory.setBackground(null)
            originFactory.setContentView(originBinding.root)
            val originMarker = originFactory.makeIcon()

            val destinationFactory = IconGenerator(context)
            val destinationBinding = MapIconUserBinding.inflate(LayoutInflater.from(context))
            destinationBinding.pointColor.backgroundTintList = ColorStateList.valueOf(Color.parseColor(destinationColor))
            destinationFactory.setBackground(null)
            destinationFactory.setContentView(destinationBinding.root)
            val destinationMarker = destinationFactory.makeIcon()

            // addMarker can return null, in which case no image is loaded for that point.
            googleMap.addMarker(
                MarkerOptions()
                    .position(it.first)
                    .icon(BitmapDescriptorFactory.fromBitmap(originMarker))
            )?.let { marker ->
                loadMarkerImage(marker, it.third, originColor)
            }
            googleMap.addMarker(
                MarkerOptions()
                    .position(it.second)
                    .icon(BitmapDescriptorFactory.fromBitmap(destinationMarker))
            )?.let { marker ->
                loadMarkerImage(marker, it.third, destinationColor)
            }
        }
        // Add stops
        stops?.forEach {
            val iconFactory = IconGenerator(context)
            val binding = MapIconPointBinding.inflate(LayoutInflater.from(context))
            binding.ivIcon.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_place_black_24dp))
            binding.ivIcon.imageTintList = ColorStateList.valueOf(Color.parseColor(destinationColor))
            iconFactory.setBackground(null)
            iconFactory.setContentView(binding.root)
            val icon = iconFactory.makeIcon()
            googleMap.addMarker(
                MarkerOptions()
                    .position(it)
                    .icon(BitmapDescriptorFactory.fromBitmap(icon))
            )
        }
    }

    /**
     * Adds one passenger's two markers without clearing the map and hands them to listener, so the
     * host can later pass them to clearPointsAndRoute. The list holds fewer than two markers if
     * addMarker returns null.
     */
    fun drawAdditionalPoints(
        markerInfo: Triple<LatLng, LatLng, String>,
        originColor: String,
        destinationColor: String
    ) = mapView?.getMapAsync { googleMap: GoogleMap ->
        // Add passengers
        val originFactory = IconGenerator(context)
        val originBinding = MapIconUserBinding.inflate(LayoutInflater.from(context))
        originBinding.pointColor.backgroundTintList = ColorStateList.valueOf(Color.parseColor(originColor))
        originFactory.setBackground(null)
        originFactory.setContentView(originBinding.root)
        val originMarker = originFactory.makeIcon()

        val destinationFactory = IconGenerator(context)
        val destinationBinding = MapIconUserBinding.inflate(LayoutInflater.from(context))
        destinationBinding.pointColor.backgroundTintList = ColorStateList.valueOf(Color.parseColor(destinationColor))
        destinationFactory.setBackground(null)
        destinationFactory.setContentView(destinationBinding.root)
        val destinationMarker = destinationFactory.makeIcon()
        val additionalMarker = mutableListOf<Marker>()
        googleMap.addMarker(
            MarkerOptions()
                .position(markerInfo.first)
                .icon(BitmapDescriptorFactory.fromBitmap(originMarker))
        )?.let { marker ->
            loadMarkerImage(marker, markerInfo.third, originColor)
            additionalMarker.add(marker)

        }
        googleMap.addMarker(
            MarkerOptions()
                .position(markerInfo.second)
                .icon(BitmapDescriptorFactory.fromBitmap(destinationMarker))
        )?.let { marker ->
            loadMarkerImage(marker, markerInfo.third, destinationColor)
            additionalMarker.add(marker)
        }

        listener?.onAdditionalRouteOrMarkersAdded(additionalMarkers = additionalMarker)
    }

    /**
     * Adds one clickable geodesic polyline styled by routeType: MAIN is the given color with a
     * DEFAULT_POLYLINE_DASH_LENGHT dash at width 10, ALTERNATIVE is that color with a 12/14 dash
     * and gap at width 8, and OPTIONAL is gray with the same dash and width as MAIN. Returns null
     * when there is no mapView.
     */
    fun drawRoute(
        route: List<LatLng>,
        tag: String,
        color: String,
        snippet: String? = null,
        routeType: RouteType = RouteType.MAIN_ROUTE,
        isDriverTrip : Boolean = false
    ): Unit? {
        return mapView?.getMapAsync { googleMap: GoogleMap ->
            selectedRouteColor = Color.parseColor(color)
            val polyLineOptions = PolylineOptions()
                .color(
                    when(routeType) {
                        RouteType.MAIN_ROUTE, RouteType.ALTERNATIVE_ROUTE -> selectedRouteColor
                        RouteType.OPTIONAL_ROUTE -> Color.GRAY
                    }
                )
                .pattern(
                    when(routeType) {
                        RouteType.MAIN_ROUTE, RouteType.OPTIONAL_ROUTE -> listOf(Dash(DEFAULT_POLYLINE_DASH_LENGHT))
                        RouteType.ALTERNATIVE_ROUTE -> listOf(Dash(DASH_LENGHT), Gap(GAP_LENGHT))
                    }
                )
                .width(
                    when(routeType) {
                        RouteType.MAIN_ROUTE, RouteType.OPTIONAL_ROUTE -> DEFAULT_POLYLINE_WIDTH
                        RouteType.ALTERNATIVE_ROUTE -> ALTERNATIVE_POLYLINE_WIDTH
                    }
                )
                .geodesic(true)
                .addAll(route)
                .clickable(true)
            val polyline: Polyline = googleMap.addPolyline(polyLineOptions)
            // The tag is the route's key: selectRoute, clearPointsAndRoute and
            // clearAdditionalRoutes match polylines and label markers by it.
            polyline.tag = tag
            // A label marker is added only when a snippet is given.
            snippet?.let {
                addInfoWindow(
                    polyline = polyline,
                    googleMap = googleMap,
                    color = when(routeType) {
                        RouteType.MAIN_ROUTE, RouteType.ALTERNATIVE_ROUTE -> selectedRouteColor
                        RouteType.OPTIONAL_ROUTE -> Color.GRAY
                    },
                    tag = tag,
                    snippet = it,
                    routeType = routeType,
                    isDriverTrip = isDriverTrip
                )
            }
            // Reported unless it is a driver trip's non-alternative route: MAIN_ROUTE with
            // isDriverTrip = true is not reported, but with false it is.
            if ((routeType == RouteType.ALTERNATIVE_ROUTE || !isDriverTrip)) {
                listener?.onAdditionalRouteOrMarkersAdded(additionalRoute = polyline)
            }
            polylinesDrawn.add(polyline)
            // Set again on every drawRoute call; a click selects the tapped route by its tag and
            // tells listener.
            googleMap.setOnPolylineClickListener { polyLine: Polyline ->
                val newHash = polyLine.tag.toString()
                selectRoute(newHash)
                listener?.onRouteSelected(newHash)
            }
        }
    }

    /**
     * The route whose tag matches is raised to z-index 1, drawn in selectedRouteColor at width 10
     * and framed by the camera; the rest drop to z-index 0 in gray at width 8. Label markers get
     * the same treatment, with their icons drawn again.
     */
    fun selectRoute(routeHash: String) = mapView?.getMapAsync { _ ->
        selectedRouteHash = routeHash
        // Draw polylines with new hash selected
        polylinesDrawn.forEach { polyline ->
            if (routeHash == polyline.tag) {
                polyline.zIndex = 1f
                polyline.color = selectedRouteColor
                polyline.width = 10F
                centerCameraOnRoute(polyline.points)
            } else {
                polyline.zIndex = 0f
                polyline.color = Color.GRAY
                polyline.width = ALTERNATIVE_POLYLINE_WIDTH
            }
        }
        // Draw info windows using the new hash
        polyLinesInfoWindowDrawn.forEach { (marker: Marker, text: String) ->
            if (routeHash == marker.tag) {
                marker.zIndex = 1f
                // Uses the same text style and padding as addInfoWindow, so only the background
                // color changes.
                val iconFactory = IconGenerator(context).apply {
                    setColor(selectedRouteColor)
                    setTextAppearance(R.style.icon_text_style)
                    setContentPadding(10, 5, 10, 5)
                }
                marker.setIcon(BitmapDescriptorFactory.fromBitmap(iconFactory.makeIcon(text)))
            } else {
                marker.zIndex = 0f
                val iconFactory = IconGenerator(context).apply {
                    setColor(Color.GRAY)
                    setTextAppearance(R.style.icon_text_style)
                    setContentPadding(10, 5, 10, 5)
                }
                marker.setIcon(BitmapDescriptorFactory.fromBitmap(iconFactory.makeIcon(text)))
            }
        }
    }

    /**
     * Fits the route into a box the full screen width wide and half the screen height tall, with a
     * quarter of the width as padding; on a 1080 by 2340 pixel screen that is 1080, 1170 and 270.
     * An empty route makes the bounds builder throw IllegalStateException.
     */
    fun centerCameraOnRoute(route: List<LatLng>, frontViewHeight: Int = 0) = mapView?.getMapAsync {
        val builder = LatLngBounds.builder()
        val width = resources.displayMetrics.widthPixels
        val height = resources.displayMetrics.heightPixels / ZOOM_HEIGHT_DIVISOR
        val padding = (width * ZOOM_PADDING_MULTIPLIER).toInt()
        route.forEach { builder.include(it) }
        it.animateCamera(
            CameraUpdateFactory.newLatLngBounds(
                builder.build(),
                width,
                height,
                padding
            ),
            object : GoogleMap.CancelableCallback {
                // Runs only if the fit animation finishes; it scrolls down by frontViewHeight
                // pixels, and a cancelled animation skips it.
                override fun onFinish() {
                    // Leave room for the view shown in front of the map
                    it.animateCamera(CameraUpdateFactory.scrollBy(0F, frontViewHeight.toFloat()))
                }

                override fun onCancel() {
                }
            }
        )
    }

    /**
     * Scrolls the camera by x across and by half the old visible height minus half the new one
     * down. For a 2000 pixel map, a first call with y = 600 gives visible 1400 and a scroll of 0 -
     * 700 = -700; a later call with y = 0 gives 700 - 1000 = -300.
     */
    fun accommodateCamera(x: Int = 0, y: Int =0): Unit? {
        return mapView?.getMapAsync { googleMap ->
            mapView?.let {
                val mapVisibleHeight = it.height - y
                googleMap.animateCamera(
                    CameraUpdateFactory.scrollBy(
                        x.toFloat(),
                        (lastVisibleMapHeight?.toFloat() ?: 0F) / 2 - (mapVisibleHeight)/ 2
                    )
                )
                // Stored for the next call's difference.
                lastVisibleMapHeight = mapVisibleHeight
            }
        }
    }

    /**
     * Removes the given markers and polylines from the map; for each polyline it also drops it
     * from polylinesDrawn and drops every tracked label marker with the same tag from
     * polyLinesInfoWindowDrawn.
     */
    fun clearPointsAndRoute(
        markersToClear: List<Marker>? = null,
        routesToClear: List<Polyline>? = null
    ) {
        markersToClear?.forEach { it?.remove() }
        routesToClear?.forEach {
            it?.remove()
            polylinesDrawn.removeAll { itt -> itt == it }
            polyLinesInfoWindowDrawn.keys.removeAll { marker -> marker.tag == it.tag }
        }
    }

    /**
     * Removes from the map every polyline and label marker whose tag is not selectedRouteHash;
     * while no route has been selected that hash is null, so every tagged one goes.
     */
    fun clearAdditionalRoutes() {
        polylinesDrawn.forEach { polyline ->
            if (polyline.tag != selectedRouteHash) {
                polyline.remove()
            }
        }
        polyLinesInfoWindowDrawn.forEach { (marker: Marker, _) ->
            if (marker.tag != selectedRouteHash) {
                marker.remove()
            }
        }
    }

    /**
     * The lifecycle methods below pass the host's calls through to the MapView, which needs them
     * to work.
     */
    fun onCreate(savedInstanceState: Bundle?) {
        mapView?.onCreate(savedInstanceState)
    }

    fun onSaveInstanceState(outState: Bundle) {
        mapView?.onSaveInstanceState(outState)
    }

    fun onStart() {
        mapView?.onStart()
    }

    fun onPause() {
        // Uses the same callback object that initialize registered.
        mFusedLocationClient?.removeLocationUpdates(locationCallback)
        mapView?.onPause()
    }

    fun onResume() {
        mapView?.onResume()
    }


    fun onStop() {
        mapView?.onStop()
    }

    fun onDestroy() {
        // The clear runs when the map is ready, before or after onDestroy below.
        mapView?.getMapAsync {
            it.clear()
        }
        mapView?.onDestroy()
    }

    fun onLowMemory() {
        mapView?.onLowMemory()
    }

    /**
     * Puts a text label at the middle point of the polyline: 5 points give index 2 and 4 points
     * also give index 2. A polyline with no points makes the list access throw
     * IndexOutOfBoundsException.
     */
    private fun addInfoWindow(
        polyline: Polyline,
        googleMap: GoogleMap,
        color: Int,
        tag: String,
        snippet: String?,
        routeType: RouteType,
        isDriverTrip: Boolean
    )
    {
        // Place the info window at the middle point of the route
        val highlightIndex = polyline.points.size / 2
        val highlightLatLng = polyline.points[highlightIndex]
        val iconFactory = IconGenerator(context)
        iconFactory.setColor(color)
        iconFactory.setTextAppearance(R.style.icon_text_style)
        iconFactory.setContentPadding(10, 5, 10, 5)
        val custom: BitmapDescriptor = BitmapDescriptorFactory.fromBitmap(iconFactory.makeIcon(snippet))
        val marker = googleMap.addMarker(MarkerOptions()
            .position(highlightLatLng)
            .icon(custom))
        marker?.let {
            // The label shares the route's tag so selection and clearing can find it.
            it.tag = tag
            if ((routeType == RouteType.ALTERNATIVE_ROUTE || !isDriverTrip)) {
                listener?.onAdditionalRouteOrMarkersAdded(additionalMarkers = listOf(it))
            }
            // A null snippet is stored as an empty string.
            polyLinesInfoWindowDrawn[it] = snippet ?: ""
        }
    }

    /**
     * Loads the image at imageUrl as a circle-cropped bitmap with Glide, then redraws marker with
     * the photo inside a ring tinted color. Both listener methods return false, so Glide keeps its
     * usual handling. On a failed load the target receives no image and the marker keeps the icon
     * it already had.
     */
    private fun loadMarkerImage(marker: Marker, imageUrl: String?, color: String) {
        try {
            Glide.with(context)
                .asBitmap()
                .load(imageUrl)
                .placeholder(R.drawable.ic_user)
                .optionalCircleCrop()
                .listener(object : RequestListener<Bitmap> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Bitmap>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        return false
                    }

                    override fun onResourceReady(
                        resource: Bitmap?,
                        model: Any?,
                        target: Target<Bitmap>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        return false
                    }
                })
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        // Exceptions while building or setting the icon, such as a color string
                        // Color.parseColor rejects, are logged and not thrown out of the Glide
                        // callback.
                        try {
                            val iconFactory = IconGenerator(context)
                            val originBinding = MapIconUserBinding.inflate(LayoutInflater.from(context))
                            originBinding.userImage.setImageBitmap(resource)
                            originBinding.pointColor.backgroundTintList = ColorStateList.valueOf(Color.parseColor(color))
                            iconFactory.setBackground(null)
                            iconFactory.setContentView(originBinding.root)
                            val icon = iconFactory.makeIcon()
                            marker.setIcon(BitmapDescriptorFactory.fromBitmap(icon))
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Widths and dash and gap lengths are in screen pixels, as the Maps polyline API takes them.
     */
    companion object {
        private const val ZOOM_HEIGHT_DIVISOR = 2
        private const val ZOOM_PADDING_MULTIPLIER = 0.25
        private const val DEFAULT_POLYLINE_WIDTH = 10F
        private const val DEFAULT_POLYLINE_DASH_LENGHT = 5F
        val DASH_LENGHT = 12F
        val GAP_LENGHT = 14F
        val ALTERNATIVE_POLYLINE_WIDTH = 8F
        /**
         * Interval between the location updates requested in initialize, in milliseconds.
         */
        private const val DEFAULT_INTERVAL_IN_MILLIS = 20000L
        private const val ZERO: Int = 0
        private const val ONE: Int = 1
        private const val FIVE: Int = 5
        private const val TEN: Int = 10
    }
}
