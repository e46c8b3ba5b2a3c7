/*
 * Keys for the data fields attached to commute-creation tracking events; each constant carries the
 * string key that is sent.
 */
package com.peltatia.tracking.event

enum class CreationCommuteEventData(val key: String) {
    USER_ID("userId"),
    TYPE("type"),
    ORIGIN_NAME("originName"),
    DESTINATION_NAME("destinationName"),

    LEAVES_AT("leavesAt"),
    AVALAIBLE_SEATS("availableSeats"),
    PRICE("price"),

    IS_RECURRENT("isRecurrent"),
    IS_ACTIVE("isActive"),
    LEAVES_AT_START("leavesAtStart"),
    LEAVES_AT_END("leavesAtEnd")
}
