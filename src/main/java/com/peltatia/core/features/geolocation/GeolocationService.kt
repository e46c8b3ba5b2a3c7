/*
 * Runs a foreground service that records fused location fixes during a trip and uploads them in
 * batches. onStartCommand reads the user, trip id and trip type from the start intent, posts an
 * ongoing notification whose tap opens a deep link, then starts location updates and a coroutine
 * send loop. The location callback runs on the main looper and appends points to locationsList
 * under its lock. Every 30 seconds the loop, on the IO dispatcher, copies that list, sends it to
 * the driver or passenger endpoint and trims what the backend accepted. Tracking ends when
 * isServiceActive turns false, when the backend replies 422, or through finishGeolocation, which
 * makes one last send before tearing down.
 */
package com.peltatia.core.features.geolocation

import android.Manifest
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo
import android.net.Uri
import android.os.Build
import android.os.IBinder
import android.os.Looper
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.TaskStackBuilder
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.IconCompat
import androidx.core.graphics.drawable.toBitmap
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.peltatia.core.R
import com.peltatia.core.base.BaseService
import com.peltatia.features.geolocation.domain.remote.GeolocationRepository
import com.peltatia.features.geolocation.entities.GeolocationTrackingRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import org.kodein.di.generic.instance
import retrofit2.Response
import kotlin.math.roundToInt

class GeolocationService : BaseService() {

    companion object {
        val TAG: String = GeolocationService::class.java.simpleName

        private const val DEFAULT_USER_ID = -1
        private const val DEFAULT_TRIP_ID = -1
        private const val USER_ID_KEY = "userId"
        private const val TRIP_ID_KEY = "tripId"
        private const val TRIP_TYPE_KEY = "tripType"
        private const val INTENT_REQUEST = 0
        private const val LINK_KEY = "link"
        private const val DEEP_LINK_SCHEME = "peltatia"
        private const val DEEP_LINK_AUTHORITY = "commutes"
        private const val DEEP_LINK_AUTHORITY_DEFAULT = "home"
        private const val DEEP_LINK_MODE_PARAMETER = "mode"
        private const val DEEP_LINK_COMMUTE_ID_PARAMETER = "commuteId"

        private const val FINISH_TRACKING_RESPONSE_CODE = 422

        // Service id
        private const val SERVICE_ID = 1

        // Location channel
        private const val LOCATION_CHANNEL_ID = "location_channel"
        private const val LOCATION_CHANNEL_NAME = "Location"

        // Geolocation request
        private const val LOCATION_REQUEST_INTERVAL = 5000L
        private const val LOCATION_REQUEST_MIN_SECONDS_INTERVAL = 5000L
        private const val LOCATION_REQUEST_MAX_DELAY_INTERVAL = 0L
        private const val LOCATION_REQUEST_MIN_DISTANCE_METERS = 25f

        // Backend send
        private const val SEND_TO_BACKEND_DELAY = 30000L

        /**
         * Set in onCreate and cleared in onDestroy, so other code can reach the running service,
         * for example to call finishGeolocation. It is null whenever no service instance exists.
         */
        var instance: GeolocationService? = null
            private set

        /**
         * Builds the start intent. onStartCommand only starts tracking when all three extras come
         * back non-null.
         */
        fun newIntent(context: Context, userId: Int, commuteId: Int, mode: String): Intent =
            Intent(context, GeolocationService::class.java).apply {
                putExtra(USER_ID_KEY, userId)
                putExtra(TRIP_ID_KEY, commuteId)
                putExtra(TRIP_TYPE_KEY, mode)
            }
    }

    /**
     * Gate shared by the location callback, the send loop and the stop paths. Once it is false,
     * new fixes are dropped and the loop exits after its current wait.
     */
    private var isServiceActive: Boolean = false

    private val geolocationRepository: GeolocationRepository by instance()

    private val fusedLocationClient by lazy {
        LocationServices.getFusedLocationProviderClient(this)
    }

    private val locationCallback = object : LocationCallback() {
        // Each fix is stamped with the time it is received, not the fix's own time. The append is
        // synchronized because the send coroutine copies and trims the same list from another
        // thread.
        override fun onLocationResult(locationResult: LocationResult) {
            if (isServiceActive) {
                for (location in locationResult.locations) {
                    synchronized(locationsList) {
                        locationsList.add(
                            GeolocationTrackingRequest(
                                location.latitude,
                                location.longitude,
                                location.accuracy.roundToInt(),
                                DateTime.now().toString()
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Filled from the start intent. Because getIntExtra falls back to -1, userId and tripId are
     * null only when the intent itself is null, while tripType is also null when its extra is
     * missing.
     */
    private var userId: Int? = null
    private var tripId: Int? = null
    private var tripType: String? = null

    /**
     * The SupervisorJob keeps a failed child from cancelling the whole scope. The scope is
     * cancelled in stopGeolocationService or onDestroy, after which new launches in it complete at
     * once without running their body.
     */
    private val serviceScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    private var sendLocationsJob: Job? = null
    /**
     * Buffer of fixes the backend has not yet accepted. The callback only appends to it, and only
     * sendAndClearLocations removes entries, always from the front.
     */
    private val locationsList = mutableListOf<GeolocationTrackingRequest>()

    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Returns before startForeground, so with a missing permission the service is never
        // promoted and nothing is tracked.
        if (!hasRequiredPermissions()) {
            return START_NOT_STICKY
        }
        userId = intent?.getIntExtra(USER_ID_KEY, DEFAULT_USER_ID)
        tripId = intent?.getIntExtra(TRIP_ID_KEY, DEFAULT_TRIP_ID)
        tripType = intent?.getStringExtra(TRIP_TYPE_KEY)
        // Set service in foreground
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // The notification is posted before the extras are checked, so it appears even on the
            // path that then stops. From Q the location service type is passed explicitly.
            startForeground(
                SERVICE_ID,
                createNotification(),
                ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION
            )
        } else {
            startForeground(SERVICE_ID, createNotification())
        }
        // A restart caused by START_STICKY delivers a null intent, so all three fields become
        // null. In that fresh instance isServiceActive is still false, so the service stops
        // itself. A second valid start replaces the trip fields and restarts the send loop.
        return if (userId != null && tripId != null && tripType != null) {
            isServiceActive = true
            requestLocationUpdates()
            startAsyncLocationSend()
            START_STICKY
        } else {
            // A bad start that arrives while a trip is already active leaves the running tracking
            // untouched.
            if (!isServiceActive) stopSelf()
            START_NOT_STICKY
        }
    }

    override fun onDestroy() {
        // Repeats the teardown done by stopGeolocationService, so updates and coroutines also end
        // when the system destroys the service directly.
        isServiceActive = false
        fusedLocationClient.removeLocationUpdates(locationCallback)
        serviceScope.cancel()
        super.onDestroy()
        instance = null
    }

    override fun onBind(intent: Intent?): IBinder? = null

    private fun hasRequiredPermissions(): Boolean {
        val permissions = mutableListOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
        )
        // The foreground service permission exists only from Pie on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            permissions.add(Manifest.permission.FOREGROUND_SERVICE)
        }
        // The notification permission exists only from Tiramisu on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissions.add(Manifest.permission.POST_NOTIFICATIONS)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            permissions.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        }
        // Every listed permission must be granted. From Q that includes background location, so a
        // user who granted only foreground location gets no tracking.
        return permissions.all {
            ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED
        }
    }

    private fun createNotification(): Notification {
        // Channels exist only from O on. On older versions NotificationCompat ignores the channel
        // id passed to the builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager = getSystemService(NOTIFICATION_SERVICE) as? NotificationManager
            val channel = NotificationChannel(
                LOCATION_CHANNEL_ID,
                LOCATION_CHANNEL_NAME,
                NotificationManager.IMPORTANCE_DEFAULT
            )
            notificationManager?.createNotificationChannel(channel)
        }
        val pendingIntent = getPendingIntent()
        return NotificationCompat.Builder(this, LOCATION_CHANNEL_ID)
            .setContentTitle(getString(R.string.chat_location_sending_message))
            .setSmallIcon(IconCompat.createWithResource(this, R.drawable.ic_notification_icon))
            .setLargeIcon(ContextCompat.getDrawable(this, R.drawable.ic_logo_hoop)?.toBitmap())
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setContentIntent(pendingIntent)
            .setAutoCancel(false)
            .setOngoing(true)
            .build()
    }

    private fun getPendingIntent(): PendingIntent? {
        val intent = Uri.Builder()
        intent.scheme(DEEP_LINK_SCHEME)
        val currentTripType = tripType
        val currentTripId = tripId?.toString()
        if (!currentTripType.isNullOrBlank() && !currentTripId.isNullOrBlank()) {
            intent.authority(DEEP_LINK_AUTHORITY)
            intent.appendQueryParameter(DEEP_LINK_MODE_PARAMETER, currentTripType)
            intent.appendQueryParameter(DEEP_LINK_COMMUTE_ID_PARAMETER, currentTripId)
        } else {
            intent.authority(DEEP_LINK_AUTHORITY_DEFAULT)
        }
        val uri = intent.build()
        val link = Intent(Intent.ACTION_VIEW, uri).apply {
            putExtra(LINK_KEY, uri)
        }
        // From S a pending intent must declare its mutability. FLAG_UPDATE_CURRENT with the fixed
        // request code makes a later start replace the earlier link's extras.
        val immutableFlag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_IMMUTABLE
        } else 0
        // Wraps the view intent in a task with its own back stack, so tapping the notification
        // opens the link as a fresh navigation.
        return TaskStackBuilder.create(this)
            .addNextIntent(link)
            .getPendingIntent(INTENT_REQUEST, PendingIntent.FLAG_UPDATE_CURRENT or immutableFlag)
    }

    /**
     * Asks for high-accuracy fixes about every 5 seconds, delivered on the main looper. An
     * exception such as a SecurityException is only logged, and the service keeps running without
     * new points.
     */
    private fun requestLocationUpdates() {
        val locationRequest = LocationRequest.Builder(
            Priority.PRIORITY_HIGH_ACCURACY,
            LOCATION_REQUEST_INTERVAL
        ).build()
        try {
            fusedLocationClient.requestLocationUpdates(
                locationRequest,
                locationCallback,
                Looper.getMainLooper()
            )
        } catch (ex: Exception) {
            Log.e(TAG, ex.stackTraceToString())
        }
    }

    private fun startAsyncLocationSend() {
        // Cancelling the previous job keeps a single loop running when onStartCommand is called
        // again.
        sendLocationsJob?.cancel()
        sendLocationsJob = serviceScope.launch {
            // The first send waits a full 30 seconds, so points arrive in batches. A send that
            // throws is logged, and the same buffered points go out again on the next cycle.
            delay(SEND_TO_BACKEND_DELAY)
            while (isServiceActive) {
                try {
                    val response = sendAndClearLocations()
                    // A 422 reply is treated as the end of the trip, so tracking stops without a
                    // final send.
                    if (response.code() == FINISH_TRACKING_RESPONSE_CODE) {
                        stopGeolocationService()
                        break
                    }
                } catch (ex: Exception) {
                    Log.e(TAG, ex.stackTraceToString())
                }
                delay(SEND_TO_BACKEND_DELAY)
            }
        }
    }

    private suspend fun sendAndClearLocations(): Response<Any> {
        // The copy is taken under the lock and the network call runs outside it, so a slow request
        // never blocks the callback.
        val sentLocations = synchronized(locationsList) { locationsList.toMutableList() }
        // Any trip type other than exactly DRIVER goes to the passenger endpoint. The loop sends
        // even an empty list when no fixes arrived.
        val response = when (tripType) {
            "DRIVER" -> {
                geolocationRepository.updateDriverTripLiveTracking(
                    userId!!, tripId!!, sentLocations
                )
            }
            else -> {
                geolocationRepository.updatePassengerTripLiveTracking(
                    userId!!, tripId!!, sentLocations
                )
            }
        }
        // The sent points are removed only on success. After a failed send the same points are sent again
        // next cycle, together with any that arrived in between.
        if (response.isSuccessful) {
            synchronized(locationsList) {
                // Removing by count keeps points that were appended during the request. For
                // example, 6 points are copied and 2 more arrive while sending, so the list holds
                // 8; the first 6 are removed and 2 stay for the next cycle.
                locationsList.subList(0, sentLocations.size).clear()
            }
        }
        return response
    }

    /**
     * Each step has its own try, so one failure does not skip the later ones. When this is reached
     * from the send loop, cancelling serviceScope also cancels that loop's coroutine, and the loop
     * then breaks.
     */
    private fun stopGeolocationService() {
        isServiceActive = false
        try {
            fusedLocationClient.removeLocationUpdates(locationCallback)
        } catch (ex: Exception) {
            Log.e(TAG, ex.stackTraceToString())
        }
        try {
            sendLocationsJob?.cancel()
            sendLocationsJob = null
        } catch (ex: Exception) {
            Log.e(TAG, ex.stackTraceToString())
        }
        try {
            serviceScope.cancel()
        } catch (ex: Exception) {
            Log.e(TAG, ex.stackTraceToString())
        }
        try {
            // STOP_FOREGROUND_REMOVE also removes the ongoing notification.
            stopForeground(STOP_FOREGROUND_REMOVE)
        } catch (ex: Exception) {
            Log.e(TAG, ex.stackTraceToString())
        }
        try {
            stopSelf()
        } catch (ex: Exception) {
            Log.e(TAG, ex.stackTraceToString())
        }
    }

    /**
     * Called from outside through instance to end a trip. Clearing isServiceActive first stops the
     * callback from buffering more fixes, so the final send covers what was already collected.
     */
    fun finishGeolocation() {
        isServiceActive = false
        sendLocationsJob?.cancel()
        serviceScope.launch {
            try {
                // An empty buffer skips the request entirely.
                if (locationsList.isNotEmpty()) {
                    sendAndClearLocations()
                }
            } catch (ex: Exception) {
                Log.e(TAG, ex.stackTraceToString())
            }
        }.invokeOnCompletion {
            // Runs whenever the final-send coroutine ends, whether by success, error or
            // cancellation, so the service always stops. If the scope was already cancelled, the
            // body never runs and this stops the service at once.
            stopGeolocationService()
        }
    }
}
