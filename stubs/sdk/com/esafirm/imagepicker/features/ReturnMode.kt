// Stand-in for the esafirm image picker, which is not served here: only the members the app calls.
package com.esafirm.imagepicker.features

enum class ReturnMode {
    /** The pick is handed back as soon as it is made. The system picker always does so. */
    ALL
}
