/*
 * Lists user property keys; toString maps each constant to a fixed string, and those strings mix
 * camelCase, PascalCase and one underscore form.
 */
package com.peltatia.core.domain.analytics

enum class UserProp {
    USER_ID,
    PUBLISHED_TRIPS,
    RESERVED_TRIPS,
    DOMAIN,
    SCORE,
    SEX,
    ENVIRONMENTAL_CLASS,
    LAST_RETENTION_CAMPAIGN,
    LAST_RETENTION_MEDIUM,
    LAST_RETENTION_SOURCE,
    ACQUISITION_CAMPAIGN,
    ACQUISITION_MEDIUM,
    ACQUISITION_SOURCE;

    /**
     * The when has no else, so a new constant will not compile until it gets a string here; name
     * still gives the constant's own spelling, such as USER_ID.
     */
    override fun toString() =
        when (this) {
            USER_ID -> "userId"
            PUBLISHED_TRIPS -> "publishedTrips"
            RESERVED_TRIPS -> "reservedTrips"
            DOMAIN -> "Domain"
            SCORE -> "Score"
            SEX -> "Sex"
            ENVIRONMENTAL_CLASS -> "Environmental_class"
            LAST_RETENTION_CAMPAIGN -> "LastRetentionCampaign"
            LAST_RETENTION_MEDIUM -> "LastRetentionMedium"
            LAST_RETENTION_SOURCE -> "LastRetentionSource"
            ACQUISITION_CAMPAIGN -> "AcquisitionCampaign"
            ACQUISITION_MEDIUM -> "AcquisitionMedium"
            ACQUISITION_SOURCE -> "AcquisitionSource"
        }
}
