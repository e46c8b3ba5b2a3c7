/*
 * Feeds a fixed list of ratings straight into the view model's pending-ratings result handler and
 * checks which ratings reach the home screen's rating bottom sheet. The handler runs on an IO
 * coroutine while the test observes homeLiveData forever and steps Robolectric's main looper until
 * a list arrives or ten seconds pass.
 */
package com.peltatia.features.home_refactored

import android.os.Looper
import com.peltatia.core.features.home_refactored.ui.viewmodels.HomeViewModel
import com.peltatia.core.features.home_refactored.ui.viewmodels.HomeViewModelGetPendingRatingsResultBlock
import com.peltatia.core.init.HoopInitializers
import com.peltatia.features.ratings.entities.Rating
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.generic.instance
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The rules HomeViewModel applies to what the backend answers. */
@RunWith(RobolectricTestRunner::class)
class HomeViewModelRulesTest {

    /**
     * The view model comes from the app's dependency container, so this test gets the same wiring
     * the app uses; the `!!` requires the app initializers to have run under Robolectric.
     */
    private val viewModel: HomeViewModel = HoopInitializers.instance!!.kodein.direct.instance()

    @Test
    fun onlyTheRatingsTheUserStillHasToGiveArePending() {
        val me = 7
        // With me = 7: rating 2 is given to the user, 3 already has a rate, and 4 was dismissed,
        // so only 1 and 5 are made by the user, unrated and not dismissed, and the expected ids
        // are [1, 5].
        val ratings = listOf(
            Rating(id = 1, raterId = me, ratedId = 8),
            Rating(id = 2, raterId = 8, ratedId = me),
            Rating(id = 3, raterId = me, ratedId = 9, rate = 4, ratedAt = "2026-01-01T10:00:00+0000"),
            Rating(id = 4, raterId = me, ratedId = 10, dismissedAt = "2026-01-01T10:00:00+0000"),
            Rating(id = 5, raterId = me, ratedId = 11),
        )

        val shown = mutableListOf<List<Rating>>()
        // Only models whose showRatingBottomSheet is non-null are collected, so other home updates
        // are ignored.
        viewModel.homeLiveData.observeForever { model -> model.showRatingBottomSheet?.let { shown += it } }
        @Suppress("OPT_IN_USAGE")
        GlobalScope.launch(Dispatchers.IO) {
            // The block is built from the view model and the user id, then invoked with a
            // successful Result, as a finished backend call would invoke it.
            HomeViewModelGetPendingRatingsResultBlock(viewModel, me)(Result.success(ratings))
        }

        val end = System.currentTimeMillis() + 10_000
        // Each pass sleeps so the IO thread can progress, then idles the paused main looper by 20
        // ms so LiveData posts are delivered.
        while (shown.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
        // Requires exactly one emitted list, so no emission or an extra one fails the test as
        // well.
        assertEquals(listOf(listOf(1, 5)), shown.map { ratings -> ratings.map { it.id } })
    }
}
