package app.feed

import analytics.AnalyticsQueue
import api.MatchingApi
import api.ProfileApi
import device.DeviceRegistrar
import ru.valrarel.app.core.network.api.EventsApi

/**
 * Nullable analytics and preferences are passed through as given.
 */
class MatchingViewModelFactory(
    val datingTzApi: EventsApi,
    val matchingApi: MatchingApi,
    val profileApi: ProfileApi,
    val analytics: AnalyticsQueue?,
    val preferences: DeviceRegistrar?
) : androidx.lifecycle.b0_2 {
    /**
     * modelClass is ignored; this always returns MatchingFeedViewModel.
     */
    override fun a(modelClass: Class<*>): androidx.lifecycle.Z_2 {
        return app.feed.MatchingFeedViewModel(
            datingTzApi = datingTzApi,
            matchingApi = matchingApi,
            profileApi = profileApi,
            analytics = analytics,
            preferences = preferences
        )
    }
}
