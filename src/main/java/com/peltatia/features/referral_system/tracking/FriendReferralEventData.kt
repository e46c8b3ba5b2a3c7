/*
 * Enum of friend referral event data keys, each holding its string key.
 */
package com.peltatia.features.referral_system.tracking

enum class FriendReferralEventData(val key: String) {
    USER_ID("user_id"),
    CODE("code")
}
