package app.onboarding

/** The onboarding screen being shown; OnboardingUiState.phase holds it. */
enum class OnboardingStep {
    Loading, Splash, Error, Name, Birthday, GenderHeight, Location, CityPicker, SurveyQuestion, Interests,
    OptionalPart, Occupation, Flags, Prompts, AboutMe, PhotoPick, PhotoCrop, VideoPick, Submitting, Done,
}

/** Where the location step stands: asking, sending the position, refused, or a city picked by hand. */
enum class RequestState { FirstRequest, Loading, Failed, CitySelected }
