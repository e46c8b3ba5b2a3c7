/*
 * Verification states with their string values; NOT_REQUIRED maps to null, and
 * PARTIALLY_ACCEPTED's value contains a space.
 */
package com.peltatia.core.domain.commutes

enum class VerificationStatus(val value: String?) {
    NOT_REQUIRED(null),
    REQUIRED("REQUIRED"),
    PENDING("PENDING"),
    ACCEPTED("ACCEPTED"),
    REJECTED("REJECTED"),
    PARTIALLY_ACCEPTED("PARTIALLY ACCEPTED")
}
