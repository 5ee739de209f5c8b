/*
 * Builds the matching feed view model for ViewModelProvider, handing it the three APIs and the
 * optional analytics queue and device registrar held here.
 */
package app.feed

import analytics.AnalyticsQueue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.api.DeviceRegistrar
import app.api.MatchingApi
import app.api.ProfileApi
import ru.valrarel.app.core.network.api.EventsApi

class MatchingViewModelFactory(
    val datingTzApi: EventsApi,
    val matchingApi: MatchingApi,
    val profileApi: ProfileApi,
    val analytics: AnalyticsQueue?,
    val preferences: DeviceRegistrar?
) : ViewModelProvider.Factory {
    /**
     * modelClass is never checked, so every call returns a MatchingFeedViewModel cast to T.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The preferences field is passed as the deviceRegistrar argument.
        return app.feed.MatchingFeedViewModel(
            datingTzApi = datingTzApi,
            matchingApi = matchingApi,
            profileApi = profileApi,
            analytics = analytics,
            deviceRegistrar = preferences
        ) as T
    }
}
