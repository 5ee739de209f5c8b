/*
 * Builds one of two view models from a single factory. Each constructor fixes kind and stores its
 * three dependencies in shared untyped fields. The create method picks the view model by kind and
 * casts those fields back to the types that constructor took. The requested model class is not
 * consulted.
 */
package app.feed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.api.CatalogApi
import app.api.MatchingApi
import app.api.ProfileApi
import app.api.PromptsApi as SurveyApi
import app.auth.session.AuthSessionManager
import app.profile2.ProfileEditViewModel
import analytics.AnalyticsQueue

internal class FiltersViewModelFactory : ViewModelProvider.Factory {
    // 0 builds the matching view model, 1 builds the profile edit view model
    private val kind: Int
    /**
     * Holds a MatchingApi when kind is 0 and a ProfileApi when kind is 1; the other two fields
     * follow the same split.
     */
    private val api: Any
    private val secondDependency: Any?
    private val thirdDependency: Any?

    constructor(
        matchingApi: MatchingApi,
        communitiesApi: CatalogApi?,
        analytics: AnalyticsQueue?,
    ) {
        kind = 0
        api = matchingApi
        secondDependency = communitiesApi
        thirdDependency = analytics
    }

    constructor(
        profileApi: ProfileApi,
        surveyApi: SurveyApi,
        session: AuthSessionManager,
    ) {
        kind = 1
        api = profileApi
        secondDependency = surveyApi
        thirdDependency = session
    }

    /**
     * The built model is cast to T unchecked, so asking this factory for another class fails where
     * the result is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Any kind other than 0 takes the profile edit branch.
        return when (kind) {
            0 -> MatchingViewModel(
                api as MatchingApi,
                secondDependency as CatalogApi?,
                thirdDependency as AnalyticsQueue?,
            )
            else -> ProfileEditViewModel(
                api as ProfileApi,
                secondDependency as SurveyApi,
                thirdDependency as AuthSessionManager,
            )
        } as T
    }
}
