package app.profile2

/** A switch of the settings screen: five notification kinds, training videos, and auto-renewal. */
enum class NotificationType { NewMatch, NewMessages, Marketing, ActivityReminder, ReferralActivity, Training, Prolong }
