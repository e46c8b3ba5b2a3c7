/*
 * Reads a deep link saved in preferences, tracks it with its query parameters and the user id, and
 * then clears it. With a user id it may navigate to the link, and without one it shows the user
 * loading state instead.
 */
package com.peltatia.core.features.home_refactored.ui.viewmodels

import android.content.Context
import android.net.Uri
import com.peltatia.core.common.extensions.PreferenceUtils
import com.peltatia.core.tracking.event.TrackDeeplinkEvenType
import com.peltatia.core.tracking.event.TrackDeeplinkEventData
import com.segment.analytics.Properties

internal suspend fun HomeViewModel.checkSavedDeeplink(context: Context?) {
    context?.let {
        PreferenceUtils(context).apply {
            val deepLinkPair = getDeepLink()
            // When nothing is saved, it returns early, so nothing is tracked, cleared or emitted.
            val deepLink = deepLinkPair.second ?: return
            val eventLinkWithoutError = deepLinkPair.first
            val paramsListValues = Properties()
            val eventUri = Uri.parse(deepLink)
            val params: Set<String> = eventUri.queryParameterNames
            val paramsList = LinkedHashMap<String, String?>()
            params.forEach {
                paramsList[it] = eventUri.getQueryParameter(it)
            }
            paramsListValues.putValue(TrackDeeplinkEventData.PARAMS_LIST.key, paramsList)
            val userId = getUserUseCase.getId()
            // The link is cleared before the user check, so it is used up even when no user id is
            // found and is never tracked.
            removeDeepLink()

            userId?.let {
                paramsListValues.putValue(TrackDeeplinkEventData.USER_ID.key, it)
                this@checkSavedDeeplink.analytics.track(TrackDeeplinkEvenType.TRACKED_LINK_KEY.key, paramsListValues)
                // It navigates only when the stored first flag is false, but tracking has already
                // happened either way.
                if (!eventLinkWithoutError) {
                    emitUIModel(navigateToDeeplink = Uri.parse(deepLink))
                }
            } ?: run {
                emitUIModel(showUserLoading = true)
            }
        }
    }
}
