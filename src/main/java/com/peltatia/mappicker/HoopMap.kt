/*
 * Default latitude and longitude for the map, kept as top-level doubles.
 */
package com.peltatia.mappicker

const val DEFAULT_LATITUDE = 40.416853

const val DEFAULT_LONGITUDE = -3.703548
