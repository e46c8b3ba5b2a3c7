/*
 * Common view of a match, in which only userData can be reassigned.
 */
package com.peltatia.core.network.data

interface Match {
    val commute: Commute;
    val route: Route;
    var userData: UserDataResponse?;
    val extraTime: Int;
    val price: Int;
    val discount: Int;
}
