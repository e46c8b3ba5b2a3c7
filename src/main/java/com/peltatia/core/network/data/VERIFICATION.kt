/*
 * Lists the four states a verification can take in network data.
 */
package com.peltatia.core.network.data

enum class VERIFICATION {
    NOT_VALIDATED,
    VALIDATED,
    VALIDATION_ASKED,
    REFUSED
}
