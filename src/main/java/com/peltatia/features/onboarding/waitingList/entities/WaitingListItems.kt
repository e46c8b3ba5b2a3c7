/*
 * Defines the fixed role and goal choices for the waiting list, each pairing a string key with a
 * label string resource and an icon drawable resource. Both subclasses carry the same three
 * fields, so either list can feed one adapter.
 */
package com.peltatia.features.onboarding.waitingList.entities

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.peltatia.core.R

sealed class WaitingListItems(
    open val key: String,
    @StringRes open val text: Int,
    @DrawableRes open val iconRes: Int,
) {

    /**
     * As a data class, two options with equal key, text and icon compare equal, and the adapter's
     * checked-state test relies on that.
     */
    data class GoalOptions(
        override val key: String,
        @StringRes override val text: Int,
        @DrawableRes override val iconRes: Int,
    ) : WaitingListItems(key, text, iconRes)

    data class RoleOptions(
        override val key: String,
        @StringRes override val text: Int,
        @DrawableRes override val iconRes: Int,
    ) : WaitingListItems(key, text, iconRes)

    companion object {
        /**
         * List order sets the row order when a list is shown through WaitingListOptionsAdapter.
         */
        val roleOptions = listOf(
            RoleOptions("passenger", R.string.waiting_list_passenger, R.drawable.ic_profile_icon),
            RoleOptions("driver", R.string.waiting_list_driver, R.drawable.ic_new_car),
            RoleOptions(
                "both",
                R.string.waiting_list_both_roles,
                R.drawable.ic_passenger_and_driver,
            ),
        )

        val goalOptions = listOf(
            GoalOptions(
                "userHasCarpoolCAE",
                R.string.waiting_list_certify_saving,
                R.drawable.ic_discount
            ),
            GoalOptions(
                "userLookingForCarpool",
                R.string.waiting_list_find_people,
                R.drawable.ic_friends_icon
            ),
        )
    }
}
