/*
 * Enum of friend referral event types, each holding its string key.
 */
package com.peltatia.features.referral_system.tracking

enum class FriendReferralEventType(val key:String) {
    FRIEND_CODE_SENT("FriendCodeSent")
}
