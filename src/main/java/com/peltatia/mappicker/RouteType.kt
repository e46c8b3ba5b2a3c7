/*
 * Three route kinds: main, alternative and optional.
 */
package com.peltatia.mappicker

enum class RouteType {
    MAIN_ROUTE,
    ALTERNATIVE_ROUTE,
    OPTIONAL_ROUTE
}
