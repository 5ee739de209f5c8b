package app.auth.session

/** Where the session stands; RootScreen routes on it. */
enum class AuthState { Bootstrapping, Unauthenticated, NeedsOnboarding, Authenticated, Offline }
