package app.feed

// The part of FiltersViewModelFactory (src/main/java/app/feed/FiltersViewModelFactory.kt) that waits
// for the profile editor: kind 1 builds ProfileEditViewModel (app.profile2), which is not compiled
// yet. When it is, this constructor joins the class and create goes back to the `when` below.

import app.api.ProfileApi
import app.api.SurveyApi
import app.auth.session.AuthSessionManager
import app.profile2.ProfileEditViewModel

    /**
     * Survey API and session are cast as non-null in create, unlike the optional catalog API and
     * analytics of the matching constructor.
     */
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
