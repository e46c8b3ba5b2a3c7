/*
 * Names the four corners, each left or right paired with top or bottom.
 */
package com.peltatia.features.commons

enum class IndexPosition {
    LEFT_TOP, LEFT_BOTTOM, RIGHT_TOP, RIGHT_BOTTOM
}
