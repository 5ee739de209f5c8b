package app.onboarding

/** Results of the city search: loading, nothing found, the rows ([Loaded]), or a failed search. */
sealed interface AsyncState

object Loading : AsyncState

object Empty : AsyncState

object Stale : AsyncState
