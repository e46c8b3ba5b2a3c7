package com.peltatia.core.network.data

/**
 * Any name-based mapping depends on these exact constant names.
 */
enum class AddressType {
    HOME, WORK, SCHOOL, FITNESS,
    /**
     * Custom address type for custom address name
     * */
    CUSTOM,
    /** Undefined type */
    UNDEFINED
}
