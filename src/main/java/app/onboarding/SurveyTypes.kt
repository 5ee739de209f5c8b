package app.onboarding

/** The layout options of a list of items (FlexOptions). */
interface Options

/** The answer part of a survey cell (PlSurveyCell): a slider (Slider) or another kind of answer. */
interface SurveyAnswer
