package app.auth.ui

/** Steps of the login screen, in order: call to action, phone entry, code entry. */
enum class AuthStep { Cta, Phone, Otp }
