/*
 * A SurveyState variant whose only data is a city string; being a data class, two instances with
 * the same city compare equal.
 */
package app.onboarding

data class CitySelected(val city: String) : SurveyState
