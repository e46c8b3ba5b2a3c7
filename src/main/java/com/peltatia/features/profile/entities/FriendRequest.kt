/*
 * Request body holding one friend id, serialized by Gson as friend_id.
 */
package com.peltatia.features.profile.entities

import com.google.gson.annotations.SerializedName

data class FriendRequest(
    @SerializedName("friend_id")
    val friend_id: Int
)
