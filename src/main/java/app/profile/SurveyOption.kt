package app.profile

data class SurveyOption(val id: String, val label: String, val questions: List<String>)
