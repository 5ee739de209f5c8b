package app.profile2

/**
 * What the main screen shows: the tabs (Home) or a page over them. The profile tab opens
 * Settings, Edit, Media, Communities, Subscription, Faq, Rules, Voice (the interview «О себе голосом») and Referral; Events and CompanyInvite belong to the
 * events tab, Verification to the selfie check, Scoring to the trust checks.
 */
enum class Screen { Home, Events, CompanyInvite, Settings, Edit, Verification, Subscription, Media, Communities, Faq, Rules, Voice, Scoring, Referral }
