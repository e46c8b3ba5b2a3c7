/*
 * Defines the callback that receives hour and minutes once both are known.
 */
package com.peltatia.features.commons.timepicker

interface OnTimeListener {
    fun onChange(hour: Int, minutes: Int)
}
