// Stand-in for the app's REST backend: the geometry it routes with (haversine distances, encoded
// polylines, alternative routes through offset points, distance from a point to a route).
package com.peltatia.backend

import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToLong
import kotlin.math.sin
import kotlin.math.sqrt

internal data class LatLng(val lat: Double, val lng: Double)

internal object Geo {
    private const val EARTH_RADIUS_M = 6_371_008.8

    /** Average speed the durations are computed with: 50 km/h. */
    const val SPEED_M_PER_S = 50_000.0 / 3600.0

    /** Time added for each stop between the first and last waypoint. */
    const val STOP_SECONDS = 60.0

    fun haversine(a: LatLng, b: LatLng): Double {
        val dLat = Math.toRadians(b.lat - a.lat)
        val dLng = Math.toRadians(b.lng - a.lng)
        val h = sin(dLat / 2) * sin(dLat / 2) +
            cos(Math.toRadians(a.lat)) * cos(Math.toRadians(b.lat)) * sin(dLng / 2) * sin(dLng / 2)
        return 2 * EARTH_RADIUS_M * asin(min(1.0, sqrt(h)))
    }

    fun length(path: List<LatLng>): Double = path.zipWithNext { a, b -> haversine(a, b) }.sum()

    /** Parses "lat;lng" (the app's form) or "lat,lng". */
    fun parsePoint(text: String): LatLng? {
        val parts = text.trim().split(';', ',').map { it.trim() }
        if (parts.size != 2) return null
        val lat = parts[0].toDoubleOrNull() ?: return null
        val lng = parts[1].toDoubleOrNull() ?: return null
        if (lat < -90 || lat > 90 || lng < -180 || lng > 180) return null
        return LatLng(lat, lng)
    }

    /**
     * The path of one leg: straight, or bent through a point beside its middle, [offset] times the
     * leg's length to the left (positive) or right (negative).
     */
    fun legPath(a: LatLng, b: LatLng, offset: Double): List<LatLng> {
        if (offset == 0.0 || a == b) return densify(listOf(a, b))
        val mid = LatLng((a.lat + b.lat) / 2, (a.lng + b.lng) / 2)
        val k = cos(Math.toRadians(mid.lat))
        // Perpendicular in a local flat projection, scaled back to degrees.
        val dx = (b.lng - a.lng) * k
        val dy = b.lat - a.lat
        val via = LatLng(mid.lat + dx * offset, mid.lng - dy * offset / max(k, 1e-6))
        return densify(listOf(a, via, b))
    }

    /** Adds points so that no two consecutive points are more than [step] metres apart. */
    fun densify(points: List<LatLng>, step: Double = 1000.0): List<LatLng> {
        val out = mutableListOf<LatLng>()
        for ((a, b) in points.zipWithNext()) {
            val n = max(1, Math.ceil(haversine(a, b) / step).toInt())
            for (i in 0 until n) {
                val t = i.toDouble() / n
                out += LatLng(a.lat + (b.lat - a.lat) * t, a.lng + (b.lng - a.lng) * t)
            }
        }
        points.lastOrNull()?.let { out += it }
        return out
    }

    fun durationOf(distance: Double, stops: Int): Double =
        (distance / SPEED_M_PER_S + STOP_SECONDS * max(0, stops)).roundToLong().toDouble()

    /** Google's encoded polyline format, five decimals, as the app's decodePoly reads it. */
    fun encodePolyline(points: List<LatLng>): String {
        val sb = StringBuilder()
        var lastLat = 0L
        var lastLng = 0L
        for (p in points) {
            val lat = (p.lat * 1e5).roundToLong()
            val lng = (p.lng * 1e5).roundToLong()
            encodeValue(lat - lastLat, sb)
            encodeValue(lng - lastLng, sb)
            lastLat = lat
            lastLng = lng
        }
        return sb.toString()
    }

    private fun encodeValue(value: Long, sb: StringBuilder) {
        var v = if (value < 0) (value shl 1).inv() else value shl 1
        while (v >= 0x20) {
            sb.append(((0x20 or (v and 0x1f).toInt()) + 63).toChar())
            v = v shr 5
        }
        sb.append((v + 63).toInt().toChar())
    }

    /**
     * Distance in metres from [p] to the nearest point of [path], and where along the path that
     * point lies (segment index plus fraction), so that order along a route can be compared.
     */
    fun nearest(p: LatLng, path: List<LatLng>): Pair<Double, Double> {
        if (path.size == 1) return haversine(p, path[0]) to 0.0
        var best = Double.MAX_VALUE
        var where = 0.0
        val k = cos(Math.toRadians(p.lat))
        for (i in 0 until path.size - 1) {
            val a = path[i]
            val b = path[i + 1]
            val ax = (a.lng - p.lng) * k
            val ay = a.lat - p.lat
            val bx = (b.lng - p.lng) * k
            val by = b.lat - p.lat
            val dx = bx - ax
            val dy = by - ay
            val len2 = dx * dx + dy * dy
            val t = if (len2 == 0.0) 0.0 else ((-ax * dx - ay * dy) / len2).coerceIn(0.0, 1.0)
            val q = LatLng(a.lat + (b.lat - a.lat) * t, a.lng + (b.lng - a.lng) * t)
            val d = haversine(p, q)
            if (d < best) {
                best = d
                where = i + t
            }
        }
        return best to where
    }
}
