/*
 * Two positions for the map's FAB: NORMAL or ALTERNATIVE.
 */
package com.peltatia.mappicker

enum class MapFABPosition {
    NORMAL,
    ALTERNATIVE
}
